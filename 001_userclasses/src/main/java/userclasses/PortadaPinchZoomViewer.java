package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

/**
 * ImageViewer that puts tabs back in its place inside contenedorPadre when the user
 * pinches in or taps to close. The tap count lives on the cover label, so it is shared with that
 * object.
 */
class PortadaPinchZoomViewer extends ImageViewer {
    Boolean activo = false;
    final Container contenedorPadre;
    final Tabs tabs;

    final RegionesPortadaLabel label;

    PortadaPinchZoomViewer(RegionesPortadaLabel label, Container contenedorPadre, Tabs tabs) {
        this.label = label;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;
    }

    @Override // com.codename1.components.ImageViewer
    protected boolean pinch(float scale) {
        // Pinching out arms activo. Only a later pinch in closes the viewer, so a pinch that
        // starts small does nothing.
        if (scale > 1.0f) {
            this.activo = true;
        }
        if (this.activo && scale < 1.0f) {
            this.label.Dragged = false;
            this.label.activaZoom = false;
            this.label.pincAct = false;
            this.activo = false;
            this.contenedorPadre.replace(this, this.tabs, null);
        }
        return super.pinch(scale);
    }

    @Override // com.codename1.ui.Component
    public void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        // While zoomed in, the first release only counts and starts a 500 ms timer that resets the
        // count. A second release within that window closes the viewer. When the image is not
        // zoomed, any release closes it.
        if (this.label.clickCount < 1 && getZoom() > 1.0d) {
            this.label.clickCount++;
            new UITimer(ReiniciaClicsPinchZoomRunnable.create(this)).schedule(500, false, this.label.f);
            return;
        }
        this.label.Dragged = false;
        this.label.activaZoom = false;
        this.label.pincAct = false;
        this.activo = false;
        this.contenedorPadre.replace(this, this.tabs, null);
        repaint();
        this.label.f.revalidate();
    }

    static void reiniciaContadorClics(PortadaPinchZoomViewer vista) {
        vista.label.clickCount = 0;
    }
}
