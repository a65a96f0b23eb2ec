/*
 * Button sized from shared width and height arrays that turns pointer releases into three
 * gestures. A release inside the close rectangle removes the popup entry and its containers, with
 * an exit transition picked by the urlImagen prefix. A release while clickCount is nonzero opens
 * the page in a zoom viewer at 2x, in portrait only. Any other release counts a first tap and
 * schedules two one-shot timers. Much state is shared through one-element arrays with the code
 * that built the button, so drag positions and close bounds are read live.
 * StateMachine.grantAnimation gates releases: a release is dropped while it is false.
 */
package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.components.ImageViewer;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.FlipTransition;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.UITimer;
import com.dorrovel.AnimaLayout;

import java.util.ArrayList;

class PopImagenButton extends Button {
    /**
     * Taps since the last reset. 0 means the next release is a first tap; 1 or more sends it to
     * the zoom path.
     */
    int clickCount = 0;
    /**
     * Set true when the zoom viewer opens; nothing in this class sets it back.
     */
    Boolean activaZoom = false;
    /**
     * Cleared by the zoom path and never set back in this class, after which onSingleTapDelayed
     * does nothing for this button.
     */
    Boolean barra = true;
    /**
     * Index 0 holds the last press point, written on every pointerPressed.
     */
    final int[] coordanadaXDrag;
    final int[] coordanadaYDrag;
    /**
     * When dragDrop[0] is true, a press turns off tab swiping until the next release turns it back
     * on.
     */
    final Boolean[] dragDrop;
    final Tabs tabPaginas;
    final Container contenedorVista;
    /**
     * Vertical bounds of the close area in index 0. pointerReleased shifts them by the scroll
     * change and restores them before it returns.
     */
    final double[] cierraYInicioLocal;
    final double[] cierraYFinalLocal;
    /**
     * Scroll offset of the view's parent when the button was built; its difference from the
     * current scroll corrects the close bounds and the zoom point.
     */
    final int scrollActual;
    final double cierraXInicioLocal;
    /**
     * Current dragged popup position. The close area moves by posicionXDrag[0] - coordenadaX and
     * posicionYDrag[0] - posicionImgYInicioCopia.
     */
    final int[] posicionXDrag;
    final int coordenadaX;
    final double cierraXFinalLocal;
    final int[] posicionYDrag;
    final int posicionImgYInicioCopia;
    final Form form;
    final ArrayList listaPop;
    final String strElimina;
    /**
     * anima[0] selects the animated exit; it is cleared when the background cut fails.
     */
    final Boolean[] anima;
    /**
     * Width and height in index 0, read on every layout by calcPreferredSize.
     */
    final float[] anchoImagen;
    final float[] altoImagen;
    final String urlImagen;
    /**
     * Full page image. When null, no background is cut and the zoom viewer loads rutaImagen
     * instead.
     */
    final Image imagenScreen;
    final int anchoImagenOrigen;
    final int[] posicionYDragPuro;
    final int altoimagenDispositivo;
    final Image[] imagenFlipa;
    final EncodedImage imagenPop;
    final Image[] imagenParche;
    final Container contenedorPop;
    /**
     * Target size and position for the popzoom exit layout.
     */
    final int tamAncho;
    final int tamAlto;
    final int posicX;
    final int posicY;
    final Container contenedorPopParche;
    /**
     * These three build the background path used when the zoom view draws the remaining popups.
     */
    final int prefixRevistaLocal;
    final int indiceNoticia;
    final int paginaDetectada;
    final String rutaImagen;
    final StateMachine stateMachine;

    PopImagenButton(final StateMachine stateMachine, final int[] coordanadaXDrag, final int[] coordanadaYDrag, final Boolean[] dragDrop,
                    final Tabs tabPaginas, final Container contenedorVista, final double[] cierraYInicioLocal, final double[] cierraYFinalLocal,
                    final int scrollActual, final double cierraXInicioLocal, final int[] posicionXDrag, final int coordenadaX,
                    final double cierraXFinalLocal, final int[] posicionYDrag, final int posicionImgYInicioCopia, final Form form,
                    final ArrayList listaPop, final String strElimina, final Boolean[] anima, final float[] anchoImagen, final float[] altoImagen,
                    final String urlImagen, final Image imagenScreen, final int anchoImagenOrigen, final int[] posicionYDragPuro, final int altoimagenDispositivo,
                    final Image[] imagenFlipa, final EncodedImage imagenPop, final Image[] imagenParche, final Container contenedorPop, final int tamAncho,
                    final int tamAlto, final int posicX, final int posicY, final Container contenedorPopParche, final int prefixRevistaLocal, final int indiceNoticia,
                    final int paginaDetectada, final String rutaImagen) {
        super();
        this.stateMachine = stateMachine;
        this.coordanadaXDrag = coordanadaXDrag;
        this.coordanadaYDrag = coordanadaYDrag;
        this.dragDrop = dragDrop;
        this.tabPaginas = tabPaginas;
        this.contenedorVista = contenedorVista;
        this.cierraYInicioLocal = cierraYInicioLocal;
        this.cierraYFinalLocal = cierraYFinalLocal;
        this.scrollActual = scrollActual;
        this.cierraXInicioLocal = cierraXInicioLocal;
        this.posicionXDrag = posicionXDrag;
        this.coordenadaX = coordenadaX;
        this.cierraXFinalLocal = cierraXFinalLocal;
        this.posicionYDrag = posicionYDrag;
        this.posicionImgYInicioCopia = posicionImgYInicioCopia;
        this.form = form;
        this.listaPop = listaPop;
        this.strElimina = strElimina;
        this.anima = anima;
        this.anchoImagen = anchoImagen;
        this.altoImagen = altoImagen;
        this.urlImagen = urlImagen;
        this.imagenScreen = imagenScreen;
        this.anchoImagenOrigen = anchoImagenOrigen;
        this.posicionYDragPuro = posicionYDragPuro;
        this.altoimagenDispositivo = altoimagenDispositivo;
        this.imagenFlipa = imagenFlipa;
        this.imagenPop = imagenPop;
        this.imagenParche = imagenParche;
        this.contenedorPop = contenedorPop;
        this.tamAncho = tamAncho;
        this.tamAlto = tamAlto;
        this.posicX = posicX;
        this.posicY = posicY;
        this.contenedorPopParche = contenedorPopParche;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.indiceNoticia = indiceNoticia;
        this.paginaDetectada = paginaDetectada;
        this.rutaImagen = rutaImagen;
    }

    /**
     * Records the press point; only a set dragDrop[0] blocks swiping, while every release unblocks
     * it.
     */
    public void pointerPressed(int x, int y) {
        this.coordanadaXDrag[0] = x;
        this.coordanadaYDrag[0] = y;
        if (this.dragDrop[0]) {
            this.tabPaginas.setSwipeActivated(false);
        }

    }

    public void pointerReleased(int x, int y) {
        // Swiping is re-enabled before the guard, so even a dropped release restores it.
        tabPaginas.setSwipeActivated(true);
        // While a release is still being handled, for example during a blocking replaceAndWait
        // exit, grantAnimation is false and this release is ignored.
        if (!this.stateMachine.grantAnimation) {
            return;
        }
        this.stateMachine.grantAnimation = false;
        // Reached only past the guard, so the superclass release handling is skipped for dropped
        // releases.
        super.pointerReleased(x, y);
        // Stored on the state machine; here it measures how far the parent has scrolled since the
        // button was built.
        this.stateMachine.scrollGlobalPop = this.contenedorVista.getParent().getScrollY();

        // Saved so the scroll correction below can be undone on every path.
        double cierraYIniciorestaura = this.cierraYInicioLocal[0];
        double cierraYFinalrestaura = this.cierraYFinalLocal[0];

        // Example: cierraYInicioLocal[0] 500, scrollActual 100, current scroll 300 gives 500 -
        // (300 - 100) = 300, so the close area moves up with the content.
        cierraYInicioLocal[0] = cierraYInicioLocal[0] - (this.stateMachine.scrollGlobalPop - this.scrollActual);
        cierraYFinalLocal[0] = cierraYFinalLocal[0] - (this.stateMachine.scrollGlobalPop - this.scrollActual);
        // Tap inside the close area of the popup
        if (x > (cierraXInicioLocal + (posicionXDrag[0] - coordenadaX)) && x < (cierraXFinalLocal + (posicionXDrag[0] - coordenadaX)) && y > (cierraYInicioLocal[0] + (posicionYDrag[0] - posicionImgYInicioCopia)) && y < (cierraYFinalLocal[0] + (posicionYDrag[0] - posicionImgYInicioCopia)) && this.stateMachine.findContainerLayer(this.form).getComponentCount() < 2) {
            // Reached only when the release falls inside the shifted close rectangle and the
            // form's container layer has fewer than 2 components; the guard stays false through
            // the whole exit.
            this.stateMachine.grantAnimation = false;
            // strElimina must be in listaPop: indexOf returns -1 otherwise and remove(-1) throws.
            // Only the first matching entry is removed.
            int indexElimina = this.listaPop.indexOf(this.strElimina);
            this.listaPop.remove(indexElimina);

            //ANIMACION DE SALIDA

            if (this.anima[0]) {
                Button lblImagenFlipa1 = new PopImagenSalidaButton(this);
                lblImagenFlipa1.setUIID("PopImagen");
                // Patch container placed at the popup's dragged position through left and top
                // margins.
                Container contenedorPopParche1 = new Container(new FlowLayout());
                contenedorPopParche1.setUIID("PopImagen");
                contenedorPopParche1.getAllStyles().setMarginLeft(this.posicionXDrag[0]);
                contenedorPopParche1.getAllStyles().setMarginTop(this.posicionYDrag[0]);
                // Only flip and fade prefixes give the exit button a background image; slide, zoom
                // and none leave it unstyled.
                if (this.urlImagen.startsWith("popflip") || this.urlImagen.startsWith("autopopflip") || this.urlImagen.startsWith("popfade") || this.urlImagen.startsWith("autopopfade")) {
                    if (this.imagenScreen != null) {
                        try {
                            // Scales screen to image pixels, multiplying before dividing. Example:
                            // x 200 on a 1080-wide display with a 2160-wide image gives 400. Y
                            // scales by the image height over altoimagenDispositivo.
                            int posicionXDragOriginal = this.posicionXDrag[0] * this.anchoImagenOrigen / Display.getInstance().getDisplayWidth();
                            int posicionYDragOriginal = this.posicionYDragPuro[0] * this.imagenScreen.getHeight() / this.altoimagenDispositivo;
                            this.imagenFlipa[0] = this.imagenScreen.subImage(posicionXDragOriginal, posicionYDragOriginal, this.imagenPop.getWidth(), this.imagenPop.getHeight(), true);
                        } catch (ArrayIndexOutOfBoundsException arr) {
                            System.err.println("ERROR!! Image is bigger than screen closing");
                            // The exit still continues with the previous imagenFlipa[0]; only
                            // later closes skip the animation.
                            this.anima[0] = false;
                        }
                    }
                    lblImagenFlipa1.getAllStyles().setBgImage(this.imagenFlipa[0]);
                    if (this.urlImagen.startsWith("popflip") || this.urlImagen.startsWith("autopopflip")) {
                        // Flip variants also place the imagenParche[0] button inside the patch
                        // container.
                        Button lblImagenParche1 = new Button(this.imagenParche[0]);
                        lblImagenParche1.setUIID("PopImagen");
                        contenedorPopParche1.addComponent(lblImagenParche1);
                    }
                }

                // Inserted as the view's second child, ahead of the transitions below.
                this.contenedorVista.addComponent(1, contenedorPopParche1);

                this.contenedorVista.revalidate();

                try {
                    // none, fade and flip are tested first, in that order. After them the slide
                    // and zoom checks are each independent, so an unmatched prefix runs no
                    // transition. Each check names both the pop and autopop forms, because
                    // startsWith("pop...") does not match "autopop...".
                    if (!this.urlImagen.startsWith("popnone") && !this.urlImagen.startsWith("autopopnone")) {
                        if (!this.urlImagen.startsWith("popfade") && !this.urlImagen.startsWith("autopopfade")) {
                            if (!this.urlImagen.startsWith("popflip") && !this.urlImagen.startsWith("autopopflip")) {
                                if (this.urlImagen.startsWith("popdownslide") || this.urlImagen.startsWith("autopopdownslide")) {
                                    // The boolean picks the direction. Slides last 300 ms.
                                    this.contenedorPop.replaceAndWait(this, lblImagenFlipa1, CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 300), true);
                                }

                                if (this.urlImagen.startsWith("popupslide") || this.urlImagen.startsWith("autopopupslide")) {
                                    this.contenedorPop.replaceAndWait(this, lblImagenFlipa1, CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 300), true);
                                }

                                if (this.urlImagen.startsWith("popleftslide") || this.urlImagen.startsWith("autopopleftslide")) {
                                    this.contenedorPop.replaceAndWait(this, lblImagenFlipa1, CommonTransitions.createUncover(CommonTransitions.SLIDE_HORIZONTAL, true, 300), true);
                                }

                                if (this.urlImagen.startsWith("poprightslide") || this.urlImagen.startsWith("autopoprightslide")) {
                                    this.contenedorPop.replaceAndWait(this, lblImagenFlipa1, CommonTransitions.createUncover(CommonTransitions.SLIDE_HORIZONTAL, false, 300), true);
                                }

                                if (this.urlImagen.startsWith("popzoom") || this.urlImagen.startsWith("autopopzoom")) {
                                    // popzoom keeps this button and animates contenedorPop's
                                    // layout toward the AnimaLayout size and position over 400 ms.
                                    this.contenedorPop.setLayout(new AnimaLayout(new Dimension(this.tamAncho, this.tamAlto), this.posicX, this.posicY));
                                    this.contenedorPop.animateLayoutAndWait(400);
                                }
                            } else {
                                this.contenedorPop.replaceAndWait(this, lblImagenFlipa1, new FlipTransition(ColorUtil.BLACK, 400), true);
                            }
                        } else {
                            this.contenedorPop.replaceAndWait(this, lblImagenFlipa1, CommonTransitions.createFade(600));
                        }
                    } else {
                        this.contenedorPop.replaceAndWait(this, lblImagenFlipa1, CommonTransitions.createEmpty());
                    }
                } catch (IndexOutOfBoundsException in) {
                    // An IndexOutOfBoundsException from a transition is logged, and cleanup below
                    // still runs.
                    System.err.println("Index Out of Bounds 1");
                }

                // replaceAndWait and animateLayoutAndWait block until done, so these removals
                // happen after the animation; the contains checks skip containers already gone.
                if (this.contenedorVista.contains(this.contenedorPop)) {
                    this.contenedorVista.removeComponent(this.contenedorPop);
                }

                if (this.contenedorVista.contains(contenedorPopParche1)) {
                    this.contenedorVista.removeComponent(contenedorPopParche1);
                }

                this.contenedorVista.revalidate();
            } else {
                // Without animation the popup container is removed at once.
                this.contenedorVista.removeComponent(this.contenedorPop);
                this.contenedorVista.revalidate();
            }

            // The patch container given at construction is removed on both branches.
            if (this.contenedorVista.contains(this.contenedorPopParche)) {
                this.contenedorVista.removeComponent(this.contenedorPopParche);
            }
        } else if (this.clickCount >= 1) {
            // Double tap: show the page in a zoomable viewer (portrait only)
            if (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight()) {
                // Landscape refuses zoom. This return skips the common restore at the end, so the
                // guard and close bounds are restored here; clickCount keeps its value.
                this.stateMachine.grantAnimation = true;
                this.cierraYInicioLocal[0] = cierraYIniciorestaura;
                this.cierraYFinalLocal[0] = cierraYFinalrestaura;
                return;
            }

            this.clickCount = 0;
            // With barra false, the pending single-tap timer from the first tap does nothing.
            this.barra = false;
            final Tabs tabs = this.tabPaginas;
            // The parent is taken before replace, because the tabs leave it when the viewer takes
            // their place.
            final Container contenedorPadre = tabs.getParent();
            // With more than 2 layer components, escondeBarras runs first. If it throws
            // IndexOutOfBoundsException, the layer is emptied from the last child backwards.
            if (this.stateMachine.findContainerLayer(this.form).getComponentCount() > 2) {
                try {
                    this.stateMachine.escondeBarras(this.form, this.tabPaginas);
                } catch (IndexOutOfBoundsException in) {
                    while (this.stateMachine.findContainerLayer(this.form).getComponentCount() > 0) {
                        this.stateMachine.findContainerLayer(this.form).removeComponent(this.stateMachine.findContainerLayer(this.form).getComponentAt(this.stateMachine.findContainerLayer(this.form).getComponentCount() - 1));
                    }

                    this.form.revalidate();
                }
            }

            // Flags on the state machine that are read outside this class.
            this.stateMachine.grantAnimationAnima = false;
            this.activaZoom = true;
            this.stateMachine.restaura = true;

            try {
                final ImageViewer vistaZoom = new PopImagenZoomViewer(this, contenedorPadre, tabs);
                vistaZoom.setUIID("VistaImagen");
                vistaZoom.setImageInitialPosition(1);
                // Image choice: a null page image loads rutaImagen, and no popups left uses the
                // plain page. Otherwise dibujaElementos draws the remaining popups over it.
                if (this.imagenScreen == null) {
                    vistaZoom.setImage(this.stateMachine.cargaImagen(this.rutaImagen));
                } else if (this.listaPop.isEmpty()) {
                    vistaZoom.setImage(this.imagenScreen);
                } else {
                    // Example: prefix 3, item 12, page 4 gives raizHome +
                    // "3_revista/12/IMGPF4.png".
                    String rutaFondo = this.stateMachine.raizHome + this.prefixRevistaLocal + "_revista" + '/' + this.indiceNoticia + '/' + "IMGPF" + this.paginaDetectada + ".png";
                    vistaZoom.setImage(this.stateMachine.dibujaElementos(this.imagenScreen, this.listaPop, this.contenedorVista, rutaFondo));
                }

                contenedorPadre.replace(tabs, vistaZoom, null);
                contenedorPadre.revalidate();

                // Zoom focus as fractions of the screen. x 540 on a 1080-wide display gives 0.5. y
                // 400 plus a scroll delta of 200, over altoimagenDispositivo 2400, gives 0.25.
                float pointX = (float) x / CN.getDisplayWidth();
                float pointY = (float) (y + (this.stateMachine.scrollGlobalPop - this.scrollActual)) / this.altoimagenDispositivo;
                vistaZoom.setZoom(2.0F, pointX, pointY);
            } catch (NullPointerException e) {
            }
        } else {
            // First tap. The two timer runnables take the same arguments as resetClickCount and
            // onSingleTapDelayed below; each timer runs once and is bound to the form.
            ++this.clickCount;
            final UITimer timer = new UITimer(PopImagenResetClickCountRunnable.create(this));
            timer.schedule(500, false, this.form);
            final UITimer timerBarra = new UITimer(PopImagenSingleTapRunnable.create(this, this.form, this.tabPaginas,
                    this.prefixRevistaLocal, this.indiceNoticia, this.paginaDetectada));
            timerBarra.schedule(200, false, this.form);
        }

        // The guard and the close bounds are restored on every path past the guard, as in the
        // landscape return above.
        this.stateMachine.grantAnimation = true;
        this.cierraYInicioLocal[0] = cierraYIniciorestaura;
        this.cierraYFinalLocal[0] = cierraYFinalrestaura;
    }

    /**
     * Reads the shared arrays on every layout, so changing index 0 and revalidating resizes the
     * button; 120.7 becomes 120.
     */
    protected Dimension calcPreferredSize() {
        return new Dimension((int) this.anchoImagen[0], (int) this.altoImagen[0]);
    }

    /**
     * Timer target for a single tap; it does nothing once barra is false. More than 2 layer
     * components hides through escondeBarras, fewer than 2 calls showBarraSuperior, and exactly 2
     * leaves the layer as it is.
     */
    static void onSingleTapDelayed(PopImagenButton button, Form form, Tabs tabPaginas, int prefixRevistaLocal,
                                            int indiceNoticia, int paginaDetectada) {
        if (button.barra) {
            if (button.stateMachine.findContainerLayer(form).getComponentCount() > 2) {
                try {
                    button.stateMachine.escondeBarras(form, tabPaginas);
                } catch (IndexOutOfBoundsException in) {
                    while (button.stateMachine.findContainerLayer(form).getComponentCount() > 0) {
                        button.stateMachine.findContainerLayer(form).removeComponent(button.stateMachine.findContainerLayer(form).getComponentAt(button.stateMachine.findContainerLayer(form).getComponentCount() - 1));
                    }

                    form.revalidate();
                }
            } else if (button.stateMachine.findContainerLayer(form).getComponentCount() < 2) {
                button.stateMachine.showBarraSuperior(form, prefixRevistaLocal, indiceNoticia, paginaDetectada, tabPaginas);
            }
        }
    }

    /**
     * Sets the tap count back to 0, so the next release counts as a first tap.
     */
    static void resetClickCount(PopImagenButton button) {
        button.clickCount = 0;
    }

}
