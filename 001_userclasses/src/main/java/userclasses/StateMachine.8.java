package userclasses;
import com.codename1.components.ImageViewer;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.MediaPlayer;
import com.codename1.io.CSVParser;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.ui.Button;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.list.DefaultListModel;

import generated.StateMachineBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {

    private String nombreApp;
    int prefixRevista;
    String[][] strMeta;
    String indiceSinSeparador;
    private String dispositivoAlt;
    private List<String> dispositivosAltLista;

    //Variables internas para saber el registro al que entra la App, la pagina inicial para el libro, arbol de estados para home y las
    //seccines y reportajes que se mostraran en la pantalla de listado
    int numeroNoticia;

    /**
     * Indices of metadata rows that are shown. Rows not in this list stay hidden.
     */
    private ArrayList<Integer> reportajesIndice;
    ArrayList<Integer> seccionesPersonalizar;
    Boolean grantAnimation;
    Boolean isPortrait;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;

    //Listado de decadencia de idiomas
    private Hashtable<Integer, Integer> listaPrefix;
    //Lista de viedos para sacar al principal
    Hashtable<Integer, Media> listaVideos;
    //Lista de videos en descarga
    ArrayList<String> videosDescargando;

    //Metodo para crear GUI de cuerpo de acuerdo a array de lo solicitado por meta en TAB
    // y aplicando o no personalizacion y los indices de una lista de busqueda
    final void creaGuiNoticias(String[] SeccionesLocal, Container contCrea, Boolean personaliza, ArrayList<Integer> listaBusqueda, Boolean addPortada) {
        int posicionSeccion = 0; //posicionSeccion
        // With personalization, skip ahead to the first section index present in
        // seccionesPersonalizar. Sections not in that list get no header and no grid.
        if (personaliza) {
            //Aplicando personalizacion si la hay
            while (!seccionesPersonalizar.contains(posicionSeccion)) {
                posicionSeccion++;
            }
        }
        Component[] componenteScroll = new Component[1];
        
        //Cargando la portada de la revista
        if (addPortada) {
            // The cover always uses news number 0.
            Component componentePortada = creaComponenteNoticia(0, nombreApp, "Portada", -1);
            Container contenedorGridPortada = new Container(new GridLayout(1, 1));
            contenedorGridPortada.setName("");
            contenedorGridPortada.add(componentePortada);
            contCrea.addComponent(contenedorGridPortada);
        }
        //Agregando el listado de reportajes de acuerdo a la taxonomia
        for (String Seccion : SeccionesLocal) {
            if (personaliza) {
                //Aplicando personalizacion si la hay
                while (!seccionesPersonalizar.contains(posicionSeccion)) {
                    posicionSeccion++;
                }
            }
            int cantidadComponentes = 0; //cantidad componentes
            if (listaBusqueda.isEmpty()) {
                // The last row of strMeta is never treated as a report. Column 2 holds the section
                // index as text, and only rows whose index is in reportajesIndice are shown.
                int sizeMeta = strMeta.length - 1;
                //Eliminando los reportajes ocultos
                for (int z = 0; z < sizeMeta; z++) {
                    if (strMeta[z][2].equals(String.valueOf(posicionSeccion))) {
                        if (reportajesIndice.contains(z)) {
                            cantidadComponentes++;
                        }
                    }
                }
            } else {
                cantidadComponentes = listaBusqueda.size();
            }
            //si no es portrait y es Tablet 2 componentes de ancho
            int columnas;
            int filas;
            if (!Display.getInstance().isPortrait() && Display.getInstance().isTablet()) {
                columnas = 2;
                // Rows are rounded up for two columns. Example: 5 reports give 2 + 1 = 3 rows.
                filas = (cantidadComponentes / 2) + cantidadComponentes % 2;
            } else {
                columnas = 1;
                filas = cantidadComponentes;
            }
            // A section with no reports still gets a 1x1 grid, so rows and columns are never zero.
            if (cantidadComponentes < 1) {
                filas = 1;
                columnas = 1;
            }
            GridLayout gridSeccion = new GridLayout(filas, columnas);
            Container contenedorGridSeccion = new Container(gridSeccion);
            contenedorGridSeccion.setName("");
            if (listaBusqueda.isEmpty()) {
//Cargando las secciones
                Container contenedorSeccion = new Container(new BorderLayout());
                contenedorSeccion.setUIID("NoticiasSecciones");
                
                //Generando boton
                Button botonSeccion = new Button(Seccion);
                botonSeccion.setUIID("ContenedorTransparente");
                Label labelSeccion = new Label(Seccion);
                labelSeccion.setUIID("LabelSeccion");
                Label lblFlecha = new Label();
                lblFlecha.setUIID("ComandoAtras");
                Label lblLines = new Label();
                lblLines.setUIID("ComandoAtras");
                Button botonEstilo = new Button();
                botonEstilo.setUIID("ComandoAtras");
                Image Siguiente = FontImage.createMaterial('\ue5ce', botonEstilo.getUnselectedStyle(), 4);
                Image expandMore = FontImage.createMaterial(FontImage.MATERIAL_EXPAND_MORE, botonEstilo.getUnselectedStyle(), 4);
                lblFlecha.setIcon(Siguiente);
                lblLines.setIcon(expandMore);
                contenedorSeccion.addComponent(BorderLayout.WEST, labelSeccion);
                contenedorSeccion.addComponent(BorderLayout.EAST, lblFlecha);

                // The lead component makes the whole header row react to taps through
                // botonSeccion.
                contenedorSeccion.setLeadComponent(botonSeccion);
                contCrea.addComponent(contenedorSeccion);
                // The header is named after its section position.
                contenedorSeccion.setName(posicionSeccion + "");
                contCrea.revalidate();
                //Listener al boton de la seccion para abrir y cerrar con animacion
                final int cantidadComponentesCopia = cantidadComponentes;
                ActionListener listen
                        = new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                // While grantAnimation is false, taps on section headers are
                                // ignored.
                                if (!grantAnimation) {
                                    return;
                                }
                                // Sections with no reports never toggle.
                                if (contenedorGridSeccion.getComponentCount() == 0) {
                                    return;
                                }
                                grantAnimation = false;
                                int posicionContenedor;
                                ComponentAnimation cAnima;
                                ComponentAnimation cAnimaCrea;
                                ComponentAnimation cAnimaSeccion;
                                // A section counts as open when the component right after its
                                // header in contCrea has a GridLayout. Closed grids are removed
                                // from contCrea, and the next header uses a BorderLayout, so this
                                // check tells the two states apart.
                                posicionContenedor = contCrea.getComponentIndex(contenedorSeccion) + 1;
                                Boolean estaAbierto = false;
                                if (contCrea.getComponentCount() > posicionContenedor) {
                                    Container contendorSiguiente = (Container) contCrea.getComponentAt(posicionContenedor);
                                    if (contendorSiguiente.getLayout() instanceof GridLayout) {
                                        estaAbierto = true;
                                    }
                                }
                                int filas = 0;
                                int columnas = 0;
                                if (!estaAbierto) {
                                    //si no es portrait y es Tablet 2 componentes de ancho
                                    if (!Display.getInstance().isPortrait() && Display.getInstance().isTablet()) {
                                        filas = (cantidadComponentesCopia / 2) + cantidadComponentesCopia % 2;
                                        columnas = 2;
                                        Image patronGrande = fetchResourceFile().getImage("patronCarrusel.png");
                                        //for each para agregar a los componentes label lbl4 regular para que aparezcan margenes de seccion
                                        for (Component componente : contenedorGridSeccion) {
                                            Container contComponente = (Container) componente;
                                            Container contLabelAnterior = (Container) contComponente.getComponentAt(0);
                                            Label lblAnterior = (Label) contLabelAnterior.getComponentAt(0);
                                            lblAnterior.setIcon(patronGrande);
                                        }
                                    } else {
                                        filas = cantidadComponentesCopia;
                                        columnas = 1;
                                        Image patronNoticias = fetchResourceFile().getImage("patronNoticias.png");
                                        //for each para agregar a los componentes label lbl4 regular para que aparezcan margenes de seccion
                                        for (Component componente : contenedorGridSeccion) {
                                            Container contComponente = (Container) componente;
                                            Container contLabelAnterior = (Container) contComponente.getComponentAt(0);
                                            Label lblAnterior = (Label) contLabelAnterior.getComponentAt(0);
                                            lblAnterior.setIcon(patronNoticias);
                                        }
                                    }
                                    // The grid is inserted right after its header before the
                                    // layout animation is created, so the animation runs from the
                                    // current positions to the new ones.
                                    contCrea.addComponent(posicionContenedor, contenedorGridSeccion);
                                    contenedorGridSeccion.setLayout(new GridLayout(filas, columnas));
                                    // If the animation cannot be created, the layout change has
                                    // already been made and simply shows without a transition.
                                    try {
                                        cAnimaCrea = contCrea.createAnimateLayout(300);
                                        // The expand-more icon and the arrow swap places: the
                                        // arrow marks an open section, expand-more a closed one.
                                        cAnimaSeccion = contenedorSeccion.createReplaceTransition(lblLines, lblFlecha, CommonTransitions.createFade(300));
                                        cAnima = ComponentAnimation.compoundAnimation(cAnimaCrea, cAnimaSeccion);
                                        contCrea.getAnimationManager().addAnimation(cAnima);
                                    } catch (IllegalArgumentException e) {
                                    }
                                } else {
                                    //Redución del contenedor de reportajes dentro de la seccion
                                    contCrea.removeComponent(contenedorGridSeccion);
                                    // A closed grid keeps its children but leaves contCrea, and
                                    // its LayeredLayout keeps it from being read as open.
                                    contenedorGridSeccion.setLayout(new LayeredLayout());
                                    try {
                                        cAnimaCrea = contCrea.createAnimateLayout(300);
                                        cAnimaSeccion = contenedorSeccion.createReplaceTransition(lblFlecha, lblLines, CommonTransitions.createFade(300));
                                        cAnima = ComponentAnimation.compoundAnimation(cAnimaCrea, cAnimaSeccion);
                                        contCrea.getAnimationManager().addAnimation(cAnima);
                                    } catch (IllegalArgumentException e) {
                                    }
                                }
                                grantAnimation = true;
                            }
                        };
                botonSeccion.addActionListener(listen);
            }

//Inicia el loop de generación de cada cuadro de noticia de acuerdo a las optiones definidas arriba
            if (listaBusqueda.isEmpty()) {
                int sizeMeta = strMeta.length - 1;
                for (int z = 0; z < sizeMeta; z++) {
                    if (strMeta[z][2].equals(String.valueOf(posicionSeccion))) {
                        if (reportajesIndice.contains(z)) {
                            // Metadata row z is shown as news number z + 1, because number 0 is
                            // used by the cover.
                            Component componenteNuevo = creaComponenteNoticia(z + 1, strMeta[z][3], strMeta[z][1], -1);
                            contenedorGridSeccion.addComponent(componenteNuevo);
                            if (z + 1 == numeroNoticia) {
                                componenteScroll[0] = componenteNuevo;
                            }
                        }
                    }
                }
            } else {
                //Se llama por resultado de búsqueda
                Integer prefixAnterior = null;
                int y = 0;
                for (int indiceEncontrado : listaBusqueda) {
                    if (listaPrefix != null && !listaPrefix.isEmpty()) {
                        // listaPrefix must have an entry for every result position from 0 to
                        // listaBusqueda.size() - 1, because a missing key cannot unbox to int.
                        int prefixLista = listaPrefix.get(y);
                        // prefixLista is an int, so this compares values rather than Integer
                        // references.
                        if (prefixAnterior == null || prefixAnterior != prefixLista) {
                            prefixAnterior = prefixLista;
                            // estamos leyendo un archivo para el resto de la iteración
                            // así que recuperamos metadata del iésimo item con cadena
                            CSVParser p = new CSVParser('\t');
                            try {
                                String lanCode = cadenaIdioma;
                                // Overwrites the strMeta field, so after a search it holds the
                                // metadata of the last prefix read. The file name is cadenaIdioma
                                // + prefix + "metadata" + indiceSinSeparador.
                                strMeta = p.parse((Storage.getInstance().createInputStream(lanCode + prefixLista + "metadata" + indiceSinSeparador)), "UTF8");
                            } catch (IOException io) {
                                strMeta = null;
                            }
                        }
                    }
                    // The result position y is passed here, where the listing passes -1.
                    Component componenteNuevo = creaComponenteNoticia(indiceEncontrado + 1, strMeta[indiceEncontrado][3], strMeta[indiceEncontrado][1], y);
                    contenedorGridSeccion.addComponent(componenteNuevo);
                    y++;
                }
            }
            // Grids are added right after their header, so every section starts expanded.
            contCrea.addComponent(contenedorGridSeccion);
            contCrea.revalidate();
            // Advances once per section name, so the order of SeccionesLocal must follow the
            // section indices in strMeta column 2.
            posicionSeccion++;
        }
    }

//Método para crear el abrir una fotografia en grande
    final void abreFotoGrande(Form f, int prefixRevistaLocal, ArrayList<Integer> listaFotos, int indexFoto, int indiceNoticia, int scrollY, Container contenedorPagina, Tabs tabPaginas) {
        final Tabs tabs = tabPaginas;
        // One-element array so the anonymous Command can change it. Only the first close runs, and
        // each opened photo view gets a new flag.
        final Boolean[] permiteCerrar = new Boolean[1];
        permiteCerrar[0] = true;
        String raizHomeLocal = raizHome;
        // Prefixes listed in dispositivosAltLista read their files from baseHome + language +
        // dispositivoAlt instead of raizHome.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + dispositivoAlt + '/';
        }
        // Example: prefix 12, news 3 and indexFoto 1 give raizHomeLocal + "12_revista/3/IMG2.png".
        // Photo files are numbered from 1.
        String directorioFotos = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia;
        final String imagenPath = directorioFotos + '/' + "IMG" + (indexFoto + 1) + ".png";
        final Image imagenGeneral;
        imagenGeneral = fetchResourceFile().getImage("Image.png");
        //Si no encuentra la imagen path original con padre 0 entra y sale sin nada
        if (!FileSystemStorage.getInstance().exists(imagenPath)) {
            System.err.println("No existe: " + imagenPath);
            return;
        }
        final Container contenedorFotoGrande = new Container(new BorderLayout()) {
            @Override
            protected Dimension calcPreferredSize() {
                return new Dimension(Display.getInstance().getDisplayWidth(), Display.getInstance().getDisplayHeight());
            }
        };
        contenedorFotoGrande.setUIID("ContainerMiReceta");
        final BorderLayout bordeContLabel = new BorderLayout();
        bordeContLabel.setCenterBehavior(3);
        Container contLabel = new Container(bordeContLabel);
        contLabel.setUIID("contenedorZoomMargen");
        final ArrayList<Image> imagenesVista = new ArrayList<Image>();
        // Every slot starts with the same placeholder instance. The selection listener checks by
        // identity (==) whether a slot still needs loading, so each photo is loaded at most once.
        for (Integer imagen : listaFotos) {
            imagenesVista.add(imagenGeneral);
        }
        final DefaultListModel modeloFotos = new DefaultListModel(imagenesVista);
        ImageViewer vistaImagen = new ImageViewer() {
            // Tracks whether the pointer moved between press and release, so that drags are left
            // to the viewer's own swipe and only plain taps page. A tap in the outer sixth of the
            // width pages: with a width of 600, x < 100 goes back and x > 500 goes forward.
            Boolean arrastra = false;

            @Override
            public void pointerDragged(int x, int y) {
                super.pointerDragged(x, y);
                arrastra = true;
            }

            @Override
            public void pointerReleased(int x, int y) {
                super.pointerReleased(x, y);
                if (!arrastra) {
                    if (x < (getWidth() / 6)) {
                        if (modeloFotos.getSelectedIndex() > 0) {
                            modeloFotos.setSelectedIndex(modeloFotos.getSelectedIndex() - 1);
                        }
                    } else {
                        if (x > (getWidth() - (getWidth() / 6))) {
                            if (modeloFotos.getSelectedIndex() < (modeloFotos.getSize() - 1)) {
                                modeloFotos.setSelectedIndex(modeloFotos.getSelectedIndex() + 1);
                            }
                        }
                    }
                }
                arrastra = false;
            }
        };
        // No wrap-around. Paging stops at the first and last photo, which matches the arrows shown
        // below.
        vistaImagen.setCycleLeft(false);
        vistaImagen.setCycleRight(false);
        vistaImagen.setImageList(modeloFotos);
        vistaImagen.setImageInitialPosition(0);
        vistaImagen.setUIID("LabelR");

        // listaFotos holds 1-based photo numbers, while indexFoto is 0-based. Preloading starts
        // one position before the tapped photo and loads up to three: the previous one, the tapped
        // one and the next one. Example: at position 4, positions 3, 4 and 5 are loaded. At
        // position 0, posFoto starts at -1, is raised to 0 and cuanto drops to 2, so positions 0
        // and 1 are loaded.
        int posFoto = listaFotos.indexOf(indexFoto + 1);
        posFoto--;
        int cuanto = 3;
        while (posFoto < 0) {
            posFoto++;
            cuanto--;
        }
        if (posFoto > imagenesVista.size() - 1) {
            return;
        }
        for (int x = 0; (x < cuanto) && (posFoto <= imagenesVista.size() - 1); posFoto++, x++) {
            String imagenPathLocal = directorioFotos + '/' + "IMG" + listaFotos.get(posFoto) + ".png";
            creaFoto(posFoto, imagenPathLocal, modeloFotos);
        }
        // The selection listener is only attached further down, so this initial selection does not
        // trigger it. The preload above already covers the neighbours.
        modeloFotos.setSelectedIndex(listaFotos.indexOf(indexFoto + 1));

        //Letre y flechas de paginacion
        Image imageLeft = fetchResourceFile().getImage("ImageLeft.png");
        Image imageRight = fetchResourceFile().getImage("ImageRight.png");
        Label lblLeft = new Label(imageLeft);
        Label lblRight = new Label(imageRight);
        lblLeft.setUIID("Invisible");
        lblRight.setUIID("Invisible");
        contLabel.addComponent(BorderLayout.CENTER, vistaImagen);
        if (modeloFotos.getSelectedIndex() > 0) {
            contLabel.addComponent(BorderLayout.WEST, lblLeft);
        }
        if (modeloFotos.getSelectedIndex() < (modeloFotos.getSize() - 1)) {
            contLabel.addComponent(BorderLayout.EAST, lblRight);
        }
//Evento de cerrado en forma "atras"
        Image imgCierra = fetchResourceFile().getImage("close.png");
        Command cmdCierra = new Command(modeloFotos.getSelectedIndex() + 1 + " de " + modeloFotos.getSize()
        ) {
            public void actionPerformed(ActionEvent evt) {
                if (!permiteCerrar[0]) {
                    return;
                }
                permiteCerrar[0] = false;
                f.removeAllCommands();
                Command Libreria = new Command("Reportajes") {
                    public void actionPerformed(ActionEvent evt) {
                        showForm("Main", f.getBackCommand());
                    }
                };
                f.setBackCommand(Libreria);
                // Restores the page scroll position before the tabs are swapped back in.
                contenedorPagina.scrollRectToVisible(0, scrollY, 1, 1, contenedorPagina);
                findContainer(f).replaceAndWait(contenedorFotoGrande, tabs, CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 300), true);
                // When this news item has an entry in listaVideos, all media in the table are
                // released and the "Publi" form is shown with no outgoing transition.
                if (listaVideos.containsKey(indiceNoticia)) {
                    Enumeration media = listaVideos.elements();
                    while (media.hasMoreElements()) {
                        Media video = (Media) media.nextElement();
                        if (video != null) {
                            video.cleanup();
                        } else {
                            video.pause();
                        }
                    }
                    f.setTransitionOutAnimator(CommonTransitions.createEmpty());
                    showForm("Publi", null);
                }
            }
        };
        f.setBackCommand(cmdCierra);
        cmdCierra.setIcon(imgCierra);
        Button btnCierra = new Button();
        btnCierra.setCommand(cmdCierra);
        btnCierra.setUIID("labelPaquete");

        f.removeAllCommands();
        Container contCierra = new Container(new BorderLayout());
        contCierra.setUIID("contenedorZoomMargen");
        contCierra.addComponent(BorderLayout.WEST, btnCierra);
        // Al cambiar de foto se cargan la seleccionada y sus vecinas, y se actualizan contador y flechas
        modeloFotos.addSelectionListener((anterior, actual) -> {
            int indiceSeleccionado = modeloFotos.getSelectedIndex();
            for (int z = indiceSeleccionado - 1; z <= indiceSeleccionado + 1; z++) {
                if (z < 0 || z >= listaFotos.size()) {
                    continue;
                }
                if (modeloFotos.getItemAt(z) == imagenGeneral) {
                    String imagenPathLocal = directorioFotos + '/' + "IMG" + listaFotos.get(z) + ".png";
                    creaFoto(z, imagenPathLocal, modeloFotos);
                }
            }
            btnCierra.setText(indiceSeleccionado + 1 + " de " + modeloFotos.getSize());
            contLabel.removeComponent(lblLeft);
            contLabel.removeComponent(lblRight);
            if (indiceSeleccionado > 0) {
                contLabel.addComponent(BorderLayout.WEST, lblLeft);
            }
            if (indiceSeleccionado < (modeloFotos.getSize() - 1)) {
                contLabel.addComponent(BorderLayout.EAST, lblRight);
            }
            f.revalidate();
        }
        );

        try {
            contenedorFotoGrande.addComponent(BorderLayout.CENTER, contLabel);
            contenedorFotoGrande.addComponent(BorderLayout.NORTH, contCierra);

            // The swap to the photo view is deferred until pending animations on contenedorPagina
            // have finished.
            contenedorPagina.getAnimationManager().flushAnimation(() -> {
                f.setTransitionInAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 300));
                f.replace(tabs, contenedorFotoGrande, (CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 300)));
                f.revalidateLater();
            });
        } catch (NullPointerException npe) {
        }
        grantAnimation = true;
    }

    //mete la foto grande
    private void creaFoto(int indexFoto, String imagenPath, DefaultListModel modeloFotos) {
        modeloFotos.setItem(indexFoto, cargaImagen(imagenPath));
    }

    //Abre el video grande
    final void abreVideoGrande(Form f, String tituloVideo, int indiceNoticia, Tabs tabPaginas) {
        final Command comandoOriginal = f.getBackCommand();
        Boolean loop = false;
        // An "@" in the title marks a looping video, and the file name is the text before the
        // first "@". Example: "clip.mp4@x" plays "clip.mp4" with loop set.
        if (tituloVideo.indexOf("@") > -1) {
            loop = true;
            tituloVideo = Util.split(tituloVideo, "@")[0];
        }
        String raizHomeLocal = raizHome;
        // Uses the prefixRevista field, not a parameter.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + dispositivoAlt + '/';
        }
        String rutaVideo = raizHomeLocal + prefixRevista + "_revista" + '/' + indiceNoticia + '/' + tituloVideo;
        final Media[] video = new Media[1];
        video[0] = null;
        final Container contenedorVideoGrande = new Container(new BorderLayout());
        contenedorVideoGrande.setUIID("contenedorZoomMargen");
        contenedorVideoGrande.setName("Navegador");
        Image imgCierra = fetchResourceFile().getImage("close.png");
        Button btnCierra = new Button(imgCierra);
        btnCierra.setUIID("botonInvisible");
        Container contCierra = new Container(new BorderLayout());
        contCierra.add(BorderLayout.WEST, btnCierra);
        contenedorVideoGrande.add(BorderLayout.NORTH, contCierra);
        findContainer(f).replaceAndWait(tabPaginas, contenedorVideoGrande, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 300), true);
        // videosDescargando holds news indices as strings. While this index is listed, a spinner
        // is shown and a background thread checks once a second.
        if (!videosDescargando.contains(String.valueOf(indiceNoticia))) {
            video[0] = meteVideo(f, comandoOriginal, rutaVideo, indiceNoticia, contenedorVideoGrande, tabPaginas, loop);
            MediaPlayer mp = new MediaPlayer(video[0]);
            mp.setUIID("contenedorZoomMargen");
            mp.setAutoplay(true);
            mp.setLoop(true);
            contenedorVideoGrande.add(BorderLayout.CENTER, mp);
            contenedorVideoGrande.revalidate();
        } else {
            Container contenedorEspera = new Container(new BorderLayout(2));
            contenedorEspera.add(BorderLayout.CENTER, new InfiniteProgress());
            contenedorVideoGrande.add(BorderLayout.CENTER, contenedorEspera);
            Boolean loopCopia = loop;
            // Espera a que termine la descarga del video para mostrarlo
            new Thread() {
                @Override
                public void run() {
                    boolean videoDescargando = true;
                    while (videoDescargando) {
                        videoDescargando = videosDescargando.contains(String.valueOf(indiceNoticia));
                        if (!videoDescargando) {
                            // The media is created on the background thread, and the player is
                            // swapped in on the EDT through callSerially.
                            video[0] = meteVideo(f, comandoOriginal, rutaVideo, indiceNoticia, contenedorVideoGrande, tabPaginas, loopCopia);
                            Display.getInstance().callSerially(() -> {
                                MediaPlayer mp = new MediaPlayer(video[0]);
                                mp.setUIID("contenedorZoomMargen");
                                mp.setAutoplay(true);
                                mp.setLoop(true);
                                contenedorVideoGrande.replace(contenedorEspera, mp, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 300));
                            });
                        } else {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                            }
                        }
                    }
                }
            }.start();

        }
        Command cmdCierra = new Command("") {
            public void actionPerformed(ActionEvent evt) {
                // video[0] is still null while the download is pending. In that case closing only
                // swaps the view back.
                if (video[0] != null) {
                    video[0].pause();
                    video[0].cleanup();
                    video[0] = null;
                }
                f.removeAllCommands();
                f.setBackCommand(comandoOriginal);
                findContainer(f).replaceAndWait(contenedorVideoGrande, tabPaginas, CommonTransitions.createCoverVertical(true, 300), true);
            }
        };
        cmdCierra.setIcon(imgCierra);
        btnCierra.setCommand(cmdCierra);
        f.setBackCommand(cmdCierra);
    }

    //mete el video grande
    final Media meteVideo(Form f, Command comandoOriginal, String rutaVideo, int indiceNoticia, Container contenedorVideoGrande, Tabs tabPaginas, Boolean loop) {
        // One-element array so the completion callback can reach the media created by this same
        // call.
        final Media[] video = new Media[1];
        video[0] = null;
        try {
            // The completion callback replays the video when looping. Otherwise it releases the
            // media and restores the original back command and tabs.
            video[0] = Display.getInstance().createMedia(rutaVideo, true, () -> {
                if (loop) {
                    video[0].play();
                } else {
                    video[0].cleanup();
                    video[0] = null;
                    f.setBackCommand(comandoOriginal);
                    findContainer(f).replaceAndWait(contenedorVideoGrande, tabPaginas, CommonTransitions.createCoverVertical(true, 300), true);
                }
            }
            );
            video[0].setFullScreen(true);
            video[0].getVideoComponent().setUIID("contenedorZoomMargen");
        } catch (IOException e) {
        }
        // Returns null when createMedia throws IOException.
        return video[0];
    }
}
