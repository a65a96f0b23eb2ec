/*
 * An image viewer that takes the tabs' place in the parent container while a page is zoomed, and
 * gives the place back to the tabs on closing. It closes in two ways: by pinching out and then
 * back in, or on a finger release that does not count as a first tap on a zoomed image. Both ways
 * clear the same page flags, set grantAnimationAnima on the owner unless the page is flipped, put
 * the tabs back and revalidate the page's form.
 */
package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

class VistaImagenPinchZoomViewer extends ImageViewer {
    Boolean activo = false;
    protected boolean pinch(float scale) {


        // activo turns true only after a scale above 1, so a pinch that only shrinks never closes
        // the viewer.
        if(scale>1) activo = true;
        if(activo)
            if (scale < 1) {
                if (!pagina.flip) pagina.owner.grantAnimationAnima = true;
                pagina.pincAct = false;

                activo = false;
                pagina.Dragged = false;
                pagina.activaZoom = false;
                contenedorPadre.replace(this, tabs, null);
                this.repaint();
                pagina.f.revalidate();
            }

        return super.pinch(scale);
    }
    Boolean DragZoom = false;

    public void pointerDragged(int[] x, int[] y) {
        super.pointerDragged(x, y);
        DragZoom = true;
    }

    public void pointerReleased(int x, int y){
        super.pointerReleased(x, y);

        // Example: at zoom 2.0 with clickCount 0, the count becomes 1 and a 500 ms timer sets it
        // back to 0. A second release within that time, or any release at zoom 1.0, closes the
        // viewer.
        if(this.pagina.clickCount<1 && getZoom()>1.0) {
            this.pagina.clickCount++;
            UITimer t = new UITimer(VistaImagenPinchZoomResetClickCountRunnable.create(this));
            t.schedule(500, false, pagina.f);
        } else {

            if (!pagina.flip) pagina.owner.grantAnimationAnima = true;
            pagina.pincAct = false;

            activo = false;
            pagina.Dragged = false;
            pagina.activaZoom = false;
            this.contenedorPadre.replace(this, tabs, null);
            this.repaint();
            pagina.f.revalidate();
        }
    }
    final VistaImagenLabel pagina;
    final Container contenedorPadre;
    final Tabs tabs;


    VistaImagenPinchZoomViewer(VistaImagenLabel pagina,Container contenedorPadre,Tabs tabs) {
        this.pagina = pagina;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;

    }

    static void resetClickCount(VistaImagenPinchZoomViewer visor) {
        visor.pagina.clickCount = 0;
    }
}
