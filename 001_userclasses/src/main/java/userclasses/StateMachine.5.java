package userclasses;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.SpanLabel;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.URLImage;
import com.codename1.ui.animations.BubbleTransition;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;

import generated.StateMachineBase;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {

    int prefixRevista;
    private int numero; //Número de revistas por estantería

    private int posicionLibreria;

    private Dialog dlgPrevio; // Dialog para mostrar opciones de cada revista desde la página principal;

    String indiceSinSeparador;

    ArrayList<Boolean> librosDescargados; //Lista con las revistas descargadas a biblioteca
    List<String> ordenRevistas; //Lista con el orden de descarga de las revistas

    Hashtable<Integer, String> hashTitulos; //Títulos obtenidos de los metaDatos
    Hashtable<Integer, String> hashDescripciones; //Descripciones obtenidas de los metaDatos
    Hashtable<Integer, String> hashPagos; //Precios obtenidos de los metaDatos

    Hashtable<Integer, String> hashPortadaOculta; //Hash con las cabeceras que no queremos mostrar
    private Hashtable<Integer, String> hashNumeroOculto;

    // Lista con qué revistas queremos mostrar vistas previas
    ArrayList<Integer> listPreview;

    private String dispositivoAlt;
    private List<String> dispositivosAltLista;

    int numeroNoticia;

    private Boolean comprobandoRed;
    private Boolean internetActivo;

    Boolean isPortrait;
    String raizHome;

    private String baseHome;

    static String cadenaIdioma;


    /**
     * Función principal que crea las entradas de una revista destacada en la librería
     *
     * @param f,                      Formulario donde se encuentran las entradas
     * @param contenedor,             contenedor dentro del estante
     * @param revistaNumero,          número de la revista
     * @param imagenCargandoGrande,   imagen de carga de descarga
     * @param portadaOculta,          indica si la revista se abre sin portada
     */
    private void creaRevistaDestacada(Form f, Container contenedor, int revistaNumero, Image imagenCargandoGrande, boolean portadaOculta) {

        /*
         * Proporción 800x600
         */

        int factorAltura;

        /*
         * Asignación o no de factor de la altura
         */

        if (CN.isPortrait()) {
            factorAltura = 3;
        } else {
            factorAltura = 2;
        }

        /*
         * Redimensionamiento a los tamaños de la portada de cada celda
         */
        int altura = CN.getDisplayHeight() / factorAltura;
        // Cover cells keep a 600x800 ratio with integer maths. For example, a height of 1200 in
        // portrait gives 400, and the width is then 300.
        final int anchura = (altura * 600 / 800);

        /*
         * Instanciación de la etiqueta con la portada
         */

        Label lblPortada = new Label(){
            @Override
            protected Dimension calcPreferredSize() {
                return new Dimension(anchura, altura);
            }
        };


        lblPortada.setUIID("botonRecetas");

        lblPortada.getAllStyles().setBgImage(imagenCargandoGrande);

        Container contPortada = new Container(new LayeredLayout()); //Container donde se muestra la portada
        contPortada.add(lblPortada);

        Label lblTitulo = new Label();
        lblTitulo.setUIID("ContainerSplash");

        TextArea lblDescripcion = new TextArea();
        lblDescripcion.setEditable(false);


        lblDescripcion.setUIID("MultiLine2");


        Container contMeta = new Container(new BoxLayout(BoxLayout.Y_AXIS));


        /*
         * Incorporación del título y la descripción si estos se encuentran dentro de los metaDatos
         */


        if (hashTitulos.containsKey(revistaNumero)) {
            lblTitulo.setText(hashTitulos.get(revistaNumero));
            contMeta.add(lblTitulo);
        }

        if (hashDescripciones.containsKey(revistaNumero)) {
            lblDescripcion.setText(hashDescripciones.get(revistaNumero));
            contMeta.add(lblDescripcion);
        }

        Container contMetaBotones = new Container(new BorderLayout());
        // These are one-element arrays so the lambdas can capture them while the branches below
        // still replace the button. The listener reads btnAbrir[0] at click time, so it gets the
        // button that was finally added.
        Button btnAbrir[] = new Button[]{new Button("Abrir")};
        btnAbrir[0].setUIID("ButtonMainDestacado");
        Button btnAlternativo[] = new Button[]{null};

        Container contBotones = new Container(new BoxLayout(BoxLayout.X_AXIS));

        //Comprobación de Metadatos

        Boolean descargaCompleta = false;

        // A revista counts as fully downloaded only when its metadata key for this language and
        // index is in Storage.
        if (Storage.getInstance().exists(cadenaIdioma + revistaNumero + "metadata" + indiceSinSeparador)) {
            descargaCompleta = true;

        }

        //Referencias de pago

        String strPago;
        String precio = "";
        String moneda = "";
        String sku = "";

        /*
         *Descomposición de la cadena del precio en un string que contiene el precio,la moneda y el SKU de la revista
         */

        if (hashPagos.containsKey(revistaNumero)) {
            strPago = hashPagos.get(revistaNumero);
            // The price entry must hold at least three '+'-separated parts, in the order price,
            // currency and SKU, or the indexing below throws. For example, "2.99+€+abc" shows
            // "2.99€" on the button.
            precio = Util.split(strPago, "+")[0];
            moneda = Util.split(strPago, "+")[1];
            sku = Util.split(strPago, "+")[2];
        }

        final String skuFinal = sku;

        // This is a one-element array so the listener and abreRevistaDestacada share one mutable
        // flag, since a lambda can only capture effectively final locals.
        boolean[] pagado = {false};

        // A revista counts as paid only when the paid list is stored and contains its number. The
        // true set just before is always overwritten by contains.
        if (Storage.getInstance().exists(cadenaIdioma + "pagos" + indiceSinSeparador)) {
            pagado[0] = true;
            ArrayList<Integer> listPagos = (ArrayList) Storage.getInstance().readObject(cadenaIdioma+ "pagos" + indiceSinSeparador);
            pagado[0] = listPagos.contains(revistaNumero);
        }

        //Una revista de pago puede estar descargada, sin descargar o pagada

        if (descargaCompleta) {
            btnAlternativo[0] = new Button("Eliminar");
            btnAlternativo[0].setUIID("ButtonMainDestacado");
            btnAlternativo[0].addActionListener(e -> {
                borraListaDescargas(revistaNumero, f, imagenCargandoGrande, contBotones, btnAlternativo);

            });

        } else if (hashPagos != null) {

            // A price button appears only when there is a price entry with a non-empty SKU and the
            // revista is unpaid. Any other case opens directly.
            if (hashPagos.containsKey(revistaNumero) && !sku.equals("") && !pagado[0]) {

                //Revista de pago

                btnAbrir[0] = new Button(precio + moneda);
                btnAbrir[0].setUIID("ButtonPagoDestacada");

                if (listPreview.contains(revistaNumero)) {
                    btnAlternativo[0] = new Button("Vista previa");
                    btnAlternativo[0].setUIID("ButtonMainDestacado");
                    btnAlternativo[0].addActionListener(e -> {

                        prefixRevista = revistaNumero;
                        botonPrevia("Fichero", prefixRevista);
                    });

                }

            } else {
                btnAbrir[0] = new Button("Abrir");
                btnAbrir[0].setUIID("ButtonMainDestacado");
            }
        } else {
            btnAbrir[0] = new Button("Abrir");
            btnAbrir[0].setUIID("ButtonMainDestacado");
        }

        //Se inicializan los Listener del botón abrir y prima de descarga dependiendo de si es o no de pago

        btnAbrir[0].addActionListener(e -> {

            prefixRevista = revistaNumero;

            // The current form's back command is cleared before the revista opens.
            CN.getCurrentForm().setBackCommand(null);

            abreRevistaDestacada(btnAbrir[0], portadaOculta, 0, skuFinal, contBotones, pagado);

        });

        contBotones.add(btnAbrir[0]);
        if (btnAlternativo[0] != null) {
            contBotones.add(btnAlternativo[0]);
        }

        contMetaBotones.add(BorderLayout.CENTER, contMeta).add(BorderLayout.SOUTH, contBotones);

        Container contDestacada = new Container(new BorderLayout());

        contDestacada.setUIID("FondoPortadaDestacada");
        contDestacada.add(BorderLayout.WEST, contPortada);

        // On tablets the title, description and buttons sit beside the cover; on phones they go
        // below it.
        if (CN.isTablet()) {
            contDestacada.add(BorderLayout.CENTER, contMetaBotones);
        } else {
            contDestacada.add(BorderLayout.SOUTH, contMetaBotones);
        }


        // Index 0 puts the featured entry before anything already in contenedor.
        contenedor.addComponent(0, contDestacada);
        contenedor.revalidate();
    }

    /**
     * Crea el panel principal de la librería con todas las revistas descargadas
     **/

    private void creaLibreriaDescargadas(Form f, Image imagenCargandoPortada) {

        // This is a local copy so that switching to the alternate device root does not change the
        // raizHome field.
        String raizHomeLocal = raizHome;

        Boolean fondoEstante = true;
        /*
         * Inicialización de variables para la creación de contenedores y del primer estante dentro de la librería
         */

        findContainer8(f).removeAll();

        int revDescargadas = 0;
        Container contenedorGrid = null;

        // Este bucle guarda en un container el Botón correspondiente con cada revista y los mete en un contenedor con el componente superior GridLayout (numero columnas)
        for (int x = 0; x < librosDescargados.size(); x++) {

            if (librosDescargados.get(x)) {

                int revistaNumero;

                // When ordenRevistas is missing or shorter than the flag list, the number is
                // counted down from the list size. For example, with 5 flags, x = 0 gives 5 and x
                // = 4 gives 1, so the highest number comes first.
                if (ordenRevistas == null || ordenRevistas.size() < x + 1) {
                    revistaNumero = librosDescargados.size() - x;
                } else {
                    revistaNumero = Integer.parseInt(ordenRevistas.get(x));
                }

                // Hidden numbers are skipped before revDescargadas is incremented, so they take no
                // shelf slot and do not count towards the empty-library check.
                if (hashNumeroOculto.containsKey(revistaNumero) && hashNumeroOculto.get(revistaNumero).equals("true")) {
                    continue;
                }

                // Numbers listed for the alternate device read their covers from the language and
                // device subfolder under baseHome.
                if (dispositivosAltLista.contains(String.valueOf(revistaNumero))) {
                    raizHomeLocal = baseHome + cadenaIdioma + '/'+dispositivoAlt+'/';
                }


                String directorioFotos = raizHomeLocal + revistaNumero + "_revista";
                int factorAltura;

                if (Display.getInstance().isPortrait()) { //Fijamos el factor diviso de la altura según la orientación del dispositivo
                    factorAltura = 5;
                } else {
                    factorAltura = 3;
                }

                /*
                 * Instanciación con las medidas reales teniendo en cuenta que el 'Content' es un factor diviso de la Altura y la anchura (proporción de la imagen)
                 */

                int altura = Display.getInstance().getDisplayHeight() / factorAltura;
                // For example, a 1000 px portrait display gives 200 px high and 150 px wide
                // covers.
                final int anchura = (altura * 600 / 800); //600 y 800 son anchura y altura de la imagen de portada


                /*
                 * Redimensionamiento a los tamaños de la portada de cada celda
                 */


                String urlPortada = "http://xxx";


                URLImage imgUrl;
                imgUrl = cargaImagenURL(directorioFotos+'/'+"portada.png", urlPortada, imagenCargandoPortada);


                /*
                 * Instanciación del componente Botón. Este controlará después la acción
                 */
                Button btnPortada = new Button() {

                    @Override
                    protected Dimension calcPreferredSize() {
                        return new Dimension(anchura, altura);
                    }
                };

                btnPortada.setUIID("botonRecetas");
                btnPortada.setName("BotonPortadaDesc" + revistaNumero);

                btnPortada.getAllStyles().setBgImage(imgUrl);

                /*
                 * Definición del command para controlar la acción del botón.
                 * Este comando abre la revista indicada, saltando la portada si está oculta
                 */

                Command comandoPortada = new Command("") {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        prefixRevista = revistaNumero;

                        boolean portadaOculta = false;
                        if (hashPortadaOculta.containsKey(prefixRevista)) {
                            if (hashPortadaOculta.get(prefixRevista).equals("true")) {
                                portadaOculta = true;
                            }
                        }

                        posicionLibreria = 1;
                        // 1 starts after the cover when it is hidden, matching the index rule used
                        // when opening from the dialog.
                        numeroNoticia = portadaOculta ? 1 : 0;

                        seccionesMetadata(null, 1, revistaNumero);

                        showForm("Publi", null);
                    }

                };

                /*
                 * Asociación del command control con el componente Botón.
                 * El comando contiene el Listener con la acción
                 */

                btnPortada.setCommand(comandoPortada);

                /*
                 * Instanciación del container que contiene el botón. Es necesario para darle tamaño específico al button
                 */

                Container contenedorLayered = new Container(new LayeredLayout());
                // With the button as lead component, touches anywhere in the container are handled
                // by the button.
                contenedorLayered.setLeadComponent(btnPortada); //Le damos el componente principal
                contenedorLayered.addComponent(btnPortada); //Añadimos el botón

                final SpanLabel[] lblTituloMeta = {null};


                if (hashTitulos.containsKey(revistaNumero)) {
                    lblTituloMeta[0] = new SpanLabel(hashTitulos.get(revistaNumero));
                    lblTituloMeta[0].setTextUIID("NoMostrarMas");
                }


                Container portadaConTitulo = new Container(new BorderLayout()) {

                    @Override
                    protected Dimension calcPreferredSize() {
                        // When there is a title, the cell grows by the title's preferred height so
                        // the cover keeps its full size above it.
                        if (lblTituloMeta[0] == null) {
                            return super.calcPreferredSize();
                        } else {
                            return new Dimension(anchura, altura + lblTituloMeta[0].getPreferredH());
                        }
                    }
                };


                portadaConTitulo.add(BorderLayout.NORTH, contenedorLayered);
                if (lblTituloMeta[0] != null) {
                    portadaConTitulo.add(BorderLayout.CENTER, lblTituloMeta[0]);
                }

                portadaConTitulo.revalidate();

                Container contenedorFlow = new Container(new FlowLayout(FlowLayout.CENTER));
                contenedorFlow.addComponent(portadaConTitulo);


                /*
                 * Valor para indicar que se ha acabado de meter 'numero' botones dentro del contenedor. En ese caso deberá crearse un container nuevo y meter todo lo anterior en un container superior
                 */

                if (revDescargadas % numero == 0) {

                    contenedorGrid = new Container(new GridLayout(1, numero));


                    if (fondoEstante) {
                        contenedorGrid.setUIID("EstanteUno");
                    } else {
                        contenedorGrid.setUIID("EstanteDos");
                    }


                    // Rows alternate between the two shelf styles, starting with EstanteUno.
                    fondoEstante = !fondoEstante;

                    try {

                        findContainer8(f).setLayout(new BoxLayout(BoxLayout.Y_AXIS));
                        findContainer8(f).setScrollableY(true);
                        findContainer8(f).addComponent(contenedorGrid);

                    } catch (IllegalArgumentException il) {
                        System.err.println("Illegal Argument Exception");
                        il.printStackTrace();

                    }

                }

                // revDescargadas starts at 0, so the first visible entry always creates a row and
                // this check only matters before that point.
                if (contenedorGrid != null) {
                    contenedorGrid.addComponent(contenedorFlow);

                }

                revDescargadas++;

            }

        }

        /*
         * En caso de no haber ninguna blibloteca descargada crea un container sin componentes interactivos con un mensaje
         */


        if (revDescargadas == 0) {
            // The empty panel is shown only when no visible downloaded entry was added.
            creaPanelVacio(f);
        }


    }


    /**
     * Función para crear el layer de mensaje cuando la librería está vacía
     **/

    private void creaPanelVacio(Form f){


        Label lblLabelInfo = new Label();
        lblLabelInfo.setUIID("botonInvisible");
        Style s = (UIManager.getInstance().getComponentStyle("LabelSeccion")); //Se fija el tamaño del icono al tamaño del texto
        FontImage imgInfo = FontImage.createMaterial('\ue88e', s, 10);
        lblLabelInfo.setIcon(imgInfo);


        SpanLabel lblRevistas = new SpanLabel("Revistas Descargadas");
        lblRevistas.setTextUIID("LabelPersona");

        SpanLabel lblExplica = new SpanLabel("En este panel aparecerán las revistas que hayas descargado a la librería        ");
        lblExplica.setTextUIID("LabelPersonaMini");

        Container contMensajes = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contMensajes.add(FlowLayout.encloseCenter(lblRevistas)).add(FlowLayout.encloseCenter(lblExplica));
        contMensajes.setUIID("ContainerPersona");

        LayeredLayout ll = new LayeredLayout();
        Container contVacioLayer = new Container(new LayeredLayout());
        contVacioLayer.addAll(contMensajes, lblLabelInfo);


        if (CN.isTablet()) {
            // On tablets the icon is offset by a quarter of its size. For example, an 80 px icon
            // gives a 20 px offset.
            ll.setInsets(lblLabelInfo, imgInfo.getHeight() / 4 + "px auto auto " + imgInfo.getWidth() / 4 + "px");
        } else {
            ll.setInsets(lblLabelInfo, "0px auto auto 0px");
        }

        ll.setReferenceComponents(lblLabelInfo, contMensajes);

        // The empty panel replaces the layout with BorderLayout, while adding a shelf row sets it
        // back to a vertical BoxLayout.
        findContainer8(f).setLayout(new BorderLayout());
        findContainer8(f).addComponent(BorderLayout.CENTER, FlowLayout.encloseCenterMiddle(contVacioLayer));
    }

    /**
     * Crea el Dialog al clickar en un libro de la biblioteca
     **/

    private void accionPortada(Form f, int revistaNumeroLocal, Container contenedorLayered, Button btnPortada, Image imagen, Image imagenCargandoPortada, boolean portadaOculta) {

        /*
         * Define el Dialog al pulsar en la portada
         */

        prefixRevista = revistaNumeroLocal;
        //Creamos un Dialog
        dlgPrevio = new Dialog();


        dlgPrevio.setBackCommand(new Command("") {

                                     @Override
                                     public void actionPerformed(ActionEvent evt) {
                                         dlgPrevio.dispose();
                                     }


                                 }

        );

        // Tapping outside the dialog closes it.
        dlgPrevio.setDisposeWhenPointerOutOfBounds(true);

        dlgPrevio.setLayout(new GridLayout(1, 1));
        dlgPrevio.setTensileDragEnabled(false);

        // The bubble animates from the component with this name.
        BubbleTransition bubbleUno = new BubbleTransition(300, "BotonPortada" + revistaNumeroLocal);
        bubbleUno.setRoundBubble(false);

        dlgPrevio.setTransitionInAnimator(bubbleUno);
        dlgPrevio.setTransitionOutAnimator(bubbleUno);

        Image imagenPulsada;

        String raizHomeLocal = raizHome;

        if (dispositivosAltLista.contains(String.valueOf(revistaNumeroLocal))) {
            raizHomeLocal = baseHome+ cadenaIdioma + '/'+dispositivoAlt+'/';
        }

        String directorioFotos = raizHomeLocal + revistaNumeroLocal + "_revista";
        // The large cover is preferred, then the small one, then the loading image, so
        // imagenPulsada is never left unassigned.
        if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portadaGrande.png")){
            imagenPulsada = cargaImagen(directorioFotos+'/'+"portadaGrande.png");

        } else if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.png")){
            imagenPulsada=cargaImagen(directorioFotos+'/'+"portada.png");

        } else{
            imagenPulsada=imagenCargandoPortada;

        }

        if (imagen == null) {
            imagen = imagenPulsada;
        }

        final Image imagenCopia = imagen;

        //Calculamos el alto y ancho de la imagen en proporción al display disponible
        int altura = (Display.getInstance().getDisplayHeight() / 2);
        // The width follows the chosen image's own aspect ratio. For example, a 1000 px display
        // gives 500 high, and a 600x800 image then gives 375 wide. The image height must not be
        // zero.
        final int anchura = (altura * imagenPulsada.getWidth() / imagenPulsada.getHeight());

        Label imagenCuerpo = new Label(){
            @Override
            protected Dimension calcPreferredSize() {
                return new Dimension(anchura, altura);
            }
        };
        imagenCuerpo.getUnselectedStyle().setBgImage(imagenPulsada);

        Container cuerpoDialog = new Container(new BorderLayout());

        cuerpoDialog.addComponent(BorderLayout.CENTER, imagenCuerpo);

        //Necesario comprobar si la descarga está completa
        Boolean descargaCompleta = false;

        if (Storage.getInstance().exists(cadenaIdioma + prefixRevista + "metadata" + indiceSinSeparador)) {
            descargaCompleta = true;

        }

        Button descargar;
        Button previa = null;
        Button preview = null;

        Container previaContainer = new Container(new LayeredLayout());

        if (descargaCompleta) {

            previa = new Button("Abrir");

            previaContainer.addComponent(previa);
            /*
             * Command para definir acción de la prima de descarga
             */
            previa.addActionListener(e -> {

                // The back command is cleared and the dialog disposed before the Publi form is
                // shown.
                CN.getCurrentForm().setBackCommand(null);

                dlgPrevio.dispose();
                posicionLibreria = 1;
                numeroNoticia = portadaOculta ? 1 : 0;
                seccionesMetadata(null, 1, prefixRevista);
                showForm("Publi", null);

            });

            descargar = new Button("Eliminar");
            descargar.setUIID("ButtonMain");

            descargar.addActionListener(e -> {

                borraRev(contenedorLayered, f, imagenCargandoPortada, btnPortada, imagenCopia);

            });


        } else {

            String strPago;
            String precio = "";
            String moneda = "";
            String sku = "";

            if (hashPagos.containsKey(revistaNumeroLocal)) {
                strPago = hashPagos.get(revistaNumeroLocal);
                precio = Util.split(strPago, "+")[0];
                moneda = Util.split(strPago, "+")[1];
                sku = Util.split(strPago, "+")[2];
            }

            Boolean pagado = false;

            if (Storage.getInstance().exists(cadenaIdioma + "pagos" + indiceSinSeparador)) {
                pagado = true;
                ArrayList<Integer> listPagos = (ArrayList) Storage.getInstance().readObject(cadenaIdioma+ "pagos" + indiceSinSeparador);
                pagado = listPagos.contains(revistaNumeroLocal);

            }

            final String skuFinal = sku;


            if (hashPagos.containsKey(revistaNumeroLocal) && !sku.equals("") && !pagado) {

                descargar = new Button(precio + moneda);
                descargar.setUIID("ButtonPrevio");

                descargar.addActionListener(e -> {

                    abreRevistaPago(revistaNumeroLocal);

                });
                if (listPreview.contains(revistaNumeroLocal)) {

                    preview = new Button("Vista previa");

                    final Button previewCopia = preview;

                    preview.addActionListener(e -> {

                        botonPrevia("Dialog", prefixRevista);
                        dlgPrevio.dispose();
                        // After opening the preview, its button is set back to the default style.
                        previewCopia.setUIID("Button");

                    });

                }

            } else {
                descargar = new Button("Abrir");
                descargar.setUIID("ButtonMain");


                descargar.addActionListener(e -> {

                    intentaAbrir(descargar);

                });
            }
        }

        Container contDialog = new Container(new BorderLayout());
        /*
         * Creación del Estilo del dialog desde código para darle el estilo y el tamaño deseado
         */


        Container dialogComponentes = new Container(new BorderLayout());

        //se crea una etiqueta para indicar que hay más info


        Button info = new Button("+ info");
        info.setUIID("ButtonMainRojo");

        //Se puede crear un container interior que engloba dos botones o solo uno
        Container botonesDialog;


        if (previa == null && preview == null) {

            botonesDialog = new Container(new GridLayout(1, 1));

            // With a description, a second column is made for the "+ info" button.
            if (hashDescripciones.containsKey(revistaNumeroLocal)) {
                botonesDialog.setLayout(new GridLayout(1, 2));
            }
            // The button is given the same height as a progress indicator, so both keep one size
            // in the row.
            Component.setSameHeight(new InfiniteProgress(), descargar);
            botonesDialog.addComponent(descargar);
        } else {

            if (preview != null) {
                preview.setUIID("ButtonMain");

                botonesDialog = new Container(new GridLayout(1, 2));

                // With a description, a second row holds "+ info" under the preview and price
                // buttons.
                if (hashDescripciones.containsKey(revistaNumeroLocal)) {
                    botonesDialog.setLayout(new GridLayout(2, 2));
                    // This adds a small top margin so "+ info" stands apart from the row above it.
                    info.getAllStyles().setMarginUnit(new byte[]{1});
                    info.getAllStyles().setMarginTop(1);


                }

                botonesDialog.addComponent(preview);
                botonesDialog.addComponent(descargar);


                Component.setSameHeight(new InfiniteProgress(), preview, descargar);
            } else {
                previa.setUIID("ButtonMain");

                botonesDialog = new Container(new GridLayout(1, 2));

                if (hashDescripciones.containsKey(revistaNumeroLocal)) {
                    botonesDialog.setLayout(new GridLayout(2, 2));
                    info.getAllStyles().setMarginUnit(new byte[]{1});
                    info.getAllStyles().setMarginTop(1);


                }

                botonesDialog.addComponent(previaContainer);
                botonesDialog.addComponent(descargar);

                Component.setSameHeight(new InfiniteProgress(), previa, descargar);
            }

        }

        if (hashDescripciones.containsKey(revistaNumeroLocal)) {


            botonesDialog.addComponent(info);

            info.addActionListener(e -> {

                accionMasInfo(revistaNumeroLocal, imagenCopia, contDialog, dialogComponentes);

            });

        }


        /*
         * Componentes del dialog (Label imagen y botón  y asignación del estilo)
         */

        dialogComponentes.add(BorderLayout.CENTER, cuerpoDialog);
        dialogComponentes.add(BorderLayout.SOUTH, botonesDialog);
        dialogComponentes.setUIID("dialogoOpcionesBajo");


        contDialog.add(BorderLayout.CENTER, dialogComponentes);


        dlgPrevio.addComponent(contDialog);

        try { //Mostramos el dialog con manejo de error en caso de ser null para resetear las animaciones

            // Dialog.show is modal and blocks until the dialog is disposed. The steps after it
            // therefore run only once the dialog has closed.
            dlgPrevio.show();

        } catch (NullPointerException nl) {
            dlgPrevio.setTransitionInAnimator(CommonTransitions.createEmpty());
            dlgPrevio.setTransitionOutAnimator(CommonTransitions.createEmpty());
            dlgPrevio.show();

        }

        Display.getInstance().invokeAndBlock(() -> {
        });

        /*
         * Tras cerrar el Dialog se vuelve a aplicar la imagen a la portada de la librería
         */

        btnPortada.getAllStyles().setBgImage(imagenPulsada);
        btnPortada.repaint(); //repintar evita artefactos con la animación de entrada y salida

    }

    /**
     * Intenta abrir el form con contenidos segun el ENV
     */

    private void intentaAbrir(Button descargar){

        // internetActivo and comprobandoRed are Boolean objects and must be non-null here, or
        // unboxing throws. A new detection starts only when none is already running.
        if(!internetActivo) { //Se ha detectado no conexión

            if (!comprobandoRed){
                detectaInternet(); //Test para ver si la conexión se ha producido

            }

            if (Dialog.show("Sin Internet", "La aplicación necesita Internet la primera vez que abre una revista", "Reintentar", "Salir")) {

                // Each "Reintentar" calls this method again, so repeated retries nest one call per
                // attempt until the connection is seen or the user leaves.
                intentaAbrir(descargar);

            } else {
                dlgPrevio.dispose();
            }

        } else { //Conexión a Internet

            boolean portadaOculta = false;

            if (hashPortadaOculta.containsKey(prefixRevista)) {
                if (hashPortadaOculta.get(prefixRevista).equals("true")) {
                    portadaOculta = true;
                }

            }

            // Index 1 skips the cover page when the cover is marked hidden; 0 starts at the cover.
            int indice = portadaOculta?1:0;

            abreRevista(descargar, indice);
        }

    }
}
