package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

class PopImagenZoomViewer extends ImageViewer {
    Boolean activo = false;
    int clickCount = 0;
    Boolean DragZoom = false;
    final Container contenedorPadre;
    final Tabs tabs;
    final PopImagenButton botonPop;

    PopImagenZoomViewer(final PopImagenButton botonPop, final Container contenedorPadre, final Tabs tabs) {
        super();
        this.botonPop = botonPop;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;
    }

    /**
     * Pinching below 1.0 leaves the zoom view while it still shows. The tabs replace this viewer
     * before super.pinch runs, and the popup button's flags are reset.
     */
    @Override
    protected boolean pinch(float scale) {
        if (scale < 1.0F && this.contenedorPadre.contains(this)) {
            this.botonPop.barra = true;
            this.botonPop.activaZoom = false;
            this.contenedorPadre.replace(this, this.tabs, null);
            this.botonPop.form.revalidate();
        }

        return super.pinch(scale);
    }

    @Override
    public void pointerDragged(int[] x, int[] y) {
        super.pointerDragged(x, y);
        // Marks this gesture as a drag, so the following release is not counted as a tap.
        this.DragZoom = true;
    }

    @Override
    public void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        // A release that ends a drag only clears the flag. It counts as neither a first nor a
        // second tap.
        if (this.DragZoom) {
            this.DragZoom = false;
        } else {
            // A second tap, or a tap while not zoomed in, goes back to the tabs
            if (this.clickCount >= 1 || this.getZoom() <= 1.0) {
                this.botonPop.barra = true;
                this.botonPop.activaZoom = false;
                this.setZoom(1.0F);
                // Zoom is reset at once, but the tabs come back only when the 300 ms timer on the
                // popup button's form fires.
                final UITimer timer = new UITimer(PopImagenZoomRestoreTabsRunnable.create(this, this.contenedorPadre,
                        this.tabs, this.botonPop.form));
                timer.schedule(300, false, this.botonPop.form);
            } else {
                // The first tap while zoomed in only bumps the count. A tap while it is still 1
                // leaves the view.
                ++this.clickCount;
                final UITimer timer = new UITimer(PopImagenZoomResetClickCountRunnable.create(this));
                timer.schedule(500, false, this.botonPop.form);
            }
        }

    }

    /**
     * Runs from the 300 ms timer. It replaces the viewer with the tabs with no transition, then
     * lays out the form again.
     */
    static void restoreTabs(PopImagenZoomViewer viewer, Container container, Tabs tabs, Form form) {
        container.replace(viewer, tabs, null);
        form.revalidate();
    }

    static void resetClickCount(PopImagenZoomViewer viewer) {
        viewer.clickCount = 0;
    }
}
