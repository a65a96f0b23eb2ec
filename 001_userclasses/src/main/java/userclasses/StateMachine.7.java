package userclasses;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.SpanLabel;
import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Util;
import com.codename1.ui.Button;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.UITimer;

import generated.StateMachineBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {
    //Variables de control para conocer con que revista estamos trabajando y mostrar la informacion adecuada
    int prefixRevista;
    //Array strMeta guarda todos los reportajes de la revista. En la posicion 1 de cada reportaje va el titulo
    String[][] strMeta;
    private String indicePublicacion;
    Hashtable<Integer, String> hashPortadaOculta;
    private String baseHome;
    String raizHome;
    private String baseUrl;
    private String raizUrl;
    private String baseFile;
    private String raizFile;
    String[] Secciones;

    int numeroNoticia;
    int numeroNoticiaCarrusel;
    private ArrayList<Integer> reportajesCarrusel;
    Hashtable<Integer, Boolean> buscaNuevoCarrusel;

    Boolean activarSecciones;
    ArrayList<Integer> seccionesPersonalizar;
    private  int posicionPestPersona;
    Boolean primeraEjecucionAbsoluta;
    ArrayList<Integer> primeraEjecucion;

    private Hashtable<Integer, Boolean> permiteCarrusel;

    private Boolean actualizaCarrusel;
    Boolean grantAnimation;
    static String cadenaIdioma;

    private Hashtable<Integer,Integer> listaPrefix;


    private Container getBarraSeccion(Form f, Container contCrea, String Seccion, Boolean global) {
        Command indiceReportajes = new Command(Seccion) {
            @Override
            public void actionPerformed(ActionEvent evt) { //Action en el caso de que se utilize el menu superior
                if (!global) {
                    contCrea.removeAll();
                    Container contBarra=getContainerBarra(f, f.getToolbar());
                    f.getToolbar().setTitleComponent(contBarra);
                    findTabs3(f).setSelectedIndex(0,true);
                } else {
                    // Clearing listaPrefix puts later lists back into single-revista mode.
                    if(listaPrefix!=null) {
                        listaPrefix.clear();
                    }

                    // The transition is set before showForm, so leaving this form slides.
                    f.setTransitionOutAnimator(CommonTransitions.createSlide(0, false, 300));
                    showForm("Main", f.getBackCommand());
                }
            }
        };
        Button btnVuelve = new Button();//Necesito un boton para obtener el estilo del icono en el menu superior
        btnVuelve.setUIID("ComandoAtras");
        // The UIID is set first because the icon takes its size and colour from the button's style
        // when it is created.
        Image back = FontImage.createMaterial('\ue408', btnVuelve.getUnselectedStyle());
        indiceReportajes.setIcon(back);
        btnVuelve.setCommand(indiceReportajes);
        Container containerSeccion = new Container(new BorderLayout());
        containerSeccion.addComponent(BorderLayout.WEST, btnVuelve);
        // Registering the same command as the back command makes the device back key act like the
        // arrow.
        f.setBackCommand(indiceReportajes);
        return containerSeccion;
    }

    boolean previewOn;
    private String dispositivoAlt;
    private List<String> dispositivosAltLista;

    private void actualizaPantallaReportajes(Form f) {
        //Actualizacion de la pantalla para que los ultimos reportajes se actualizan.
        if (!primeraEjecucion.contains(prefixRevista) && listaPrefix != null && listaPrefix.isEmpty() && !previewOn) {
            refreshNoticias(f, false);
        }
        if (!primeraEjecucionAbsoluta) {
            if (!seccionesPersonalizar.isEmpty()) {

                ((Container) findContainer1(f)).removeAll();
                // The chosen names keep the order of Secciones, not the order they were picked:
                // Secciones of 8 with choices [7,1,3] gives Secciones[1], [3], [7].
                String[] SeccionesPersona = new String[seccionesPersonalizar.size()];
                //El array secciones personalizar esta formado por numeros ((de 0 hasta la cantidad /secciones/ personalizadas)
                //por ejemplo [1,3,7], esto quiere decir que se han elegido las secciones 1, 3 y 7
                int z = 0;
                for (int x = 0; x < Secciones.length; x++) {
                    if (seccionesPersonalizar.contains(x)) {
                        //Si la seccion esta incluida se copia su string a la lista de secciones
                        SeccionesPersona[z] = Secciones[x];
                        z++;
                    }
                }
                preparaComponentesPersonaliza(f, SeccionesPersona);

            }

            // This restarts the rotation at the first carousel report. An empty reportajesCarrusel
            // throws IndexOutOfBoundsException, which is swallowed here.
            numeroNoticiaCarrusel = 0;
            try {
                actualizaCarrusel(f);
            }catch(IndexOutOfBoundsException e){

            }

            UITimer t = new UITimer(() -> {
                if(f.getTransitionInAnimator()==null) { //Mientra se este haciendo una Animacion no avanza el carrusel
                    try {
                        actualizaCarrusel(f);
                    } catch (IndexOutOfBoundsException e) {
                        //Excepcion fuera de las listas
                    }
                }
            });
            // Repeats every 4000 ms and is bound to f, so it only ticks while that form is
            // current. A tick is skipped while a transition-in animator is set.
            t.schedule(4000,true,f);

        }
    }

    /**
     * Each section gets an "add" row and a "remove" row. Only one is placed, depending on whether
     * its index is in seccionesPersonalizar. The lead button makes the whole row react to a tap.
     */
    final void activaSeciones(Form f){
        Image masImg= fetchResourceFile().getImage("Add.png");
        Image cierraImg= fetchResourceFile().getImage("Remove.png");
        Container containerExplica=(Container)findContainer2(f);
        SpanLabel labelInfo = (SpanLabel)findSpanLabel2(f);
        labelInfo.setName("info");
        for(int y=0;y<Secciones.length;y++) {
            // Each listener needs its own copy of y, because lambdas can only capture effectively
            // final variables.
            int yCopia=y;
            String Seccion=Secciones[y];
            Button botonMas = new Button(masImg);
            botonMas.setUIID("botonInvisible");
            Label lblSeccionAdd = new Label(Seccion);
            lblSeccionAdd.setUIID("botonInvisible");
            Container contAdd=new Container(new BorderLayout());
            contAdd.setUIID("ComponenteSecciones");
            contAdd.addComponent(BorderLayout.WEST, botonMas);
            contAdd.addComponent(BorderLayout.CENTER, lblSeccionAdd);
            contAdd.setLeadComponent(botonMas);

            Button botonClose = new Button(cierraImg);
            botonClose.setUIID("botonInvisible");
            Label lblSeccionClose = new Label(Seccion);
            lblSeccionClose.setUIID("botonInvisible");
            Container contClose=new Container(new BorderLayout());
            contClose.setUIID("ComponenteSecciones");
            contClose.addComponent(BorderLayout.WEST, botonClose);
            contClose.addComponent(BorderLayout.CENTER, lblSeccionClose);
            contClose.setLeadComponent(botonClose);

            if (seccionesPersonalizar.contains(y)) {
                if(((Container) findContainer13(f)).getComponentCount()>0){
                    if((((Container)findContainer13(f)).getComponentAt(0)) instanceof SpanLabel){
                        ((Container) findContainer13(f)).removeComponent(labelInfo);
                    }
                }
                ((Container) findContainer13(f)).addComponent(contClose);
            }else {
                ((Container) findContainer11(f)).addComponent(contAdd);
            }

            // Adding a section moves its row from container11 to the chosen list in container13,
            // dropping the info label if it is first there.
            botonMas.addActionListener(e -> {
                //si se pincha en la caja + sera para incluir esa seccion a la lista de personalizadas
                seccionesPersonalizar.add(yCopia);
                contAdd.removeAll();

                if(((Container) findContainer13(f)).getComponentCount()>0){
                    if((((Container)findContainer13(f)).getComponentAt(0)) instanceof SpanLabel){
                        ((Container) findContainer13(f)).removeComponent(labelInfo);
                    }
                }
                ((Container) findContainer13(f)).addComponent(contClose);

                ((Container) findContainer11(f)).removeComponent(contAdd);
                ((Container) findContainer11(f)).revalidate();
                ((Container) findContainer13(f)).revalidate();


            });
            // Removing a section moves its row back to the "add" list and restores the info texts
            // when too few remain.
            botonClose.addActionListener(e1 -> {
                if(findContainer13(f).getComponentCount()==1){
                    findContainer13(f).addComponent(2,containerExplica);
                }
                //La seccion se ha deseleccionado al pinchar en la cruz por eso se quita del vector de secciones personalizables. En el array va el numero de la seccion.
                seccionesPersonalizar.remove((Integer) yCopia);

                contClose.removeAll();
                ((Container) findContainer11(f)).addComponent(contAdd);
                // The customise button is enabled only while more than 3 sections are chosen. It
                // is only updated here, on removal.
                findBtnPersonalizar(f).setEnabled(seccionesPersonalizar.size() > 3);

                if(seccionesPersonalizar.isEmpty()){

                    // The state switch compares exact English texts, so any change to these label
                    // strings must be made in both places.
                    if(labelInfo.getText().equals("Too few sections")){
                        labelInfo.setText("First step: choose several sections (3 minimum)");
                    }
                    if(findContainer13(f).getComponentCount()==1){
                        ((Container)findContainer13(f)).addComponent(0,labelInfo);
                    }
                }else if(seccionesPersonalizar.size() <3){
                    ((SpanLabel)labelInfo).setText("Too few sections");
                }

                ((Container) findContainer11(f)).revalidate();
                ((Container) findContainer13(f)).revalidate();
            });

        }
    }
    private void rotaComponentes(Container contenedorLista, Boolean seccionTab){
        Container componenteSeccion;
        Container contComponente;
        Label lblAnterior;
        Container contLabelAnterior;
        // Unless seccionTab is true, child 0 is skipped and only children with an empty name are
        // laid out again.
        int iniciaBucle=(seccionTab)?0:1;
        for (int x = iniciaBucle; x < contenedorLista.getComponentCount(); x++) {
            componenteSeccion = (Container) (contenedorLista).getComponentAt(x);
            if(seccionTab ||  (componenteSeccion.getName()).equals("")) {
                int columnas;
                int filas;
                if (!Display.getInstance().isPortrait() && Display.getInstance().isTablet()) {
                    Image patronGrande = fetchResourceFile().getImage("patronCarrusel.png");
                    for (Component componente : componenteSeccion) {
                        contComponente = (Container) componente;
                        // Child 0 of each entry is the photo box, and its child 0 the placeholder
                        // label. Swapping its image resizes the photo cell for the orientation.
                        contLabelAnterior = (Container) contComponente.getComponentAt(0);
                        lblAnterior = (Label) contLabelAnterior.getComponentAt(0);
                        lblAnterior.setIcon(patronGrande);//patronGrande apunta a la imagen del fetchResourceFile
                    }
                    columnas = 2;
                    // Two columns on a landscape tablet: 5 entries give 2 + 1 = 3 rows.
                    filas = (componenteSeccion.getComponentCount() / 2) + (componenteSeccion.getComponentCount() % 2);
                } else {
                    Image patronNoticias = fetchResourceFile().getImage("patronNoticias.png");
                    for (Component componente : componenteSeccion) {
                        contComponente = (Container) componente;
                        contLabelAnterior = (Container) contComponente.getComponentAt(0);
                        lblAnterior = (Label) contLabelAnterior.getComponentAt(0);
                        lblAnterior.setIcon(patronNoticias);//patronNoticias apunta a la imagen del fetchResourceFile
                    }

                    columnas = 1;
                    filas = componenteSeccion.getComponentCount();
                }
                // An empty section still gets a 1x1 grid, so GridLayout never gets zero rows.
                if (componenteSeccion.getComponentCount() < 1) {
                    filas = 1;
                    columnas = 1;
                }
                componenteSeccion.setLayout(new GridLayout(filas, columnas));
                componenteSeccion.animateLayout(300);
            }
        }
    }

    final void preparaComponentesPersonaliza(Form f,String[] SeccionesPersona){
        findContainer1(f).setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        findContainer1(f).setScrollableY(true);
        findContainer1(f).setTensileDragEnabled(false);

       creaGuiNoticias( SeccionesPersona,( findContainer1(f)),true,new ArrayList<>(),false);

    }

    //Metodos que controlan los tabs superiores de la aplicacion, es decir, los tabs que estan en el dominio principal
    @Override
    protected void onListaNoticias_ButtonAction(Component c, ActionEvent event) {
        // The three tab handlers must agree: container7, 8 and 9 match tab 0, 1 and 2 of tabs1,
        // and posicionPestPersona records the same index.
        Form f=c.getComponentForm();
        findContainer8(f).setUIID("BotonesTabs");
        findContainer9(f).setUIID("BotonesTabs");
        findContainer7(f).setUIID("BotonesTabsSeleccionado");
        findContainer6(f).scrollComponentToVisible(findContainer7(f)) ;

        posicionPestPersona=0;
        findTabs1(f).setSelectedIndex(0,true);

    }

    @Override
    protected void onListaNoticias_Button1Action(Component c, ActionEvent event) {
        Form f=c.getComponentForm();
        findContainer7(f).setUIID("BotonesTabs");
        findContainer9(f).setUIID("BotonesTabs");
        findContainer8(f).setUIID("BotonesTabsSeleccionado");
        findContainer6(f).scrollComponentToVisible(findContainer8(f)) ;


        posicionPestPersona=1;
        findTabs1(f).setSelectedIndex(1,true);
    }

    @Override
    protected void onListaNoticias_Button2Action(Component c, ActionEvent event) {
        Form f=c.getComponentForm();
        findContainer7(f).setUIID("BotonesTabs");
        findContainer8(f).setUIID("BotonesTabs");
        findContainer9(f).setUIID("BotonesTabsSeleccionado");
        findContainer6(f).scrollComponentToVisible(findContainer9(f)) ;

        posicionPestPersona=2;
        findTabs1(f).setSelectedIndex(2,true);
    }

    @Override
    protected void onListaNoticias_BotonPersonalizaAction(Component c, ActionEvent event) {
        Form f=c.getComponentForm();
        findTabs1(f).setSelectedIndex(2,true);//El boton mas se ha pulsado
        findTabs2(f).setSelectedIndex(0);//Ir a la muestra que ensena el boton pulsa el signo mas.
    }

    @Override
    protected void onListaNoticias_BotonMasPersonaAction(Component c, ActionEvent event) {
        Form f=c.getComponentForm();
        findTabs1(f).setSelectedIndex(2,true);//El boton mas se ha pulsado
        findTabs2(f).setSelectedIndex(0);//Ir a la muestra que ensena el boton pulsa el signo mas.
    }



    final void actualizaCarrusel(Form f)throws IndexOutOfBoundsException{
        {
            //Codigo que va actualizando el carrusel de noticias sobre la lista de noticias
            //Se fija en una variable cuantas noticias hay de carrusel disponibles
            //Se muestra en cada turno una siguiente depediendo del contador
            if (numeroNoticiaCarrusel >= reportajesCarrusel.size()) {
                numeroNoticiaCarrusel = 0;
            }
            int numeroCarrusel = (int) reportajesCarrusel.get(numeroNoticiaCarrusel);
            // Tabs are removed from the front until only the last slide shown is left. The new
            // slide is inserted after it at index 1 and selected with animation, so the old one
            // slides out.
            while(findTabs(f).getTabCount()>1){
                findTabs(f).removeTabAt(0);//Se quitan todas las noticias de carrusel anteriores
            }

            Image patronCarrusel = fetchResourceFile().getImage("patronCarrusel.png");
            String raizHomeLocal = raizHome;
            String raizFileLocal = raizFile;
            String raizUrlLocal = raizUrl;
            // Revistas listed in dispositivosAltLista read from roots built from the base paths
            // plus dispositivoAlt. The same rule appears in refreshNoticias and
            // creaComponenteNoticia and must stay in step.
            if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
                raizHomeLocal = baseHome + StateMachine.cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
                raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
                raizUrlLocal = baseUrl + StateMachine.cadenaIdioma + "/" + dispositivoAlt + "/";
            }
            final String copiaRaizHomeLocal = raizHomeLocal;
            // For prefix 7 and report 3 this is raizHome + "7_revista/3", the same folder
            // creaComponenteNoticia creates. Without it, no slide is built.
            String directorioFotos = copiaRaizHomeLocal  + prefixRevista + "_revista" + '/' + (numeroCarrusel);

            String imagenPath = directorioFotos + '/' +"IMGCARR"+".png";
            EncodedImage fotoTitulo = null;
            Image fotoAlter = fetchResourceFile().getImage("Logo.png");

            final int numeroCarruselLocal = numeroCarrusel;

            //Si la foto esta en el dominio, se carga en la siguiente seccion.
            //En caso de que no, se descarga de la url o se copia del file.


            if (FileSystemStorage.getInstance().exists(imagenPath)) {
                // The cached image is used when there is no lookup record for this report, or once
                // its download has finished.
                if ( (!buscaNuevoCarrusel.containsKey(numeroCarruselLocal)) || permiteCarrusel.get(numeroCarruselLocal)) {
                    fotoTitulo = cargaImagen(imagenPath); //se le carga directamente la foto al boton
                }
            } else {
                if (!buscaNuevoCarrusel.containsKey(numeroCarruselLocal) || buscaNuevoCarrusel.get(numeroCarruselLocal)) {
                    if (raizFileLocal == null) {
                        // A null raizFile means images come over HTTP. Otherwise they are copied
                        // from the local file tree.
                        ConnectionRequest cr = new ConnectionRequest() {
                            @Override
                            protected void postResponse() {
                                permiteCarrusel.put(numeroCarruselLocal, true);
                            }

                            @Override
                            protected void handleErrorResponseCode(int code, String message) {
                                // A 404 turns further downloads for this report off for good.
                                // permiteCarrusel stays false, so no slide image is loaded from
                                // this path afterwards.
                                if (code == 404) {
                                    buscaNuevoCarrusel.put(numeroCarruselLocal, false);
                                }

                            }
                            @Override
                            protected void handleIOException(IOException err) {
                                permiteCarrusel.put(numeroCarruselLocal, true);
                            }
                        };
                        // Set to false before queueing, so the 4000 ms tick does not load
                        // IMGCARR.png while the download is still writing it. Only a response or
                        // an IO error sets it back to true.
                        permiteCarrusel.put(numeroCarruselLocal, false);
                        cr.setPost(false);//Recupero la foto del servidor
                        cr.setDestinationFile(imagenPath); //donde se almacena la foto
                        // The remote file is IMG0.png, but it is stored locally as IMGCARR.png,
                        // which is the name the exists check above looks for.
                        cr.setUrl(raizUrlLocal + prefixRevista + "_revista/" + numeroCarrusel + "/IMG0.png"); //Url imagen
                        NetworkManager.getInstance().addToQueue(cr);
                    } else {
                        copiaFile(raizFileLocal + prefixRevista + "_revista" + '/' + numeroCarrusel + '/' + "IMG0.png", imagenPath, 1, false);
                        permiteCarrusel.put(numeroCarruselLocal, true);//Lo mismo que lo anterior convirtiendolo a file en lugar de a URL
                    }
                }
            }
            if (FileSystemStorage.getInstance().exists(directorioFotos)) {
                Container containerSlideSiguiente = new Container(new BorderLayout());//Contenedor del boton foto.
                containerSlideSiguiente.setUIID("ContainerSlide");

                //Boton foto con el titulo
                Button BtnSlideSiguiente = new Button();
                BtnSlideSiguiente.setUIID("botonInvisible");
                BtnSlideSiguiente.setIcon(patronCarrusel);

                BtnSlideSiguiente.addActionListener(evt -> {
                    //Cuando se pincha en la foto, se ira a la pantalla de reportaje.
                    createContentSpecificReportaje((Form) Display.getInstance().getCurrent(), numeroCarrusel);
                    ((Form) Display.getInstance().getCurrent()).show();
                });

                SpanLabel TitularSlideSiguiente=new SpanLabel();
                TitularSlideSiguiente.setTextUIID("TitularSlide");

                containerSlideSiguiente.addComponent(BorderLayout.CENTER, BtnSlideSiguiente);
                containerSlideSiguiente.addComponent(BorderLayout.SOUTH,TitularSlideSiguiente);
                try {
                    // Report numbers are 1-based, so row numeroCarrusel - 1 holds the title.
                    // Report 0 or a number past the parsed rows lands in the catch, which deletes
                    // that report's cached folder.
                    String tituloRepor = (String) strMeta[numeroCarrusel - 1][1];
                    TitularSlideSiguiente.setText(tituloRepor);
                } catch (ArrayIndexOutOfBoundsException arr) {

                    try {
                        System.err.println("ERROR. DELETING... " + directorioFotos);
                        String[] archivosBorrar = FileSystemStorage.getInstance().listFiles(directorioFotos);
                        for (String borra : archivosBorrar) {
                            FileSystemStorage.getInstance().delete(directorioFotos + '/' + borra);
                        }
                        FileSystemStorage.getInstance().delete(directorioFotos);
                        // Returning skips numeroNoticiaCarrusel++, so the next tick comes back to
                        // the same carousel position.
                        return;
                    } catch (IOException ignored) {

                    }


                }
                //Cargar la foto al boton. Si es null, se cargara la foto generica.
                if (fotoTitulo == null) {
                    // Logo.png is shown when the slide image was not loaded on this tick.
                    containerSlideSiguiente.getUnselectedStyle().setBgImage(fotoAlter);
                } else {
                    containerSlideSiguiente.getUnselectedStyle().setBgImage(fotoTitulo);
                }
                try {
                    findTabs(f).insertTab("", null, containerSlideSiguiente, 1);//La nueva imagen con reportaje va al primer componente del tab
                }catch (IndexOutOfBoundsException e){

                }
                findTabs(f).showTabs();//Generara el tab con la nueva imagen
                findTabs(f).hideTabs();//Esconde los tabs para que no se vean
                if (findTabs(f).getTabCount() > 1) {
                    try {
                        findTabs(f).setSelectedIndex(1, true);
                    } catch (IndexOutOfBoundsException e) {

                    }
                }
            } else {
                //En caso de que el directorio de la foto no exista, se vuelve a intentar si la animacion esta permitida.
                try{
                    if(grantAnimation) {
                        actualizaCarrusel(f);
                    }
                }catch (IndexOutOfBoundsException e){

                }

            }
            // Reached only when no earlier return was taken, so each successful tick moves to the
            // next carousel report.
            numeroNoticiaCarrusel++;//Numero con el numero de la imagen que toca pintar en el cuadro.
        }
    }
    //Refresca las noticias de la lista de reportajes. Lista de reportajes se crea cada vez que se accede a ella.
    private void refreshNoticias(Form f ,final Boolean paginas) {
        //Metodo que refresca las noticias
        //Se comprueba que noticias se han creado y se comprueba que noticias se quieren crear ahora.
        //Se añaden al final de la lista.
        String raizHomeLocal = raizHome;
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizHomeLocal = baseHome + StateMachine.cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + StateMachine.cadenaIdioma + "/" + dispositivoAlt + "/";
        }

        // Final copies so the background thread can read the roots chosen for this revista.
        final String raizUrlLocalCopia = raizUrlLocal;
        final String raizHomeLocalCopia = raizHomeLocal;
        final String raizFileLocalCopia = raizFileLocal;

        activarSecciones =false;
        BorderLayout bordeActualiza = new BorderLayout();
        bordeActualiza.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);
        Container contActualiza =new Container(bordeActualiza);
        contActualiza.setName("contActualiza");
        // The "Updating..." row goes in only after the very first run. contActualiza also receives
        // the new entries, and the error label on failure.
        if(!primeraEjecucionAbsoluta) {
            Label lblActualizando = new Label("Updating...");
            lblActualizando.setUIID("Invisible");
            FlowLayout flowActualiza = new FlowLayout();
            flowActualiza.setValign(Component.CENTER);
            Container contFlowActualiza = new Container(flowActualiza);
            contFlowActualiza.addComponent(new InfiniteProgress());
            contFlowActualiza.addComponent(lblActualizando);
            contActualiza.addComponent(BorderLayout.CENTER, contFlowActualiza);

            findContainer(f).addComponent(0, contActualiza);
            f.revalidate();
        }

        // Parsing and list building run on a new plain Thread, not on the event dispatch thread.
        new Thread() {

            @Override
            public void run() {
                //Se leen los reportajes y se toman para el anadido del nuevo Elemento.
                boolean error= false;
                int Conta=0;
                Boolean paginasRefresco = paginas;
                //Completa el array de la lista completa con todas las imagenes y los titulos
                //Los ultimos elementos de la lista seran siempre los nuevos.
                //Los elementos nuevos tendran que compararse con los almacenados.
                try{
                    if(raizFileLocalCopia==null) {
                        // Records are separated by "&&" and fields by "::". The first field of
                        // each record must parse as an int, and a leading newline on a record is
                        // stripped.
                        String cadenaLeer = Util.readToString(Display.getInstance().getResourceAsStream(getClass(), "/strMetaR.txt"));
                        String[] parts = cadenaLeer.split("&&");
                        String parte;
                        int contLinea = 0;
                        // strMeta is allocated only on the first read. Later reads reuse its rows
                        // and grow it one row at a time: 10 rows and a file with 12 records end
                        // with 12 rows.
                        if (strMeta==null) {
                            strMeta = new String[parts.length][20];
                        }
                        for (; Conta < parts.length; Conta++) {
                            parte = parts[Conta];
                            // An empty file or an empty record between two "&&" separators makes
                            // charAt(0) throw StringIndexOutOfBoundsException. It is caught as
                            // IndexOutOfBoundsException and shows the error label.
                            if (parte.charAt(0) == '\n') {
                                parte = parte.substring(1, parte.length());
                            }
                            String[] lineas = parte.split("::");
                            int cela = Integer.parseInt(lineas[0]);
                            if(contLinea< strMeta.length) {
                                for (String linea : lineas) {
                                    strMeta[contLinea][cela - 1] = linea;
                                }
                            }else{
                                int copiadora=strMeta.length;
                                strMeta=Arrays.copyOf(strMeta,strMeta.length+1);
                                strMeta[copiadora]=new String[20];
                                for (String linea : lineas) {
                                    strMeta[contLinea][cela - 1] = linea;
                                }

                            }
                            contLinea++;
                        }

                    }else{
                        String parteLeer= raizFileLocalCopia + prefixRevista + "_revista" + '/' + "strMetaR.txt";
                        String texto = Util.readToString(FileSystemStorage.getInstance().openInputStream(parteLeer));
                        String[] lineas = texto.split("&&");
                        //Se divide el archivo las distintas noticias
                        if (strMeta==null) {
                            strMeta = new String[lineas.length][20];
                        }
                        int contLinea=0;
                        for(String linea:lineas){
                            if (linea.charAt(0) == '\n') {
                                linea = linea.substring(1, linea.length());
                            }
                            String[] item = linea.split("::");
                            int cela= Integer.parseInt(item[0]);
                            //Voy incluyendo todas las lineas del documento
                            if(contLinea< strMeta.length){
                                for(String pieza:item){
                                    strMeta[contLinea][cela-1]=pieza;
                                }
                            }else{
                                int copiadora=strMeta.length;
                                strMeta=Arrays.copyOf(strMeta,strMeta.length+1);
                                strMeta[copiadora]=new String[20];
                                for(String pieza:item){
                                    strMeta[contLinea][cela-1]=pieza;
                                }

                            }
                            contLinea++;

                        }
                    }


                    if (!primeraEjecucion.contains(prefixRevista)) {
                        Conta++;
                        //Si la primera ejecucion se ha hecho al iniciar la app se añaden todas las noticias de inicio.
                        //En caso de que la primera ejecucion haya sido saltar para abajo en una lista ya creada
                        //Solamente anadira nuevos reportajes.
                        int posicionAlimenta = Conta -1;
                        // posicionAlimenta starts at Conta. That is 0 after reading strMetaR.txt
                        // from storage, and parts.length after reading the bundled resource,
                        // because the parse loop left Conta there.
                        while (posicionAlimenta< strMeta.length) {
                            // With listaPrefix null, only rows whose column 12 equals
                            // prefixRevista are taken. A mixed list (listaPrefix set) takes every
                            // row.
                            if(strMeta[posicionAlimenta]!=null && listaPrefix==null) {
                                if (!strMeta[posicionAlimenta][12].equals(prefixRevista+"")) {
                                    posicionAlimenta++;
                                    continue;
                                }
                            }
                            if(strMeta[posicionAlimenta]==null)  {
                                posicionAlimenta++;
                                continue;
                            }
                            try {
                                // This loop runs at most once. It turns paginasRefresco off when
                                // container7's count is not a multiple of 5: with 10 components it
                                // stays true, with 12 it becomes false.
                                while(paginasRefresco && findContainer7(f).getComponentCount()%5>0){
                                    paginasRefresco=!paginasRefresco;
                                }
                            }catch (IndexOutOfBoundsException e){

                            }
                            if(paginasRefresco){//Se crean las noticias cada vez que se refresca la lista
                                boolean omitir=false;

                                // A negative column 13 leaves the report out. A positive one
                                // records report number posicionAlimenta + 1 in
                                // seccionesPersonalizar; both can't hold at once.
                                if(strMeta[posicionAlimenta][13]!=null && !strMeta[posicionAlimenta][13].isEmpty() && Integer.parseInt(strMeta[posicionAlimenta][13])<0){
                                    omitir=true;
                                }
                                if(strMeta[posicionAlimenta][13]!=null && !strMeta[posicionAlimenta][13].isEmpty() && Integer.parseInt(strMeta[posicionAlimenta][13])>0){
                                    seccionesPersonalizar.add(posicionAlimenta + 1);
                                }
                                if(!omitir) {
                                    String tituloRepor = strMeta[posicionAlimenta][1];
                                    String SeccionSub = strMeta[posicionAlimenta][2];
                                    // A non-empty column 3 is joined to the section: "Sport" and
                                    // "Tennis" give "Sport & Tennis". A null column 3 throws
                                    // NullPointerException and ends in the error label.
                                    if (!strMeta[posicionAlimenta][3].equals("")) {
                                        SeccionSub += (" & " + strMeta[posicionAlimenta][3]);
                                    }
                                    Component componenteNoticia = creaComponenteNoticia(posicionAlimenta + 1, SeccionSub, tituloRepor, posicionAlimenta + 1);
                                    try {
                                        contActualiza.add(componenteNoticia);
                                    } catch (ArrayIndexOutOfBoundsException array) {
                                        contActualiza.add(BorderLayout.CENTER, componenteNoticia);
                                    }
                                }
                            }else{
                                //Al anadir el reportaje a la lista se ira comprobando los reportajes que se han mostrado
                                //para no volver a repetir.
                                boolean existe=false;
                                // Each list entry is expected to have the shape built by
                                // creaComponenteNoticia: child 1 is the title box, its child 0 the
                                // title SpanLabel and child 1 the section Label. Entries of
                                // another shape are skipped through the ClassCastException catch.
                                for (int y = 0; y < findContainer7(f).getComponentCount();y++) {
                                    if ((findContainer7(f).getComponentAt(y) instanceof Container)) {
                                        try {
                                            Container contComponente = (Container) findContainer7(f).getComponentAt(y);

                                            Container contLabels = ((Container) contComponente.getComponentAt(1));
                                            Label lblSecc = (Label) contLabels.getComponentAt(1);
                                            if (strMeta[posicionAlimenta][1].equals(lblSecc.getText()) && y> 0 && y < findContainer7(f).getComponentCount() - 1) {

                                                findContainer7(f).removeComponent((Component)contComponente);
                                                // The entry was removed, so the next one has shifted
                                                // into index y. Stepping back keeps it from being
                                                // skipped.
                                                y--;
                                                continue;
                                            }
                                            SpanLabel lblComponente = ((SpanLabel) contLabels.getComponentAt(0));
                                            String textoTitulo=strMeta[posicionAlimenta][1];

                                            if (lblComponente.getText().equals(textoTitulo)) {
                                                existe=true;
                                                break;
                                            }
                                        }catch (ClassCastException e){

                                        }
                                    }
                                }
                                if(!existe) {
                                    Container contActualizaLista = (Container) findContainer7(f);
                                    // z is the count before the new entry is added. z%5==4 marks
                                    // every fifth slot (z = 4, 9, 14...) with the "+" labels,
                                    // unless the revista's cover is hidden.
                                    int z = contActualizaLista.getComponentCount();
                                    boolean omitir=false;

                                    if(strMeta[posicionAlimenta][13]!=null && !strMeta[posicionAlimenta][13].isEmpty() && Integer.parseInt(strMeta[posicionAlimenta][13])<0){
                                        omitir=true;
                                    }
                                    if(!omitir) {
                                            String tituloRepor = strMeta[posicionAlimenta][1];
                                            String SeccionSub = strMeta[posicionAlimenta][2];
                                            if (!strMeta[posicionAlimenta][3].equals("")) {
                                                SeccionSub += (" & " + strMeta[posicionAlimenta][3]);
                                            }
                                            boolean portadaOculta = false;

                                            int prefixRev = prefixRevista;
                                            if (listaPrefix != null && !listaPrefix.isEmpty()) {
                                                // listaPrefix is keyed by report number (position +
                                                // 1). A missing key unboxes null, throws
                                                // NullPointerException and ends in the "Error
                                                // refreshing" label.
                                                prefixRev = listaPrefix.get(posicionAlimenta + 1);
                                            }
                                            if (hashPortadaOculta.containsKey(prefixRev)) {
                                                if (hashPortadaOculta.get(prefixRev).equals("true")) {
                                                    portadaOculta = true;
                                                }
                                            }

                                            Component componenteNoticia = creaComponenteNoticia(posicionAlimenta + 1, SeccionSub, tituloRepor, posicionAlimenta + 1);
                                            contActualiza.add(componenteNoticia);
                                            if(z%5==4 && !portadaOculta) {
                                                Label partelin = new Label("+");
                                                partelin.setUIID("Invisible");
                                                contActualiza.add(BorderLayout.WEST, partelin);

                                                Label partelin2 = new Label("+");
                                                partelin2.setUIID("Invisible");
                                                contActualiza.add(BorderLayout.EAST, partelin2);
                                            }
                                    }
                                }
                            }
                            posicionAlimenta++;

                        }


                    } else {
                        primeraEjecucion.add(prefixRevista);
                    }
                    if(!paginasRefresco){
                        //Se completa la ultima fila con componentes vacios. En caso de Tablet la fila tiene otro numero de componentes.
                        int filas = 5;
                        // The count of fillers completes the last row. On a phone, 12 components
                        // give 5 - 2 = 3 fillers. A count that is already a multiple still gives a
                        // full row: 10 gives 5.
                        int c = filas-( ((findContainer7(f).getComponentCount() )  % filas));
                        if (Display.getInstance().isTablet()) {
                            filas = 6;
                            c = filas-( ((findContainer7(f).getComponentCount() )  % filas));
                        }

                        for (int x = 0; x < c; x++) {

                            Container contComponenteVacio = new Container(new BorderLayout());
                            contComponenteVacio.setUIID("ComponenteNoticia");

                            if (Display.getInstance().isTablet() && !Display.getInstance().isPortrait()) {
                                // On a landscape tablet every third filler (x%3==2) is skipped, so
                                // c = 6 yields only 4 fillers.
                                if (x % 3 != 2) {
                                    Image patronNoticias = fetchResourceFile().getImage("patronCarrusel.png");
                                    Label partelinark = new Label("┌");
                                    partelinark.setUIID("Invisible");
                                    contComponenteVacio.addComponent(BorderLayout.WEST, partelinark);

                                    Container contFotoVacio = new Container(new GridLayout(1, 1));
                                    Label lblfotoVacio = new Label(patronNoticias);
                                    lblfotoVacio.setUIID("ContenedorTransparente");
                                    contFotoVacio.addComponent(lblfotoVacio);
                                    contFotoVacio.setUIID("ContainerComponenteNoticia");

                                    contFotoVacio.getAllStyles().setBgImage(patronNoticias);
                                    contComponenteVacio.addComponent(BorderLayout.CENTER, contFotoVacio);
                                    contComponenteVacio.setLeadComponent(contFotoVacio);
                                } else {
                                    continue;
                                }


                            } else {
                                Image patronNoticias = fetchResourceFile().getImage("patronNoticias.png");


                                Label partelinark = new Label("┌");
                                partelinark.setUIID("Invisible");
                                contComponenteVacio.addComponent(BorderLayout.WEST, partelinark);

                                Container contFotoVacio = new Container(new GridLayout(1, 1));
                                Label lblfotoVacio = new Label(patronNoticias);
                                lblfotoVacio.setUIID("ContenedorTransparente");
                                contFotoVacio.addComponent(lblfotoVacio);
                                contFotoVacio.setUIID("ContainerComponenteNoticia");

                                contFotoVacio.getAllStyles().setBgImage(patronNoticias);
                                contComponenteVacio.addComponent(BorderLayout.CENTER, contFotoVacio);
                                contComponenteVacio.setLeadComponent(contFotoVacio);

                            }

                            contActualiza.add(contComponenteVacio);
                        }

                    }

                }catch(NullPointerException | IOException | IndexOutOfBoundsException e){
                    // Only NullPointerException, IOException and IndexOutOfBoundsException set
                    // error. Any other exception skips the error label, but the finally block
                    // still runs.
                    e.printStackTrace();
                    error =true;
                }finally {
                    try {
                        // Removes child 1 of container5, if there is one.
                        findContainer5(f).removeComponent(findContainer5(f).getComponentAt(1));
                    }catch (IndexOutOfBoundsException ar){

                    }

                    if(error){


                        Label lblProblem=new Label("Error refreshing");
                        lblProblem.setUIID("Invisible");
                        FlowLayout flowProblem=new FlowLayout();
                        flowProblem.setValign(Component.CENTER);
                        Container contFlowProblem=new Container(flowProblem);

                        contFlowProblem.addComponent(lblProblem);
                        contActualiza.addComponent(BorderLayout.CENTER,contFlowProblem);

                        findContainer5(f).addComponent(0,contActualiza);
                        findContainer5(f).revalidate();

                    }
                    // A mixed list removes everything after index 0 of container5 and keeps
                    // container7 as the selected tab. A single-revista list animates and then
                    // hands over to actualizaPantallaReportajes.
                    if(listaPrefix!=null && !listaPrefix.isEmpty()){

                       while(findContainer5(f).getComponentCount()>1){
                           findContainer5(f).removeComponent(findContainer5(f).getComponentAt(1));
                       }
                        //Se desactiva y reactiva el scroll para recalcular el tamaño de las imagenes
                        f.getContentPane().setScrollableY(false);
                        f.getContentPane().setScrollableY(true);

                        findContainer6(f).scrollComponentToVisible(findContainer7(f));
                        findContainer7(f).setUIID("BotonesTabsSeleccionado");

                    }else{
                        findContainer5(f).animateLayout(500);
                        // One-shot 180 ms delay on f. The finally block makes
                        // actualizaPantallaReportajes run even when there was no child 0 to
                        // remove.
                        UITimer.timer(180, false, f, () -> {

                                try{
                                    findContainer5(f).removeComponent(findContainer5(f).getComponentAt(0));
                                }catch (IndexOutOfBoundsException e){

                                }finally {

                                    actualizaPantallaReportajes(f);
                                }

                        });
                    }

                }
            }
        }.start();
    }
    /**
     * numeroLista 0 builds the cover entry; other values build report entries by number. key is
     * only used to look up the revista in listaPrefix. The folder is created here, which the
     * carousel's exists check relies on.
     */
    private Component creaComponenteNoticia(int numeroLista,String SeccionSub,String tituloRepor,int key){
        int prefixLista;

        if(listaPrefix!=null && !listaPrefix.isEmpty()){
            prefixLista=listaPrefix.get(key);
        }else{
            prefixLista=prefixRevista;
        }
        String raizHomeLocal = raizHome;
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        if (dispositivosAltLista.contains(String.valueOf(prefixLista))) {
            raizHomeLocal = baseHome + StateMachine.cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + StateMachine.cadenaIdioma + "/" + dispositivoAlt + "/";
        }
         boolean portadaOculta=false;
        if(hashPortadaOculta.containsKey(prefixLista)){
            if(hashPortadaOculta.get(prefixLista).equals("true")){
                portadaOculta=true;
            }
        }
        Image patronNoticias = fetchResourceFile().getImage("patronNoticias.png");
        Image patronGrande = fetchResourceFile().getImage("ic_portrait_black_48dp.png");

       Image patronLandscape = fetchResourceFile().getImage("patronCarrusel.png");
        // For prefix 7 and report 3 this is raizHome + "7_revista/3". The cover uses the "portada"
        // folder instead.
        String directorioFotos = raizHomeLocal  + prefixLista + "_revista" + '/' + numeroLista;
        if(numeroLista==0){
            directorioFotos = raizHomeLocal  + prefixLista + "_revista" + '/' + "portada";
        }
        if (!FileSystemStorage.getInstance().exists(directorioFotos)) {
            FileSystemStorage.getInstance().mkdir(directorioFotos);
        }
        ActionListener listenTitulo = evt -> {

            if(numeroLista> 0){
                if(listaPrefix!=null && !listaPrefix.isEmpty()){
                    findTabs((Form) Display.getInstance().getCurrent()).setSelectedIndex(0,true);

                    createContentSpecificReportaje((Form) Display.getInstance().getCurrent(), numeroLista, prefixLista);
                }
                else{
                    createContentSpecificReportaje((Form) Display.getInstance().getCurrent(), numeroLista);
                }

            }else{
                createContentSpecificPortada((Form) Display.getInstance().getCurrent(),prefixLista);
            }

            ((Form) Display.getInstance().getCurrent()).show();

        };
        String imagenPath = directorioFotos + '/' + "IMG0.png";
        if(numeroLista == 0){
            imagenPath =     directorioFotos + '/' + "portadaURL.png";
        }

        // The remote cover is portada.png but is stored as portadaURL.png. Reports fetch and store
        // IMG0.png.
        String urlImagen=(numeroLista==0)?raizUrlLocal+ prefixLista +"_revista/portada/portada.png":raizUrlLocal  + prefixLista + "_revista/" + numeroLista + "/IMG0.png";
        Image imgFotoTitulo;
        if(Display.getInstance().isTablet()) {
            if (raizFileLocal == null) {
                imgFotoTitulo=cargaImagenURL(imagenPath,urlImagen,patronGrande);
            } else {
                urlImagen=(numeroLista==0)?raizFileLocal+ prefixLista +"_revista"+'/'+"portada"+'/'+"portada.png":raizFileLocal  + prefixLista + "_revista" + '/' + numeroLista+'/'+"IMG0.png";


                copiaFile(urlImagen, imagenPath, 1,false);
                imgFotoTitulo= cargaImagen(imagenPath); //Se crea la imagen desde un file

       }

        }else{
            if (raizFileLocal==null) {
                imgFotoTitulo=cargaImagenURL(imagenPath,urlImagen,patronNoticias);
            } else {
                // Phones build a relative path and prepend raizFileLocal below, which gives the
                // same file as the tablet branch.
                urlImagen=(numeroLista==0)?prefixLista +"_revista"+'/'+"portada"+'/'+"portada.png":prefixLista +"_revista" + '/' + numeroLista+'/'+"IMG0.png";

                copiaFile(raizFileLocal+urlImagen,imagenPath,1,false);
                imgFotoTitulo=cargaImagen(imagenPath); //carga el file imagenPath para ser mostrado
            }
        }


        //Boton grande para pinchar el reportaje entero
        Button botonNoti = new Button();
        botonNoti.setUIID("botonInvisible");
        botonNoti.addActionListener(listenTitulo);

        SpanLabel lblSpan = new SpanLabel(tituloRepor);
        lblSpan.setTextUIID("MultiLine1");

        //Informacion titulo de imagenes
        Container contTitulos = new Container(new BorderLayout());
        contTitulos.addComponent(BorderLayout.CENTER, lblSpan);

        Label lblSeccion = new Label(SeccionSub);
        lblSeccion.setUIID("MultiLine2");

        contTitulos.addComponent(BorderLayout.SOUTH, lblSeccion);

        Container contFoto = new Container(new GridLayout(1, 1));

        Label lblFoto;
        // The placeholder fixes the photo cell size. rotaComponentes swaps it when the orientation
        // changes.
        if (!Display.getInstance().isPortrait() && Display.getInstance().isTablet()) {
            lblFoto = new Label(patronLandscape);

        } else {
            lblFoto = new Label(patronNoticias);
        }


        lblFoto.setUIID("ContenedorTransparente");
        contFoto.addComponent(lblFoto);
        contFoto.setUIID("ContainerComponenteNoticia");
        contFoto.getAllStyles().setBgImage(imgFotoTitulo);

        //Layout Swap del borderLayout para las tablets.

        BorderLayout layComponente = new BorderLayout();
        // On tablets the photo moves from WEST to NORTH in landscape.
        if (Display.getInstance().isTablet())
            layComponente.defineLandscapeSwap(BorderLayout.WEST, BorderLayout.NORTH);
        Container componenteNoticia = new Container(layComponente);
        componenteNoticia.addComponent(BorderLayout.WEST, contFoto);
        componenteNoticia.addComponent(BorderLayout.CENTER, contTitulos);
        componenteNoticia.setLeadComponent(botonNoti);
        componenteNoticia.setUIID("ComponenteNoticia");
        // When the cover is hidden, the featured entry moves up by one: numeroNoticia 2 then
        // highlights entry 3.
        int suma = (portadaOculta) ? 1 : 0;
        if (numeroLista == (numeroNoticia + suma))
            componenteNoticia.setUIID("ComponenteNoticiaDestacado");
        return componenteNoticia;
    }

}
