package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.components.ImageViewer;
import com.codename1.io.File;
import com.codename1.io.Util;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.animations.FlipTransition;
import com.codename1.ui.geom.Dimension;
import com.dorrovel.AnimaLayout;
import com.dorrovel.RegionImagen;

import generated.StateMachineBase;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The Class StateMachine.
 */
public class StateMachine extends StateMachineBase {

    /** The indice publicacion and dispositivo alt. */
    private String indicePublicacion, dispositivoAlt;

    /** The dispositivos alt lista. */
    private List<String> dispositivosAltLista;

    /** The numero noticia. */
    int numeroNoticia;

    /** The lista numero noticia. */
    ArrayList<Integer> listaNumeroNoticia;

    /** The grant animation. */
    Boolean grantAnimation;

    /** The grant animation anima. */
    Boolean grantAnimationAnima;

    /** The base url and raiz url. */
    private String baseUrl, raizUrl;

    /** The base file and raiz file. */
    private String baseFile, raizFile;

    /** The cadena idioma. */
    static String cadenaIdioma;

    /** The error. */
    private Boolean error;

    /** The scroll global. */
    private int scrollGlobal;

    /** The cambia orientacion. */
    int cambiaOientacion;

    /** The control pagina. */
    private static int controlPagina;

    /**
     * Abre pop imagen.
     *
     * @param contenedorPopParche the contenedor pop parche
     * @param errorIndefinido     the array
     * @param scrollActual        the scroll actual
     * @param rutaImagen          the ruta imagen
     * @param listaPop            the lista pop
     * @param coordenadaXOriginal the coordenada x original
     * @param coordenadaYOriginal the coordenada y original
     * @param coordenadaX         the coordenada x
     * @param coordenadaY         the coordenada y
     * @param posicionImgYInicio  the posicion img y inicio
     * @param regionesPop         the regiones pop
     * @param contenedorVista     the contenedor vista
     * @param imagenScreen        the imagen screen
     * @param urlImagen           the url imagen
     * @param prefixRevistaLocal  the prefix revista local
     * @param paginaDetectada     the pagina detectada
     * @param imagenY             the imagen y
     * @param tabPaginas          the tab paginas
     * @return the component animation
     */
    final ComponentAnimation abrePopImagen(final Form f, final Container contenedorPopParche,
                                           final Container contenedorPop, final Boolean[] errorIndefinido,
                                           final int scrollActual, String rutaImagen, final ArrayList<String> listaPop,
                                           final int indiceNoticia, final int coordenadaXOriginal,
                                           final int coordenadaYOriginal, final int coordenadaX, final int coordenadaY,
                                           int posicionImgYInicio, final RegionImagen[] regionesPop,
                                           final Container contenedorVista, Image imagenScreen, final String urlImagen,
                                           final int prefixRevistaLocal, final int paginaDetectada, final int imagenY,
                                           final Tabs tabPaginas, final int posicX, final int posicY, final int tamAncho,
                                           final int tamAlto) {
        final Boolean[] anima = {true};
        final ComponentAnimation[] componenteAnima = new ComponentAnimation[1];
        // A transition is produced only when indiceNoticia equals the news index at position
        // controlPagina. Otherwise the pop is just added, with no animation, and null is returned.
        if (indiceNoticia != listaNumeroNoticia.get(controlPagina)) {
            anima[0] = false;
        }
        // The start y is moved up one pixel and clamped to 0 below. This decremented value drives
        // the margins and drag position.
        posicionImgYInicio--;
        final Boolean[] dragDrop = {false};
        // Drag support needs at least two "+" separators in urlImagen. For example, "a+b+c" splits
        // into 3 parts.
        if (Util.split(urlImagen, "+").length > 2) {
            dragDrop[0] = true;
        }
        EncodedImage imagenPop = cargaImagen(rutaImagen);
        imagenPop.setImageName(rutaImagen);
        // With no image, or an image of zero height, there is nothing to show. The animation flags
        // are still released so the caller is not left waiting.
        if (imagenPop == null || imagenPop.getHeight() == 0) {
            grantAnimationAnima = true;
            grantAnimation = true;
            System.out.println("NULL 1");
            return null;
        } else {
            // If a pop whose background image has the same name is already shown, it is removed
            // first. Only the first match is removed. yaExiste then keeps a second "x,y" entry out
            // of listaPop.
            boolean yaExiste = false;
            for (int x = 0; x < contenedorVista.getComponentCount(); x++) {
                if (contenedorVista.getComponentAt(x) instanceof Container) {
                    final Container contPopAnterior = (Container) contenedorVista.getComponentAt(x);
                    if (contPopAnterior.getComponentCount() > 0 && contPopAnterior.getComponentAt(0) instanceof Button) {
                        final Button lblPopAnterior = (Button) contPopAnterior.getComponentAt(0);
                        Image imgPopAnterior = lblPopAnterior.getUnselectedStyle().getBgImage();
                        if (imgPopAnterior != null) {
                            String nombrePop = imgPopAnterior.getImageName();
                            if (nombrePop != null && imgPopAnterior.getImageName().equals(imagenPop.getImageName())) {
                                contenedorVista.removeComponent(contPopAnterior);
                                yaExiste = true;
                                break;
                            }
                        }
                    }
                }
            }
            final int anchoImagenOrigen = imagenScreen.getWidth();
            final int altoImagenorigen = imagenScreen.getHeight();
            // The pop width is scaled from original page pixels to display pixels. This is integer
            // arithmetic, truncated before it becomes a float. For example, a display 1080 wide, a
            // page image 2160 wide and a pop 401 wide give 1080*401/2160 = 200.
            final float[] anchoImagen = {Display.getInstance().getDisplayWidth() * imagenPop.getWidth() / anchoImagenOrigen};
            // The height keeps the pop's aspect ratio and is computed in float. A 400x300 pop
            // shown 200 wide is 150 high.
            final float[] altoImagen = {imagenPop.getHeight() * anchoImagen[0] / imagenPop.getWidth()};
            final int coordenadaYCopia = coordenadaY;
            if (posicionImgYInicio < 0) {
                posicionImgYInicio = 0;
            }
            // This is the page image height scaled to the display width, in integer arithmetic.
            // For example, 1080*3000/2160 = 1500. The drag listener divides by this value to
            // convert back to original coordinates.
            final int altoimagenDispositivo = Display.getInstance().getDisplayWidth() * altoImagenorigen / anchoImagenOrigen;
            final String strElimina = coordenadaXOriginal + "," + coordenadaYOriginal;
            if (!yaExiste) {
                listaPop.add(coordenadaXOriginal + "," + coordenadaYOriginal);
            }
            // The original y is mapped to display pixels. With a page 3000 high shown 1500 high,
            // an original y of 600 becomes 300. It is taken before the one-pixel decrement and the
            // clamp, so it stays in step with the stored "x,y" entry.
            float posicionImgYPuro = coordenadaYOriginal * altoimagenDispositivo / altoImagenorigen;
            final int indiceListaPop = listaPop.size() - 1;
            final Image[] imagenParche = {null};
            final Image[] imagenFlipa = {null};
            final int posicionImgYInicioCopia = posicionImgYInicio;
            final int[] posicionXDrag = {coordenadaX};
            final int[] coordanadaXDrag = {0};
            final int[] posicionYDrag = {posicionImgYInicio};
            final int[] coordanadaYDrag = {0};
            final int[] posicionYDragPuro = {(int) posicionImgYPuro};
            if (anima[0]) {
                if (posicionImgYPuro < 0) {
                    posicionImgYPuro = 0;
                }
                try {
                    // The page area under the pop, in original coordinates and at the pop's size,
                    // is captured as the face the transition starts from. If the area falls
                    // outside the page image, the pop is shown without animation.
                    imagenFlipa[0] = imagenScreen.subImage(coordenadaXOriginal, coordenadaYOriginal, imagenPop.getWidth(),
                            imagenPop.getHeight(), true);
                } catch (ArrayIndexOutOfBoundsException arr) {
                    System.err.println("ERROR!! Image is bigger than screen");
                    anima[0] = false;
                } catch (IllegalArgumentException ill) {
                    System.err.println("ERROR!! Image is bigger than screen");
                    anima[0] = false;
                }
            }
            float cierraXInicio = 0, cierraXFinal = 0, cierraYInicio = 0, cierraYFinal = 0;
            if (regionesPop != null) {
                // The close region is the first entry of regionesPop, given in pop pixels. It is
                // scaled to the shown size and offset by the pop position. The casts make this
                // integer arithmetic. For example, a region x of 380 on a 400-wide pop shown 200
                // wide at x 50 gives 380*200/400+50 = 240.
                cierraXInicio = regionesPop[0].getCoordenadaXInicio() * (int) anchoImagen[0] / imagenPop.getWidth()
                        + coordenadaX;
                cierraXFinal = regionesPop[0].getCoordenadaXFinal() * (int) anchoImagen[0] / imagenPop.getWidth() + coordenadaX;
                cierraYInicio = regionesPop[0].getCoordenadaYInicio() * (int) altoImagen[0] / imagenPop.getHeight()
                        + coordenadaYCopia;
                cierraYFinal = regionesPop[0].getCoordenadaYFinal() * (int) altoImagen[0] / imagenPop.getHeight() + coordenadaYCopia;
            }
            final double cierraXInicioLocal = cierraXInicio;
            final double cierraXFinalLocal = cierraXFinal;
            final double[] cierraYInicioLocal = {cierraYInicio};
            final double[] cierraYFinalLocal = {cierraYFinal};
            final Button lblImagenPop = new Button() {

                @Override
                public void pointerPressed(int x, int y) {
                    super.pointerPressed(x, y);
                    // The press point is the first reference for the drag deltas.
                    if (dragDrop[0]) {
                        coordanadaXDrag[0] = x;
                        coordanadaYDrag[0] = y;
                    }
                }

                @Override
                public void pointerReleased(int x, int y) {
                    super.pointerReleased(x, y);
                    // a tap inside the close region removes the pop-up
                    int yVista = y - contenedorVista.getAbsoluteY();
                    // The bounds use coordenadaY, which is relative to contenedorVista, so y is
                    // made relative here. x is compared unchanged.
                    if (x >= cierraXInicioLocal && x <= cierraXFinalLocal && yVista >= cierraYInicioLocal[0]
                            && yVista <= cierraYFinalLocal[0]) {
                        // strElimina matches the entry added when this pop opened. Both the pop
                        // and its patch are removed.
                        listaPop.remove(strElimina);
                        contenedorVista.removeComponent(contenedorPop);
                        contenedorVista.removeComponent(contenedorPopParche);
                        f.revalidate();
                    }
                }
            };
            // The name encodes the original page coordinates as "x,y". dibujaElementos parses it
            // to draw this pop back onto the page image at that spot, since a Button is a Label.
            lblImagenPop.setName(coordenadaXOriginal+","+coordenadaYOriginal );
            if (dragDrop[0]) {
                lblImagenPop.setDraggable(true);
            }
            lblImagenPop.setUIID("VistaImagen");
            lblImagenPop.getAllStyles().setBgImage(imagenPop);
            lblImagenPop.getAllStyles().setBackgroundType((byte) 33);
            if (anima[0]) {
                // The start face takes the pop's scaled size. The replace transition then swaps
                // two components of equal size.
                final Button lblImagenFlipa = new Button() {
                    @Override
                    protected Dimension calcPreferredSize() {
                        return new Dimension((int) anchoImagen[0], (int) altoImagen[0]);
                    }

                };
                lblImagenFlipa.setUIID("PopImagen");
                // Only flip, fade and zoom show the captured area on the start face. Slide and
                // none start from a face with no background image.
                if (urlImagen.startsWith("popflip") || urlImagen.startsWith("autopopflip")
                        || urlImagen.startsWith("popfade") || urlImagen.startsWith("autopopfade")
                        || urlImagen.startsWith("popzoom") || urlImagen.startsWith("autopopzoom")) {
                    lblImagenFlipa.getAllStyles().setBgImage(imagenFlipa[0]);
                    if (urlImagen.startsWith("popflip") || urlImagen.startsWith("autopopflip")
                            || urlImagen.startsWith("popzoom") || urlImagen.startsWith("autopopzoom")) {
                        // Flip puts a blank patch of the pop's scaled size under the pop position.
                        // Zoom puts a patch of tamAncho x tamAlto at posicX, posicY. The patch is
                        // added before the pop, so the pop is drawn above it.
                        if (!urlImagen.startsWith("popzoom") && !urlImagen.startsWith("autopopzoom")) {
                            imagenParche[0] = Image.createImage((int) anchoImagen[0], (int) altoImagen[0]);
                            contenedorPopParche.getAllStyles().setMarginLeft(coordenadaX);
                            contenedorPopParche.getAllStyles().setMarginTop(posicionImgYInicio);
                        } else {
                            imagenParche[0] = Image.createImage(tamAncho, tamAlto);
                            contenedorPopParche.getAllStyles().setMarginLeft(posicX);
                            contenedorPopParche.getAllStyles().setMarginTop(posicY);
                        }
                        Button lblImagenParche = new Button(imagenParche[0]);
                        lblImagenParche.setUIID("PopImagen");
                        contenedorPopParche.addComponent(lblImagenParche);
                    }
                }
                try {
                    // Zoom starts the pop at tamAncho x tamAlto at posicX, posicY. The layout
                    // switch to the scaled size and position, with createAnimateLayout(400), then
                    // grows it. The other types start from the captured face and replace it.
                    if (!urlImagen.startsWith("popzoom") && !urlImagen.startsWith("autopopzoom")) {
                        contenedorPop.getAllStyles().setMarginLeft(coordenadaX);
                        contenedorPop.getAllStyles().setMarginTop(posicionImgYInicio);
                        contenedorPop.addComponent(lblImagenFlipa);
                    } else {
                        contenedorPop.setLayout(new AnimaLayout(new Dimension(tamAncho, tamAlto), posicX, posicY));
                        contenedorPop.addComponent(lblImagenPop);
                    }
                    contenedorVista.add(contenedorPopParche);
                    contenedorVista.add(contenedorPop);
                    contenedorVista.revalidate();
                    try {
                        // The transition is created inside the queued callback. If
                        // componenteAnima[0] is still null when the return is reached,
                        // errorIndefinido[0] tells the caller no animation came back.
                        contenedorVista.getAnimationManager().flushAnimation(() -> {
                            if (urlImagen.startsWith("popnone") || urlImagen.startsWith("autopopnone")) {
                                componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                        CommonTransitions.createEmpty());
                            } else if (urlImagen.startsWith("popfade") || urlImagen.startsWith("autopopfade")) {
                                componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                        CommonTransitions.createFade(600));
                            } else if (urlImagen.startsWith("popflip") || urlImagen.startsWith("autopopflip")) {
                                componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                        new FlipTransition(ColorUtil.BLACK, 300));
                            } else if (urlImagen.startsWith("popdownslide") || urlImagen.startsWith("autopopdownslide")) {
                                componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                        CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 300));
                            } else if (urlImagen.startsWith("popupslide") || urlImagen.startsWith("autopopupslide")) {
                                componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                        CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 300));
                            } else if (urlImagen.startsWith("popleftslide") || urlImagen.startsWith("autopopleftslide")) {
                                componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                        CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
                            } else if (urlImagen.startsWith("poprightslide") || urlImagen.startsWith("autopoprightslide")) {
                                componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                        CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
                            } else if (urlImagen.startsWith("popzoom") || urlImagen.startsWith("autopopzoom")) {
                                // The copy taken before the clamp is used because
                                // posicionImgYInicio is not final.
                                contenedorPop.setLayout(new AnimaLayout(
                                        new Dimension((int) anchoImagen[0], (int) altoImagen[0]), coordenadaX,
                                        posicionImgYInicioCopia));
                                componenteAnima[0] = contenedorPop.createAnimateLayout(400);
                            }
                        });
                    } catch (NullPointerException nl) {
                        System.err.println("ERROR AUTO ANIMATION");
                        if (urlImagen.startsWith("popnone") || urlImagen.startsWith("autopopnone")) {
                            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                    CommonTransitions.createEmpty());
                        } else if (urlImagen.startsWith("popfade") || urlImagen.startsWith("autopopfade")) {
                            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                    CommonTransitions.createFade(600));
                        } else if (urlImagen.startsWith("popflip") || urlImagen.startsWith("autopopflip")) {
                            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                    new FlipTransition(ColorUtil.BLACK, 300));
                        } else if (urlImagen.startsWith("popdownslide") || urlImagen.startsWith("autopopdownslide")) {
                            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                    CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 300));
                        } else if (urlImagen.startsWith("popupslide") || urlImagen.startsWith("autopopupslide")) {
                            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                    CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 300));
                        } else if (urlImagen.startsWith("popleftslide") || urlImagen.startsWith("autopopleftslide")) {
                            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                    CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
                        } else if (urlImagen.startsWith("poprightslide") || urlImagen.startsWith("autopoprightslide")) {
                            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop,
                                    CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
                        } else if (urlImagen.startsWith("popzoom") || urlImagen.startsWith("autopopzoom")) {
                            contenedorPop.setLayout(new AnimaLayout(
                                    new Dimension((int) anchoImagen[0], (int) altoImagen[0]), coordenadaX,
                                    posicionImgYInicioCopia));
                            componenteAnima[0] = contenedorPop.createAnimateLayout(400);
                        }
                    }
                } catch (IllegalArgumentException ill) {
                    contenedorVista.removeComponent(contenedorPop);
                    contenedorVista.revalidate();
                    grantAnimationAnima = true;
                    grantAnimation = true;
                    error = true;
                    cambiaOientacion = listaNumeroNoticia.get(numeroNoticia);
                    scrollGlobal = contenedorVista.getParent().getScrollY();
                    f.setTransitionOutAnimator(CommonTransitions.createEmpty());
                    showForm("Publi", null);
                }
            } else {
                // Without animation, the pop is added as is and no transition is returned.
                contenedorPop.add(lblImagenPop);
                contenedorVista.add(contenedorPop);
                f.revalidate();
            }
            lblImagenPop.addDragOverListener(evt -> {
                // moves the pop-up with the drag and stores its new position, in original image coordinates
                int desplazamientoX = evt.getX() - coordanadaXDrag[0];
                int desplazamientoY = evt.getY() - coordanadaYDrag[0];
                coordanadaXDrag[0] = evt.getX();
                coordanadaYDrag[0] = evt.getY();
                posicionXDrag[0] += desplazamientoX;
                posicionYDrag[0] += desplazamientoY;
                posicionYDragPuro[0] += desplazamientoY;
                contenedorPop.getAllStyles().setMarginLeft(posicionXDrag[0]);
                contenedorPop.getAllStyles().setMarginTop(posicionYDrag[0]);
                // The bounds check keeps set() from throwing when entries were removed from
                // listaPop after this pop was added.
                if (indiceListaPop >= 0 && indiceListaPop < listaPop.size()) {
                    // Display x is converted back to original page pixels. With a page image 2160
                    // wide on a 1080 display, a pop dragged to x 200 is stored as 400.
                    int xOriginal = posicionXDrag[0] * imagenScreen.getWidth() / Display.getInstance().getDisplayWidth();
                    // The y uses the undecremented display y. 300 * 3000 / 1500 stores 600, which
                    // is the same value the pop started from when it has not moved.
                    int yOriginal = posicionYDragPuro[0] * imagenScreen.getHeight() / altoimagenDispositivo;
                    listaPop.set(indiceListaPop, xOriginal + "," + yOriginal);
                }
                contenedorPop.revalidate();
            });
            // Both flags are released on every path that gets past the image check.
            grantAnimationAnima = true;
            grantAnimation = true;
            if (anima[0]) {
                if (componenteAnima[0] == null) {
                    errorIndefinido[0] = true;
                }
                return componenteAnima[0];
            } else {
                grantAnimationAnima = true;
                grantAnimation = true;
                System.out.println("NULL 4");
                return null;
            }
        }
    }

    /**
     * Dibuja elementos.
     *
     * @param imagenScreen    the imagen screen
     * @param listaPop        the lista pop
     * @param contenedorVista the contenedor vista
     * @return the image
     */
    final Image dibujaElementos(final Image imagenScreen, final ArrayList<String> listaPop,
                                final Container contenedorVista, String rutaFondo) {
        // The composite is the size of the page image. Pop coordinates are in original page
        // pixels.
        final Image mutable = Image.createImage(imagenScreen.getWidth(), imagenScreen.getHeight());
        Graphics gImagen = mutable.getGraphics();
        // The background is stretched to the display size and the page image is drawn over it. The
        // page's transparent areas show the background.
        if (new File(rutaFondo).exists()) {
            Image imgFondo = cargaImagen(rutaFondo);
            gImagen.drawImage(imgFondo, 0, 0, CN.getDisplayWidth(), CN.getDisplayHeight());
        }
        gImagen.drawImage(imagenScreen, 0, 0);
        try {
            // With no open pops, the page image is returned with only the background added.
            if (listaPop.isEmpty()) {
                return mutable;
            }
            // Index 0 is skipped because it holds the page label that postDescargaPaginaPubli adds
            // to contenedorVista. Every later child is taken to be a pop container.
            for (int t = 1; t < contenedorVista.getComponentCount(); t++) {
                Container contenedorPopRecuperado = (Container) contenedorVista.getComponentAt(t);
                if (contenedorPopRecuperado.getComponentAt(0) instanceof Label) {
                    Label lblRecuperado = (Label) contenedorPopRecuperado.getComponentAt(0);
                    if (lblRecuperado.getName() != null) {
                        // A Label name carries "x,y" and is drawn at the image's own size. The
                        // Container and ImageViewer branches below need four values "x,y,w,h", and
                        // a shorter name ends in the IndexOutOfBounds catch.
                        String[] coordenadaOriginal = Util.split(lblRecuperado.getName(), ",");
                        Image imagenPopRecuparada = lblRecuperado.getUnselectedStyle().getBgImage();
                        gImagen.drawImage(imagenPopRecuparada, Integer.parseInt(coordenadaOriginal[0]),
                                Integer.parseInt(coordenadaOriginal[1]));
                    }
                } else if ((contenedorPopRecuperado.getComponentAt(0) instanceof Container)) {
                    Container cmp1 = (Container) contenedorPopRecuperado.getComponentAt(0);
                    if (cmp1.getName() != null) {
                        String[] coordenadaOriginal = Util.split(cmp1.getName(), ",");
                        if ((cmp1.getComponentAt(0) instanceof Label)) {
                            Label lblRecuperado = (Label) cmp1.getComponentAt(0);
                            Image imagenPopRecuparada = lblRecuperado.getUnselectedStyle().getBgImage();
                            gImagen.drawImage(imagenPopRecuparada, Integer.parseInt(coordenadaOriginal[0]),
                                    Integer.parseInt(coordenadaOriginal[1]), Integer.parseInt(coordenadaOriginal[2]),
                                    Integer.parseInt(coordenadaOriginal[3]));
                        }
                    }
                } else if ((contenedorPopRecuperado.getComponentAt(0) instanceof ImageViewer)) {
                    ImageViewer imgView= (ImageViewer) contenedorPopRecuperado.getComponentAt(0);
                    if (imgView.getName() != null) {
                        String[] coordenadaOriginal = Util.split(imgView.getName(), ",");
                        Image imagenPopRecuparada = imgView.getImage();
                        gImagen.drawImage(imagenPopRecuparada, Integer.parseInt(coordenadaOriginal[0]),
                                Integer.parseInt(coordenadaOriginal[1]), Integer.parseInt(coordenadaOriginal[2]),
                                Integer.parseInt(coordenadaOriginal[3]));
                    }
                }

            }
        } catch (IndexOutOfBoundsException in) {
            grantAnimationAnima = true;
            grantAnimation = true;
            System.err.println("Index Out of Bounds 3");
        } catch (NullPointerException nl) {
            grantAnimationAnima = true;
            grantAnimation = true;
            System.err.println("Null Pointer 3");
        }
        return mutable;
    }

    /**
     * Descarga pagina publi.
     *
     * @param f                   the f
     * @param prefixRevistaLocal  the prefix revista local
     * @param alturaPaginas       the altura paginas
     * @param listaFotos          the lista fotos
     * @param regiones            the regiones
     * @param directorioFotos     the directorio fotos
     * @param nombrePagina        the nombre pagina
     * @param nombrePaginaFondo   the nombre pagina fondo
     * @param numeroPaginas       the numero paginas
     * @param paginaActual        the pagina actual
     * @param contenedorPagina    the scroll container pagina
     * @param contenedorVista     the imagen vista
     * @param indiceNoticia       the localizacion noticia
     * @param tabPaginas          the tab paginas
     * @param snapPagina          the snap pagina
     * @param conexionesActivas   the array
     * @param listaNavegadores    the hashtable
     * @param paginaDetectadaFondo the array
     */
    private void descargaPaginaPubli(final Form f, final int prefixRevistaLocal, final int[] alturaPaginas,
                                     final ArrayList<Integer> listaFotos, final RegionImagen[] regiones, final String directorioFotos,
                                     final String nombrePagina, final String nombrePaginaFondo, final int numeroPaginas, final int paginaActual,
                                     final Container contenedorPagina, final Container contenedorVista, final int indiceNoticia,
                                     final Tabs tabPaginas, final Boolean snapPagina, Integer[] conexionesActivas,
                                     final Hashtable<Integer, BrowserComponent> listaNavegadores, final int[] paginaDetectadaFondo, final int[] divideImagen, final boolean[] existeFondo, final EncodedImage[] imagenesFondo) {
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        // Publications listed in dispositivosAltLista are read from the alternate device folder,
        // both locally and remotely.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // With no local root, the page is downloaded. The background is downloaded only after the
        // page succeeds.
        if (raizFileLocal == null) {
            final String raizUrlfinal = raizUrlLocal;
            Util.downloadImageToFileSystem(
                    raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + nombrePagina,
                    directorioFotos + '/' + nombrePagina,
                    imagen -> {
                        // Cargar fondo
                        Util.downloadImageToFileSystem(
                                raizUrlfinal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + nombrePaginaFondo,
                                directorioFotos + '/' + nombrePaginaFondo,
                                imagenFondo -> {
                                    // Backgrounds are stored per page index. existeFondo[0] marks
                                    // that at least one background loaded.
                                    imagenesFondo[paginaActual] = cargaImagen(directorioFotos + '/' + nombrePaginaFondo);
                                    existeFondo[0] = true;
                                    contenedorPagina.repaint();
                                    postDescargaPaginaPubli(f, directorioFotos, nombrePagina, indiceNoticia,
                                            prefixRevistaLocal, alturaPaginas, listaFotos, regiones, numeroPaginas, paginaActual,
                                            contenedorPagina, contenedorVista, tabPaginas, snapPagina, listaNavegadores,
                                            divideImagen, paginaDetectadaFondo);
                                },
                                (sender, err, errorCode, errorMessage) -> {
                                    // A failed background download still shows the page, only
                                    // without its background.
                                    postDescargaPaginaPubli(f, directorioFotos, nombrePagina, indiceNoticia,
                                            prefixRevistaLocal, alturaPaginas, listaFotos, regiones, numeroPaginas, paginaActual,
                                            contenedorPagina, contenedorVista, tabPaginas, snapPagina, listaNavegadores,
                                            divideImagen, paginaDetectadaFondo);
                                });
                    }, (sender, err, errorCode, errorMessage) -> {
                        // A failed page download replaces this page's slot with an HTML error
                        // page. The dialog is shown only when the device is connected.
                        String contenidoHtml = "<html><head><meta content=\"text/html\" charset=\"UTF-8\"></head><body><center>"
                                + "<h1><b><font color=\"red\">Error!!!</font></b></h1><br>";
                        if (!isConnected()) {
                            contenidoHtml += "<font color=\"red\">"
                                    + findStatics("Nodescargarpagina2").getTranslation(tipoIdioma) + "<br><br></font>";

                        } else {
                            contenidoHtml += "<font color=\"red\">"
                                    + findStatics("Nodescargarpagina").getTranslation(tipoIdioma) + "<br><br></font>";
                            mostarDialogo("Adv", findStatics("ImposibleacargarPag").getTranslation(tipoIdioma)
                                    + (paginaActual + 1) + " / " + numeroPaginas, null);
                        }
                        contenidoHtml += "<div class=\"lds-ellipsis\" ><div></div><div></div><div></div><div></div></div>";
                        // The reload link is offered only while alturaPaginas[0] is negative.
                        if (alturaPaginas[0] < 0) {
                            contenidoHtml += "<div><p><img id=\"recarga\" src=\""
                                    + _Constantes.PATH_ICO_REFRESH_VERDE + "\">" + "<br><u>"
                                    + findStatics("RecargarPag").getTranslation(tipoIdioma)
                                    + "</u></p></div>";
                        }
                        contenidoHtml += "</center></body></html>";
                        contenedorPagina.replaceAndWait(contenedorPagina.getComponentAt(paginaActual),
                                createMensaje(f, contenedorPagina, paginaActual, conexionesActivas, alturaPaginas,
                                        numeroPaginas, contenidoHtml),
                                CommonTransitions.createFade(200), true);
                        f.revalidate();
                    });

        } else {
            // For local content the page is copied. The background is copied only when the file
            // exists, and processing goes straight on to show the page.
            copiaFile(raizFileLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + '/' + nombrePagina,
                    directorioFotos + '/' + nombrePagina, 1, false);
            if (new File(raizFileLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + '/' + nombrePaginaFondo)
                    .exists()) {
                copiaFile(raizFileLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + '/'
                                + nombrePaginaFondo, directorioFotos + '/' + nombrePaginaFondo,
                        1, false);
                imagenesFondo[paginaActual] = cargaImagen(directorioFotos + '/' + nombrePaginaFondo);
                existeFondo[0] = true;
                contenedorPagina.repaint();
            }
            postDescargaPaginaPubli(f, directorioFotos, nombrePagina, indiceNoticia, prefixRevistaLocal, alturaPaginas,
                    listaFotos, regiones, numeroPaginas, paginaActual, contenedorPagina, contenedorVista, tabPaginas,
                    snapPagina, listaNavegadores, divideImagen, paginaDetectadaFondo);
        }
    }

    /**
     * Post descarga pagina publi.
     *
     * @param f                   the f
     * @param directorioFotos     the directorio fotos
     * @param nombrePagina        the nombre pagina
     * @param indiceNoticia       the indice noticia
     * @param prefixRevistaLocal  the prefix revista local
     * @param alturaPaginas       the altura paginas
     * @param listaFotos          the lista fotos
     * @param regiones            the regiones
     * @param numeroPaginas       the numero paginas
     * @param paginaActual        the pagina actual
     * @param contenedorPagina    the scroll container pagina
     * @param contenedorVista     the imagen vista
     * @param tabPaginas          the tab paginas
     * @param snapPagina          the snap pagina
     * @param listaNavegadores    the hashtable
     * @param paginaDetectadaFondo the array
     */
    private void postDescargaPaginaPubli(final Form f, final String directorioFotos, final String nombrePagina,
                                         final int indiceNoticia, final int prefixRevistaLocal, final int[] alturaPaginas,
                                         final ArrayList<Integer> listaFotos, final RegionImagen[] regiones, int numeroPaginas, int paginaActual,
                                         final Container contenedorPagina, final Container contenedorVista, final Tabs tabPaginas, final Boolean snapPagina,
                                         final Hashtable<Integer, BrowserComponent> listaNavegadores, final int[] divideImagen, final int[] paginaDetectadaFondo) {
        contenedorPagina.repaint();
        final Label ImagenPubli = vistaImagen(f, prefixRevistaLocal, alturaPaginas, listaFotos, regiones, numeroPaginas,
                paginaActual, directorioFotos + '/' + nombrePagina, contenedorPagina, indiceNoticia, false, tabPaginas,
                listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen);
        final EncodedImage imgPagina = cargaImagen(directorioFotos + '/' + nombrePagina);
        ImagenPubli.getUnselectedStyle().setBgImage(imgPagina);
        // This label becomes the first child of contenedorVista, which dibujaElementos skips when
        // compositing pops.
        contenedorVista.addComponent(ImagenPubli);
        try {
            // The finished view replaces the placeholder at paginaActual with a 200 ms fade.
            contenedorPagina.replaceAndWait(contenedorPagina.getComponentAt(paginaActual), contenedorVista,
                    CommonTransitions.createFade(200), true);
            f.revalidate();
        } catch (NullPointerException nl) {
            System.err.println("ERROR Loading Page");
        }
    }

}
