/*
 * An image viewer that takes the place of the page tabs while zoomed and puts them back on a
 * shrinking pinch or on a second tap. pointerReleased counts taps: a first tap starts a 500 ms
 * timer that resets clickCount, and a second tap inside that window sets the zoom to 1 and
 * schedules restoreTabs 300 ms later. A release that ends a drag only clears DragZoom. Closing
 * clears the page label's Dragged and activaZoom flags and, when the page is not in flip mode,
 * sets the owner's grantAnimationAnima.
 */
package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

class VistaImagenDoubleTapZoomViewer extends ImageViewer {
    Boolean activo = false;
    int clickCount = 0;

    Boolean DragZoom = false;

    public void pointerDragged(int[] x, int[] y) {
        super.pointerDragged(x, y);
        DragZoom = true;

    }

    protected boolean pinch(float scale) {

        // A scale below 1 means the fingers moved together. The contains check stops a later
        // shrinking pinch from trying to replace the viewer a second time.
        if (scale < 1 && contenedorPadre.contains(this)) {
            if(!pagina.flip) pagina.owner.grantAnimationAnima = true;
            pagina.Dragged = false; pagina.activaZoom = false;
            contenedorPadre.replace(this, tabs, null);
        }
        return super.pinch(scale);
    }

    public void pointerReleased(int x, int y){
        super.pointerReleased(x, y);
        if(this.DragZoom) {
            this.DragZoom = false;
            return;
        }
        if(this.clickCount<1) {
            this.clickCount++;
            UITimer t = new UITimer(VistaImagenDoubleTapZoomResetClickCountRunnable.create(this));
            t.schedule(500, false, pagina.f);
        } else {

            if(!pagina.flip) pagina.owner.grantAnimationAnima = true;
            pagina.Dragged = false; pagina.activaZoom = false;
            this.setZoom(1);
            UITimer t = new UITimer(VistaImagenDoubleTapZoomRestoreTabsRunnable.create(this, contenedorPadre, tabs, pagina.f));
            t.schedule(300, false, pagina.f);
        }
    }
    final VistaImagenLabel pagina;
    final Container contenedorPadre;
    final Tabs tabs;

    VistaImagenDoubleTapZoomViewer(VistaImagenLabel pagina,Container contenedorPadre,Tabs tabs) {

        this.pagina = pagina;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;

    }

    /**
     * The check is repeated here because a pinch may already have put the tabs back before the
     * timer fires; the form is revalidated either way.
     */
    static void restoreTabs(VistaImagenDoubleTapZoomViewer visor, Container contenedorPadre, Tabs tabs, Form f) {
        if(contenedorPadre.contains(visor)) {
            contenedorPadre.replace(visor, tabs, null);
        }
        f.revalidate();
    }

    static void resetClickCount(VistaImagenDoubleTapZoomViewer visor) {
        visor.clickCount = 0;
    }
}
