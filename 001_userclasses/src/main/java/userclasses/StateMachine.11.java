package userclasses;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Util;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.CN;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Graphics;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.util.UITimer;
import com.dorrovel.RegionImagen;

import generated.StateMachineBase;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {
    int prefixRevista;
    Hashtable<Object, ArrayList<Object>> tablaMarcadores;
    String[][] strMeta;

    private String indicePublicacion;

    private String dispositivoAlt;

    private List<String> dispositivosAltLista;

    ArrayList<Integer> listaNone;
    ArrayList<Integer> listaFlip;
    ArrayList<Integer> listaFade;
    ArrayList<Integer> listadownSlide;
    ArrayList<Integer> listaupSlide;
    ArrayList<Integer> listaleftSlide;
    ArrayList<Integer> listarightSlide;

    private Boolean internetActivo;

    private String baseUrl, raizUrl;
    private String baseFile, raizFile;
    Boolean isPortrait;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;

    private Boolean error;

    private int scrollGlobal;
    int bolOientacionGlobal;
    int cambiaOientacion;

    private int anchoPaginaRevista;

    /**
     * Builds the layered, vertically scrolling view of one item (numbered from 1). Each page is
     * either shown from local files or given a placeholder while it downloads, then optionally
     * animated. A bookmark icon is drawn on top when the item is bookmarked.
     */
    private Container creaPagina(Form f, int prefixRevistaLocal, int indiceNoticia, Tabs tabPaginas
            , Hashtable<Integer, BrowserComponent> listaNavegadores) {
        String raizHomeLocal = raizHome;
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        // Alternate-device paths are used when the field prefixRevista, not prefixRevistaLocal,
        // appears in dispositivosAltLista.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        int paginaActual = 0;
        int[] paginaDetectadaFondo = {0};
        if (listaNone.contains(indiceNoticia)) {
            // remove is given the position from indexOf, not indiceNoticia itself, because passing
            // the int directly would call remove(int) and drop whatever element sits at that
            // position. Only the first occurrence is removed from each list per call.
            listaNone.remove(listaNone.indexOf(indiceNoticia));
        }
        if (listaFlip.contains(indiceNoticia)) {
            listaFlip.remove(listaFlip.indexOf(indiceNoticia));
        }
        if (listaFade.contains(indiceNoticia)) {
            listaFade.remove(listaFade.indexOf(indiceNoticia));
        }
        if (listadownSlide.contains(indiceNoticia)) {
            listadownSlide.remove(listadownSlide.indexOf(indiceNoticia));
        }
        if (listaupSlide.contains(indiceNoticia)) {
            listaupSlide.remove(listaupSlide.indexOf(indiceNoticia));
        }
        if (listaleftSlide.contains(indiceNoticia)) {
            listaleftSlide.remove(listaleftSlide.indexOf(indiceNoticia));
        }
        if (listarightSlide.contains(indiceNoticia)) {
            listarightSlide.remove(listarightSlide.indexOf(indiceNoticia));
        }
        ArrayList<Integer> listaFotos = new ArrayList<Integer>();
        String directorioFotos = new StringBuilder()
                .append(raizHomeLocal).append(prefixRevistaLocal)
                .append("_revista").append('/')
                .append(indiceNoticia).toString();
        // Single-element arrays let the anonymous container and the lambdas below read and update
        // these values, since captured locals must be effectively final.
        EncodedImage imgFondo[] = {null};
        EncodedImage imgFondoSiguiente[] = {null};
        EncodedImage imgFondoAnterior[] = {null};
        int[] controlDetectada = new int[1];

        // height at which the first background image ends, 0 when it fills the screen
        int[] divideImagen = {0};

        controlDetectada[0] = paginaDetectadaFondo[0];

        if (FileSystemStorage.getInstance().exists(new StringBuilder().append(directorioFotos).append('/')
                .append("IMGPF0.png").toString())) {
            imgFondo[0] = cargaImagen(new StringBuilder().append(directorioFotos).append('/')
                    .append("IMGPF0.png").toString());
            if (FileSystemStorage.getInstance().exists(new StringBuilder().append(directorioFotos).append('/')
                    .append("IMGPF1.png").toString())) {
                imgFondoSiguiente[0] = cargaImagen(new StringBuilder().append(directorioFotos).append('/')
                        .append("IMGPF1.png").toString());
            }
            // This is the height the first background takes when scaled to the display width, in
            // integer arithmetic. A 1000x1500 image on a 1080x1920 display gives 1080*1500/1000 =
            // 1620, which is less than 1920, so divideImagen becomes 1620. An image that reaches
            // the bottom of the screen leaves it at 0.
            int altoInicial = (CN.getDisplayWidth() * imgFondo[0].getHeight()) / imgFondo[0].getWidth();
            if (altoInicial < CN.getDisplayHeight()) {
                divideImagen[0] = altoInicial;
            }
        }

        // strMeta rows are indexed from 0, while items start at 1. Column 5 holds one entry per
        // page, separated by ":". Each entry needs "_" followed by an integer animation count,
        // which is parsed in the page loop, so a malformed entry throws NumberFormatException
        // there.
        String estructuraPaginas = strMeta[indiceNoticia - 1][5];
        String cadaPagina[] = Util.split(estructuraPaginas, ":");
        // When the structure contains "+", the width before "x" in the first page's part before
        // "+" overrides anchoPaginaRevista. For "768x1024+..." that width is 768. A width of 0
        // keeps the previous value.
        if (estructuraPaginas.indexOf("+") > -1) {
            String dimensionesPagina = Util.split(cadaPagina[0], "+")[0];
            int anchoDimensiones = Integer.parseInt(Util.split(dimensionesPagina, "x")[0]);
            if (anchoDimensiones != 0) {
                anchoPaginaRevista = anchoDimensiones;
            }
        }
        int numeroPaginas = cadaPagina.length;
        int[] alturaPaginas = new int[numeroPaginas];

        boolean[] existeFondo = {false};
        EncodedImage[] imagenesFondo = new EncodedImage[numeroPaginas];
        // A background is loaded for every page that has an IMGPF file. existeFondo becomes true
        // if any exists, and pages without one keep a null slot.
        for (int i = 0; i < numeroPaginas; i++) {
            if (FileSystemStorage.getInstance().exists(directorioFotos + '/'
                    + "IMGPF"
                    + i + ".png")) {
                imagenesFondo[i] = cargaImagen(directorioFotos + '/'
                        + "IMGPF"
                        + i + ".png");
                existeFondo[0] = true;
            }
        }
        Container contenedorPagina = new Container(new BoxLayout(BoxLayout.Y_AXIS)) {
            EncodedImage imgFondo, imgFondoSiguiente, imgFondoAnterior;
            boolean corrigeInicio = true;
            int pagina;

            @Override
            protected void paintBackground(Graphics g) {
                int ancho;
                int alto;
                int posicionaX;
                int posicionaY;
                int anchoAnterior;
                int altoAnterior;
                int anchoSiguiente;
                int altoSiguiente;
                super.paintBackground(g);
                if (existeFondo[0]) {
                    // Background images are chosen again only on the first paint or when
                    // paginaDetectadaFondo has moved since the last paint. controlDetectada holds
                    // the last value seen.
                    if ((controlDetectada[0] != paginaDetectadaFondo[0]) || corrigeInicio) {
                        controlDetectada[0] = paginaDetectadaFondo[0];
                        if (corrigeInicio) {
                            // On the first paint, the previous slot holds the current page and the
                            // next slot holds the following page, with pagina one ahead. After a
                            // change, previous becomes page - 1, while next and current both hold
                            // the detected page.
                            imgFondoAnterior = imagenesFondo[paginaDetectadaFondo[0]];
                            if (imagenesFondo.length > paginaDetectadaFondo[0] + 1) {
                                imgFondoSiguiente = imagenesFondo[paginaDetectadaFondo[0] + 1];
                            }
                            imgFondo = imagenesFondo[paginaDetectadaFondo[0]];
                            pagina = paginaDetectadaFondo[0] + 1;
                        } else {
                            if (paginaDetectadaFondo[0] > 0) {
                                imgFondoAnterior = imagenesFondo[paginaDetectadaFondo[0] - 1];
                            }
                            imgFondoSiguiente = imagenesFondo[paginaDetectadaFondo[0]];
                            imgFondo = imagenesFondo[paginaDetectadaFondo[0]];
                            pagina = paginaDetectadaFondo[0];
                        }
                        corrigeInicio = false;
                    }
                    // When divideImagen is set, the screen is split. The previous image is clipped
                    // to the band above divideImagen, and the next image to the band below it, at
                    // most pantallaAlto tall.
                    if (divideImagen[0] != 0) {
                        int pantallaAlto = (CN.getDisplayHeight() - divideImagen[0]);
                        if (pantallaAlto > CN.getDisplayHeight()) {
                            pantallaAlto = CN.getDisplayHeight();
                        }
                        // The lower band is shortened to the stored height of page pagina when
                        // that height is known and smaller.
                        if ((alturaPaginas.length > pagina) && (pantallaAlto > alturaPaginas[pagina])) {
                            pantallaAlto = alturaPaginas[pagina];
                        }
                        if (CN.isPortrait()) {
                            if (imgFondoSiguiente != null) {
                                anchoSiguiente = (imgFondoSiguiente.getWidth() * CN.getDisplayHeight()) / imgFondoSiguiente.getHeight();
                                posicionaX = 0;
                                g.setClip(0, divideImagen[0], CN.getDisplayWidth(), pantallaAlto);
                                g.drawImage(imgFondoSiguiente, -posicionaX, 0, anchoSiguiente,CN.getDisplayHeight());
                            }
                            if (imgFondoAnterior != null) {
                                anchoAnterior = (imgFondoAnterior.getWidth() * CN.getDisplayHeight()) / imgFondoAnterior.getHeight();
                                posicionaX = 0;
                                g.setClip(0, 0, CN.getDisplayWidth(), divideImagen[0]);
                                g.drawImage(imgFondoAnterior, -posicionaX, 0, anchoAnterior,CN.getDisplayHeight());
                            }
                        } else {
                            if (imgFondoSiguiente != null) {
                                altoSiguiente = (CN.getDisplayWidth() * imgFondoSiguiente.getHeight()) / imgFondoSiguiente.getWidth();
                                posicionaY = 0;
                                g.setClip(0, divideImagen[0], CN.getDisplayWidth(), altoSiguiente - posicionaY);
                                g.drawImage(imgFondoSiguiente, 0, -posicionaY, CN.getDisplayWidth(), altoSiguiente);
                            }
                            if (imgFondoAnterior != null) {
                                altoAnterior = (CN.getDisplayWidth() * imgFondoAnterior.getHeight()) / imgFondoAnterior.getWidth();
                                posicionaY = 0;
                                g.setClip(0, -posicionaY, CN.getDisplayWidth(), divideImagen[0] + posicionaY);
                                g.drawImage(imgFondoAnterior, 0, -posicionaY, CN.getDisplayWidth(), altoAnterior);
                            }
                        }
                        // The clip is restored to the full display. repaint() then requests
                        // another paint, so the split background keeps being redrawn while
                        // divideImagen is nonzero.
                        g.setClip(0, 0, CN.getDisplayWidth(), CN.getDisplayHeight());
                        repaint();
                    } else {
                        if (imgFondo != null) {
                            if (CN.isPortrait()) {
                                alto = CN.getDisplayHeight();
                                ancho = (CN.getDisplayHeight() * imgFondo.getWidth()) / imgFondo.getHeight();
                                posicionaX = 0;
                                g.drawImage(imgFondo, -posicionaX, 0, ancho, alto);
                            } else {
                                ancho = CN.getDisplayWidth();
                                alto = (CN.getDisplayWidth() * imgFondo.getHeight()) / imgFondo.getWidth();
                                posicionaY = 0;
                                g.drawImage(imgFondo, 0, -posicionaY, ancho, alto);
                            }
                        }
                    }
                }
            }
        };
        contenedorPagina.setUIID("SinMargenes");
        contenedorPagina.setTensileDragEnabled(false);
        contenedorPagina.setScrollableY(true);
        contenedorPagina.setScrollVisible(false);
        ArrayList<RegionImagen[]> arrayRegiones = leeRegionesPagina(indiceNoticia);
        Integer[] conexionesActivas = {0};
        cargaRecursos(f, prefixRevistaLocal, directorioFotos, indiceNoticia, listaFotos, conexionesActivas);
        Boolean snapPagina = false;
        // Snapping is enabled only in portrait, and only when column 6 has at least three
        // comma-separated values with the third being "true".
        if (Util.split(strMeta[indiceNoticia - 1][6], ",").length > 2 && Display.getInstance().isPortrait()) {
            snapPagina = Util.split(strMeta[indiceNoticia - 1][6], ",")[2].equals("true");
        }
        for (int x = 0; x < numeroPaginas; x++) {
            Boolean[] yaDescargadas = {false};
            String nombrePagina = "IMGP" + paginaActual + ".png";
            String nombrePaginaFondo = "IMGPF"
                    + paginaActual + ".png";
            String[] paginasAnimacion = Util.split(cadaPagina[x], "_");
            int animaciones = Integer.parseInt(paginasAnimacion[1]);
            Container contendorVista = new Container(new LayeredLayout());
            if (FileSystemStorage.getInstance().exists(directorioFotos + '/' + nombrePagina)) {
                // Pages beyond the last region entry get null regions.
                RegionImagen[] regiones = arrayRegiones.size() > x ? arrayRegiones.get(x) : null;
                Label ImagenPubli = vistaImagen(f, prefixRevistaLocal, alturaPaginas, listaFotos, regiones, numeroPaginas, paginaActual, directorioFotos + '/' + nombrePagina, contenedorPagina, indiceNoticia, false, tabPaginas
                        , listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen);
                yaDescargadas[0] = true;
                EncodedImage imgPagina = cargaImagen(directorioFotos + '/' + nombrePagina);
                ImagenPubli.getUnselectedStyle().setBgImage(imgPagina);
                contendorVista.addComponent(ImagenPubli);
                contenedorPagina.addComponent(contendorVista);
            } else {
                // With no local file root and no connection, the page becomes an offline panel
                // laid out with BorderLayout.
                if (raizFileLocal == null && !internetActivo) {
                    Container contLoad = sinInternet(f, indiceNoticia, tabPaginas, listaNavegadores);
                    contenedorPagina.setLayout(new BorderLayout());
                    contenedorPagina.addComponent(BorderLayout.CENTER, contLoad);
                } else {
                    if (!FileSystemStorage.getInstance().exists(directorioFotos)) {
                        FileSystemStorage.getInstance().mkdir(directorioFotos);
                    }
                    BorderLayout bordeEspera = new BorderLayout();
                    bordeEspera.setCenterBehavior(2);//el centro debe estar centrado
                    Container contenedorEspera = new Container(bordeEspera) {
                        @Override
                        public void pointerReleased(int x, int y) {
                            // A tap hides the bars when the form's layer holds more than two
                            // components, and shows the top bar otherwise.
                            if (StateMachine.this.findContainerLayer(f).getComponentCount() > 2) {
                                try {
                                    escondeBarras(f, tabPaginas);
                                } catch (IndexOutOfBoundsException in) {
                                    while (StateMachine.this.findContainerLayer(f).getComponentCount() > 0) {
                                        StateMachine.this.findContainerLayer(f).getComponentAt(StateMachine.this.findContainerLayer(f).getComponentCount() - 1);
                                    }
                                    f.revalidate();
                                }
                            } else {
                                showBarraSuperior(f, prefixRevistaLocal, -1, -1, tabPaginas);
                            }
                        }

                        @Override
                        public com.codename1.ui.geom.Dimension calcPreferredSize() {
                            // The placeholder always asks for the full display size, so one page
                            // fills one screen while it loads.
                            return new com.codename1.ui.geom.Dimension(Display.getInstance().getDisplayWidth(), Display.getInstance().getDisplayHeight());
                        }
                    };
                    // An earlier page may have switched the container to BorderLayout for the
                    // offline panel. The loading placeholder must be stacked vertically again.
                    if (contenedorPagina.getLayout() instanceof BorderLayout) {
                        contenedorPagina.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
                    }
                    contenedorEspera.setName("esperando");
                    contenedorEspera.addComponent(BorderLayout.CENTER, cargandoPagina());
                    contenedorPagina.addComponent(contenedorEspera);
                    f.revalidate();
                    RegionImagen[] regiones = arrayRegiones.size() > x ? arrayRegiones.get(x) : null;
                    descargaPaginaPubli(f, prefixRevistaLocal, alturaPaginas, listaFotos, regiones,
                            directorioFotos, nombrePagina, nombrePaginaFondo, numeroPaginas, paginaActual, contenedorPagina, contendorVista, indiceNoticia
                            , tabPaginas, snapPagina, conexionesActivas, listaNavegadores, paginaDetectadaFondo, divideImagen, existeFondo, imagenesFondo);
                    if (x == 0 && FileSystemStorage.getInstance().exists(new StringBuilder().append(directorioFotos).append('/').append("IMGPF0.png").toString())) {
                        imgFondo[0] = cargaImagen(new StringBuilder().append(directorioFotos).append('/').append("IMGPF0.png").toString());
                        contenedorPagina.repaint();
                    }
                    if (animaciones > 0) {
                        for (int t = 1; t <= animaciones; t++) {
                            String nombrePaginaDescarga = "IMGP" + paginaActual + "_" + t + ".png";
                            int index = t;
                            // Animation frames are named IMGP{page}_{t}.png, with t from 1 to
                            // animaciones. Each is fetched from the remote root and stored in the
                            // same directory as the page image.
                            descargaPaginaAnimacion(raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + nombrePaginaDescarga, new StringBuilder().append(raizFileLocal).append(prefixRevistaLocal).append("_revista").append('/').append(indiceNoticia).append('/').append(nombrePaginaDescarga).toString(), directorioFotos + '/' + nombrePaginaDescarga, index, animaciones, yaDescargadas);
                        }
                    }
                }
            }
            Integer[] posAnimacion = {1};
            UITimer[] t = {null};
            int paginaActualAnima = paginaActual;
            if (animaciones > 0) {
                t[0] = new UITimer(() -> {
                    // stop animating once the page has left the form
                    if (contenedorPagina.getComponentForm() == null) {
                        t[0].cancel();
                        return;
                    }
                    // Frames advance only once yaDescargadas is true and this item's tab is
                    // selected. The tab index is indiceNoticia - 1 because items are numbered from
                    // 1.
                    if (!yaDescargadas[0] || tabPaginas.getSelectedIndex() != indiceNoticia - 1) {
                        return;
                    }
                    // This assumes one child per page, in page order. The offline branch can
                    // replace the layout and leave fewer children, so the count is checked first.
                    if (contenedorPagina.getComponentCount() > paginaActualAnima) {
                        Component vista = contenedorPagina.getComponentAt(paginaActualAnima);
                        if (vista instanceof Container && ((Container) vista).getComponentCount() > 0) {
                            // after the last frame the page's own image is shown again
                            String nombreFrame = posAnimacion[0] > animaciones
                                    ? "IMGP" + paginaActualAnima + ".png"
                                    : "IMGP" + paginaActualAnima + "_" + posAnimacion[0] + ".png";
                            String rutaFrame = directorioFotos + '/' + nombreFrame;
                            if (FileSystemStorage.getInstance().exists(rutaFrame)) {
                                ((Container) vista).getComponentAt(0).getUnselectedStyle().setBgImage(cargaImagen(rutaFrame));
                                vista.repaint();
                            }
                        }
                    }
                    // The position runs from 1 to animaciones, then one step past it, which shows
                    // the page's own image, before wrapping back to 1. With animaciones = 2 and
                    // the one-second timer, the page shows _1, _2, the base image, then _1 again:
                    // a three-second cycle.
                    posAnimacion[0] = posAnimacion[0] > animaciones ? 1 : posAnimacion[0] + 1;
                });
                // Repeats every 1000 ms and is tied to form f.
                t[0].schedule(1000, true, f);
            }
            paginaActual++;
        }
        contenedorPagina.setSnapToGrid(snapPagina);
        // Scroll is restored once, when this item is the one whose orientation changed or after an
        // error. bolOientacionGlobal is then cleared so the restore does not repeat.
        if ((cambiaOientacion == indiceNoticia && bolOientacionGlobal != 0) || error) {
            if (bolOientacionGlobal == 2) {
                // Mode 2 rescales the saved offset by width over height. On a 1080x1920 display,
                // 1000 px becomes 1000*1080/1920 = 562.
                scrollGlobal = (scrollGlobal * Display.getInstance().getDisplayWidth()) / Display.getInstance().getDisplayHeight();
            }
            bolOientacionGlobal = 0;
            if (error) {
                // After an error, the scroll is deferred to a later EDT cycle through
                // callSerially.
                Display.getInstance().callSerially(() -> {
                    contenedorPagina.scrollRectToVisible(0, scrollGlobal, 1, 1, contenedorPagina);
                });
            } else {
                contenedorPagina.scrollRectToVisible(0, scrollGlobal, 1, 1, contenedorPagina);
            }
        }
        Container contenedorCapasPagina = new Container(new LayeredLayout());
        contenedorCapasPagina.addComponent(contenedorPagina);
        // Bookmarks are keyed by the magazine prefix and hold item numbers. contains compares the
        // boxed indiceNoticia by value.
        ArrayList<Object> listaMarcadores = tablaMarcadores.get(prefixRevista);
        if (listaMarcadores != null) {
            if (listaMarcadores.contains(indiceNoticia)) {
                Container contMarcador = new Container(new BorderLayout());
                Label lblMarcador = new Label();
                lblMarcador.setUIID("Marcador");
                FontImage.setMaterialIcon(lblMarcador, FontImage.MATERIAL_BOOKMARK, 10);
                contMarcador.addComponent(BorderLayout.NORTH, FlowLayout.encloseRight(lblMarcador));
                contenedorCapasPagina.addComponent(contMarcador);
            }
        }
        return contenedorCapasPagina;
    }

    /**
     * Parses column 4 of an item's metadata into one region array per page. Pages are separated by
     * "*", regions by ".-", and each region reads "x1,y1__x2,y2==target".
     */
    final ArrayList<RegionImagen[]> leeRegionesPagina(int indiceNoticia) {
        ArrayList<RegionImagen[]> arrayRegiones = new ArrayList<>();
        String datosBrutos = strMeta[indiceNoticia - 1][4];
        String principalDatosBrutos[] = Util.split(datosBrutos, "*");
        for (String bruto : principalDatosBrutos) {
            String parteDatosBrutos[] = Util.split(bruto, ".-");
            RegionImagen[] regionesImagen = new RegionImagen[parteDatosBrutos.length];
            for (int x = 0; x < parteDatosBrutos.length; x++) {
                String parteDatos[];
                // An entry without "==" becomes a placeholder region, with -1 coordinates and an
                // empty URL, so array positions stay aligned with the entries.
                if (parteDatosBrutos[x].indexOf("==") < 0) {
                    regionesImagen[x] = new RegionImagen(-1, -1, -1, -1, "");
                } else {
                    parteDatos = Util.split(parteDatosBrutos[x], "==");
                    String URL = parteDatos[1];
                    String Coordenadas = parteDatos[0];
                    parteDatos = Util.split(Coordenadas, "__");
                    String coordenadasInicio = parteDatos[0];
                    String coordenadasFinal = parteDatos[1];
                    parteDatos = Util.split(coordenadasInicio, ",");
                    String XcoordenadaInicio = parteDatos[0];
                    String YcoordenadaInicio = parteDatos[1];
                    parteDatos = Util.split(coordenadasFinal, ",");
                    String XcoordenadaFinal = parteDatos[0];
                    String YcoordenadaFinal = parteDatos[1];
                    // Non-numeric coordinates throw NumberFormatException, which aborts parsing
                    // for the whole item.
                    regionesImagen[x] = new RegionImagen(Integer.parseInt(XcoordenadaInicio), Integer.parseInt(YcoordenadaInicio), Integer.parseInt(XcoordenadaFinal), Integer.parseInt(YcoordenadaFinal), URL);
                }
            }
            arrayRegiones.add(regionesImagen);
        }
        return arrayRegiones;
    }

}
