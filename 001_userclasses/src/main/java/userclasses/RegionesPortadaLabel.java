/*
 * Full-screen magazine cover that turns touches into actions. A single tap toggles the top bars
 * through a 300 ms timer, and a tap inside a RegionImagen rectangle opens the news item whose
 * number the region holds. A double tap switches between the two cover images when
 * portadaLimpia.png exists, and otherwise opens a PortadaDobleClickZoomViewer. A portrait pinch
 * opens a PortadaPinchZoomViewer. Dragged, clickCount, activaZoom and pincAct are read and reset
 * by those viewers, while StateMachine flags such as restaura, paginaPasada, dlgIsShowing and
 * portadaTitulares are shared with the rest of the app.
 */
package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.io.FileSystemStorage;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.util.UITimer;
import com.dorrovel.RegionImagen;

class RegionesPortadaLabel extends Label {
    /**
     * Set by drags and when a zoom view opens; while true, a release skips the region hit test and
     * the single-tap bar timer. Cleared at the end of every release and by the zoom viewers when
     * they close.
     */
    Boolean Dragged = false;
    /**
     * Counts taps inside a 350 ms window; PortadaPinchZoomViewer also increments and zeroes this
     * same field.
     */
    int clickCount = 0;
    Boolean activaZoom = false; // true mientras se muestra la vista de zoom
    Boolean pincAct = false; // true al hacer pinch zoom

    final  Tabs tabPaginas;
    final  Form f;
    /**
     * One-element array so the current cover can be swapped in place and read by others holding
     * the array; only index 0 is used.
     */
    final  Image[] imagenPortadaLocal;
    /**
     * Index 0 holds the vertical scroll offset, used modulo altoDispositivo in the hit test.
     */
    final  Integer[] scrollCount;
    final  int altoDispositivo;
    final  RegionImagen[] regionesImagenLocal;
    final  String raizHomeLocalCopia;
    final  int prefixRevistaLocal;
    final  StateMachine machine;

    RegionesPortadaLabel( StateMachine machine,  Tabs tabPaginas,  Form f,  Image[] imagenPortadaLocal,  Integer[] scrollCount,  int altoDispositivo,  RegionImagen[] regionesImagenLocal,  String raizHomeLocalCopia,  int prefixRevistaLocal) {
        this.machine = machine;
        this.tabPaginas = tabPaginas;
        this.f = f;
        this.imagenPortadaLocal = imagenPortadaLocal;
        this.scrollCount = scrollCount;
        this.altoDispositivo = altoDispositivo;
        this.regionesImagenLocal = regionesImagenLocal;
        this.raizHomeLocalCopia = raizHomeLocalCopia;
        this.prefixRevistaLocal = prefixRevistaLocal;
    }

    /**
     * In landscape the pinch is ignored; both branches return false.
     */
    protected boolean pinch(float scale) {
        if (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight()) {
            return false;
        } else {

            Tabs tabs = this.tabPaginas;
            Container contenedorPadre = tabs.getParent();

            // Opens a zoom only when none is active and restaura is clear. When restaura is set, a
            // pinch only clears it, so the pinch event after an opening is used up here.
            if (!this.activaZoom && !this.machine.restaura) {
                this.pincAct = true;
                this.activaZoom = true;
                this.machine.restaura = true;
                this.Dragged = true;

                ImageViewer vistaZoom = new PortadaPinchZoomViewer(this, contenedorPadre, tabs);
                vistaZoom.setUIID("VistaImagen");

                vistaZoom.setImage(this.imagenPortadaLocal[0]);

                // The viewer takes the tabs' place in their parent, and the viewer later puts the
                // same tabs back.
                contenedorPadre.replace(tabs, vistaZoom, null);
                contenedorPadre.revalidate();

            } else if (this.machine.restaura) {
                this.machine.restaura = false;
            }

            return false;
        }
    }

    public void pointerDragged(int x, int y) {
        // While a pinch-opened zoom is active, the Label's own drag handling is skipped, but
        // Dragged is still set.
        if(!this.pincAct)
        super.pointerDragged(x, y);
        Dragged = true;
    }

    public void pointerReleased(int x, int y) {
        Boolean clickEnlace = false;

        super.pointerReleased(x, y);
        // After a page turn the release counts as a tap even if it followed a drag; paginaPasada
        // is cleared on every release.
        if(this.machine.paginaPasada) Dragged = false;
        this.machine.paginaPasada = false;
        // An open bookmarks dialog is closed and Publi shown with no out-transition; clickEnlace
        // stops the single-tap bar timer.
        if(this.machine.dlgIsShowing) {
            this.machine.dlgIsShowing = false;
            machine.dlgMarcadores.dispose();
            clickEnlace = true;
            this.f.setTransitionOutAnimator(CommonTransitions.createEmpty());
            this.machine.showForm("Publi", null);

        }

        // Example: scrollCount[0]=2500 and altoDispositivo=1000 give scrollPagina 500, moving
        // every region 500 px up.
        int scrollPagina = this.scrollCount[0].intValue() % this.altoDispositivo;



        // Regions are tested only for a non-drag release while machine.portadaTitulares is false.
        if(!Dragged&&!this.machine.portadaTitulares) { //DETECCIÓN DE CLICK EN PORTADA
            if(this.regionesImagenLocal!=null)
                for (RegionImagen regionesImagen1 : this.regionesImagenLocal) {  // AQUÍ COMPROBAMOS SI CAE EL EVENTO DENTRO DE UNA ZONA DE CLIC
                    int anchoImagenOriginal, altoImagenOriginal, altoimagen, imagenY, anchoImagenDispositivo, altoImagenDispositivo, destino;
                    anchoImagenOriginal = this.getUnselectedStyle().getBgImage().getWidth(); //ancho de la imagen en píxeles
                    altoImagenOriginal = this.getUnselectedStyle().getBgImage().getHeight();
                    altoimagen = ((Display.getInstance().getDisplayWidth()) * altoImagenOriginal) / anchoImagenOriginal;// CALCULAMOS ALTO = (altoImagen*anchoDispositivo)/AnchoImagen
                    imagenY = (Display.getInstance().getDisplayHeight() >= altoimagen) ? ((altoDispositivo - altoimagen) / 2) : (0); //SI HAY TRANSPARENCIA calculamos el Y-Offset del rectángulo de clic
                    // dependiendo de si el dispositivo tiene más o menos alto que la imagen in píxeles
                    anchoImagenDispositivo = this.getWidth();
                    // Example: display 1080x1920, altoDispositivo 1920, background 600x900:
                    // altoimagen=1080*900/600=1620, imagenY=(1920-1620)/2=150,
                    // altoImagenDispositivo=1620; a region y of 300 maps to 300*1620/900+150=690
                    // before subtracting scrollPagina.
                    altoImagenDispositivo = altoDispositivo - (imagenY * 2);
                    int posicionXInicio = (((regionesImagen1.getCoordenadaXInicio() * anchoImagenDispositivo) / anchoImagenOriginal));     /// x1
                    int posicionYInicio = (((regionesImagen1.getCoordenadaYInicio() * altoImagenDispositivo) / altoImagenOriginal) + imagenY - scrollPagina);
                    int posicionXFinal = (((regionesImagen1.getCoordenadaXFinal() * anchoImagenDispositivo) / anchoImagenOriginal));   // x2
                    int posicionYFinal = (((regionesImagen1.getCoordenadaYFinal() * altoImagenDispositivo) / altoImagenOriginal) + imagenY - scrollPagina);   // y2

                    // Bounds are strict, so a tap exactly on an edge misses; each region
                    // containing the point sets numeroNoticia and shows Publi.
                    if(x>posicionXInicio && x<posicionXFinal && y>posicionYInicio && y<posicionYFinal && !this.machine.previewOn) {  //click sobre rectangulo
                        clickEnlace = true;
                        // getURL must hold a decimal integer, otherwise parseInt throws
                        // NumberFormatException out of this method.
                        destino = Integer.parseInt(regionesImagen1.getURL());
                        this.machine.numeroNoticia = destino;
                        // Empties the whole container holding comparte, removing it and any
                        // siblings, before the form changes.
                        if(this.machine.comparte.getParent() != null) {
                            this.machine.comparte.getParent().removeAll();
                        }
                        this.machine.showForm("Publi", null); //presenta noticia en esa posición

                    }
                }
        }

         // Primer click: se espera un posible segundo click
        if(clickCount<1) {
            // On the first tap the count becomes 1 and a 350 ms timer resets it; a second release
            // inside that window takes the double-tap branch. The hit test above runs on both
            // releases.
            this.clickCount++;
            new UITimer(ReiniciaClicsPortadaRunnable.create(this)).schedule(350, false, this.f);
        } else { //DOBLE CLICK: ESCONDE LAS BARRAS Y ALTERNA PORTADA CON/SIN TITULARES O, SI NO HAY PORTADA LIMPIA, HACE ZOOM


                this.clickCount = 0;

                // More than two components in the form's layer is treated as bars showing, and
                // they are hidden first. If escondeBarras throws IndexOutOfBoundsException, the
                // layer is emptied from the last component down and the form revalidated.
                if(this.machine.findContainerLayer(this.f).getComponentCount()>2) {
                    try {
                        this.machine.escondeBarras(this.f, this.tabPaginas);
                    } catch (IndexOutOfBoundsException in){

                        while(this.machine.findContainerLayer(this.f).getComponentCount()>0)
                            this.machine.findContainerLayer(this.f).getComponentAt(this.machine.findContainerLayer(this.f).getComponentCount()-1).remove();
                        this.f.revalidate();
                    }
                }
                // The presence of the clean cover decides between toggling covers and zooming.
                // With prefix 7 the path ends in 7_revista/portada/portadaLimpia.png.
                if(FileSystemStorage.getInstance().exists(this.raizHomeLocalCopia+this.prefixRevistaLocal+"_revista"+'/'+"portada"+'/'+"portadaLimpia.png")) {

                    String directorioPortada;
                    if(this.machine.portadaTitulares) {
                        directorioPortada = this.raizHomeLocalCopia + this.prefixRevistaLocal+"_revista"+'/'+"portada"+'/' + "portada.png";
                    } else directorioPortada = this.raizHomeLocalCopia + this.prefixRevistaLocal +"_revista"+'/'+"portada"+'/' + "portadaLimpia.png";

                    // The flag flips only when the chosen file exists, so portadaTitulares stays
                    // in step with the image shown.
                    if(FileSystemStorage.getInstance().exists(directorioPortada)) {
                        this.machine.portadaTitulares = !this.machine.portadaTitulares;
                        this.imagenPortadaLocal[0] = this.machine.cargaImagen(directorioPortada);
                        this.getUnselectedStyle().setBgImage(this.imagenPortadaLocal[0]);

                        this.repaint();
                    }
                } else { //REALIZA ZOOM SI NO EXISTE PORTADA LIMPIA
                    this.clickCount = 0;

                    Tabs tabs = this.tabPaginas;
                    Container contenedorPadre = tabs.getParent();

                    if(this.machine.findContainerLayer(this.f).getComponentCount()>2) {
                        try {
                            this.machine.escondeBarras(this.f, this.tabPaginas);
                        } catch (IndexOutOfBoundsException in){

                            while(this.machine.findContainerLayer(this.f).getComponentCount()>0)
                                this.machine.findContainerLayer(this.f).getComponentAt(this.machine.findContainerLayer(this.f).getComponentCount()-1).remove();
                            this.f.revalidate();
                        }
                    }

                        // Dragged=true keeps the single-tap bar timer below from firing, and
                        // restaura is set as in pinch.
                        this.activaZoom = true;
                        this.machine.restaura = true;
                        this.Dragged = true;
                    // Any NullPointerException in this block is caught and ignored, leaving
                    // whatever swap already happened in place.
                    try {
                        ImageViewer vistaZoom = new PortadaDobleClickZoomViewer(this, contenedorPadre, tabs);
                        vistaZoom.setUIID("VistaImagen");
                        vistaZoom.setImageInitialPosition(ImageViewer.IMAGE_FIT);
                        vistaZoom.setImage(this.imagenPortadaLocal[0]);
                        contenedorPadre.replace(tabs, vistaZoom, null);
                        contenedorPadre.revalidate();


                        int anchoImagenOriginal, altoImagenOriginal, altoimagen, imagenY;
                        anchoImagenOriginal = this.getUnselectedStyle().getBgImage().getWidth(); //ancho de la imagen en píxeles
                        altoImagenOriginal = this.getUnselectedStyle().getBgImage().getHeight();
                        altoimagen = ((CN.getDisplayWidth()) * altoImagenOriginal) / anchoImagenOriginal;// CALCULAMOS ALTO = (altoImagen*anchoDispositivo)/AnchoImagen
                        // Same vertical offset as the hit test, but read through CN.
                        imagenY = (CN.getDisplayHeight() >= altoimagen) ? ((altoDispositivo - altoimagen) / 2) : (0); //SI HAY TRANSPARENCIA calculamos el Y-Offset de la imagen


                        float pointY;
                        // pointX is the fraction of display width, snapped to 0 below 0.3 and to 1
                        // above 0.7; e.g. x=900 on 1080 gives 0.83, so 1.
                        float pointX = (float) x / (float) CN.getDisplayWidth();

                        if(pointX>.7f) pointX = 1;
                        if(pointX<.3f) pointX = 0;
                        // e.g. y=800, height 1920 and imagenY 150 give 800/1620, about 0.49.
                        pointY = (float) y / (float) (this.getHeight() - (imagenY * 2));

                        vistaZoom.setZoom(2f, pointX, pointY);
                    } catch(NullPointerException e){};



                }

        }

        // Click simple: muestra u oculta las barras
        if(!clickEnlace&&!Dragged)
        {
            // The toggle fires after 300 ms, before the 350 ms reset. alternaBarras acts only
            // while clickCount is still 1, so a second tap, which zeroes the count, cancels it.
            new UITimer(AlternaBarrasPortadaRunnable.create(this, this.f, this.tabPaginas,
                    this.prefixRevistaLocal)).schedule(300, false, this.f);
        }
        // Cleared on every release, so the zoom branch's Dragged=true only matters for the check
        // above.
        Dragged = false;
    }


    protected Dimension calcPreferredSize() {
        // Landscape uses altoDispositivo as height; portrait fills the whole display.
        if (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight())
            return new Dimension(Display.getInstance().getDisplayWidth(), this.altoDispositivo);
        else
            return new Dimension(Display.getInstance().getDisplayWidth(), Display.getInstance().getDisplayHeight());

    }

    /**
     * Runs from the single-tap timer and shows the top bar when the layer has at most two
     * components, otherwise hides the bars.
     */
    static void alternaBarras(RegionesPortadaLabel label, Form f, Tabs tabPaginas, int prefixRevistaLocal) {
        if(label.clickCount==1) {

            if(label.machine.findContainerLayer(f).getComponentCount()>2) {
                try {
                    label.machine.escondeBarras(f, tabPaginas);
                } catch (IndexOutOfBoundsException in){

                    while(label.machine.findContainerLayer(f).getComponentCount()>0)
                        label.machine.findContainerLayer(f).getComponentAt(label.machine.findContainerLayer(f).getComponentCount()-1).remove();
                    f.revalidate();
                }
            } else    label.machine.showBarraSuperior(f, prefixRevistaLocal, -1, -1, tabPaginas);
        }
    }

    /**
     * Called from the 350 ms timer armed by the first tap.
     */
    static void reiniciaContadorClics(RegionesPortadaLabel label) {
        label.clickCount = 0;
    }
}
