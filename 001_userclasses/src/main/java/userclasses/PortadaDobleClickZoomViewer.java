/*
 * Full-screen cover zoom that RegionesPortadaLabel puts in place of its tabs after a double tap.
 * Closing it puts the same tabs back in contenedorPadre and clears the label's Dragged and
 * activaZoom flags so the label can open a zoom again. Timers are scheduled on the label's form f,
 * and the static helpers are what the timer runnables call back into.
 */
package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

/**
 * ImageViewer that closes on a pinch in or a double tap. Unlike PortadaPinchZoomViewer, it keeps its
 * own clickCount.
 */
class PortadaDobleClickZoomViewer extends ImageViewer {
    Boolean activo = false;
    int clickCount = 0;
    Boolean DragZoom = false;
    final Container contenedorPadre;
    final Tabs tabs;

    final RegionesPortadaLabel label;

    PortadaDobleClickZoomViewer(RegionesPortadaLabel label, Container contenedorPadre, Tabs tabs) {
        this.label = label;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;
    }

    @Override // com.codename1.components.ImageViewer
    protected boolean pinch(float scale) {
        // The swap runs only while this viewer is still in the container, so later pinch events
        // after the swap do nothing more.
        if (scale < 1.0f && this.contenedorPadre.contains(this)) {
            this.label.Dragged = false;
            this.label.activaZoom = false;
            this.contenedorPadre.replace(this, this.tabs, null);
        }
        return super.pinch(scale);
    }

    @Override // com.codename1.ui.Component
    public void pointerDragged(int[] x, int[] y) {
        super.pointerDragged(x, y);
        this.DragZoom = true;
    }

    @Override // com.codename1.ui.Component
    public void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        // A release that ends a drag only clears the flag, so panning the zoomed image never
        // counts as a tap.
        if (this.DragZoom) {
            this.DragZoom = false;
        } else if (this.clickCount < 1) {
            this.clickCount++;
            new UITimer(ReiniciaClicsDobleClickZoomRunnable.create(this)).schedule(500, false, this.label.f);
        } else {
            this.label.Dragged = false;
            this.label.activaZoom = false;
            // Zoom goes back to 1 at once, while the tabs return 300 ms later through
            // cierraVistaZoom.
            setZoom(1.0f);
            new UITimer(CierraVistaZoomRunnable.create(this, this.contenedorPadre, this.tabs, this.label.f)).schedule(300, false, this.label.f);
        }
    }

    static void cierraVistaZoom(PortadaDobleClickZoomViewer vista, Container contenedorPadre, Tabs tabs, Form f) {
        contenedorPadre.replace(vista, tabs, null);
        f.revalidate();
    }

    static void reiniciaContadorClics(PortadaDobleClickZoomViewer vista) {
        vista.clickCount = 0;
    }
}
