package userclasses;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.ToastBar;
import com.codename1.io.CSVParser;
import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.ComboBox;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.Toolbar;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.UITimer;
import com.codename1.util.StringUtil;
import com.dorrovel.Publicacion;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {
    String currentForm;
    Boolean nuevasRevistas;
    private int numero;
    private int posicionLibreria;
    private Publicacion publi;
    private String indicePublicacion;
    String indiceSinSeparador;
    ArrayList<Boolean> librosDescargados;
    private ArrayList<Integer> indicesPresentes;
    private ArrayList<Integer> librosNuevos;
    List<String> ordenRevistas;
    Hashtable<Integer, String> hashTitulos;
    Hashtable<Integer, String> hashDescripciones;
    Hashtable<Integer, String> hashPagos;
    Hashtable<Integer, String> hashPortadaOculta;
    private Hashtable<Integer, String> hashNumeroOculto;
    ArrayList<Integer> listPreview;
    private String dispositivoAlt; 
    private String dispositivoDefecto;
    private List<String> dispositivosAltLista;
    int numeroNoticia;    
    Boolean portadaTitulares;
    Boolean grantAnimation;
    Boolean grantAnimationAnima;
    Boolean BarraMostrada;
    private String baseUrl;
    private String raizUrl;
    private String raizUrlOrden;
    private String baseFile;
    private String raizFile;
    private String raizFileOrden;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;
    private Boolean vieneDeMain;  
    int scrollBarra;
    private int altoPaginaRevista;
    private int anchoPaginaRevista;
    private ArrayList<String> dispositivosPrevistos;
    private String dispositivoPrevistoSelec;
    private int indexDispositivo;
    
    /**
     * Builds the main form: a header with the two section buttons, the side menu, a browser bar
     * and a delayed library load. Tab 0 is Escaparate and tab 1 is Librería.
     */
    private void iniciaMain(Form f){
    
        leeProject(baseFile+indicePublicacion+"appConfig.xml");
        
        FontImage.setMaterialIcon(findButton(f), '\ue54b');
        FontImage.setMaterialIcon(findButton1(f), '\ue051');
        f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, false, 250));
        EncodedImage imagenCargandoPortada = (EncodedImage) fetchResourceFile().getImage("magazineEscala.png");
        Image imagenCargandoGrande = (Image) fetchResourceFile().getImage("magazine.png");
        Tabs tabLibrerias = findTabs1(f);
        tabLibrerias.hideTabs();  
        tabLibrerias.setSelectedIndex(posicionLibreria);
        
        Component.setSameWidth(findButton(f), findButton1(f));
        librosNuevos.clear();
        vieneDeMain = true;
        portadaTitulares = false;
        grantAnimation = true;
        grantAnimationAnima = true;
        scrollBarra = 0;
        BarraMostrada = false;
        numeroNoticia = 0;   
        currentForm = f.getName();
        
        Container contenedor = findContainer(f);
        f.setToolbar(new Toolbar());
        Container contSide = sidePanel(f);        
        f.getToolbar().addComponentToSideMenu(contSide);

        Button botonLibreria = new Button("Escaparate");
        botonLibreria.setUIID("LabelSeccionNegro");
        //Inicia el Tab principal
        botonLibreria.addActionListener(e -> {
           tabLibrerias.setSelectedIndex(0);
        });
        
        Button botonDescargadas = new Button("Librería");
        botonDescargadas.setUIID("LabelSeccion");   
        //Pulsa en el tab de las librerías
        botonDescargadas.addActionListener(e -> {
           tabLibrerias.setSelectedIndex(1);
        });
        
        Container contLibreria = FlowLayout.encloseCenter(botonLibreria);
        Container contDescargada = FlowLayout.encloseCenter(botonDescargadas);
        
        // These styles must match the ones set by the tab selection listener below, so the
        // highlighted section follows the visible tab.
        if(posicionLibreria==0){
            contLibreria.setUIID("InicioTwitter");
            contDescargada.setUIID("InicioTrans");
            botonLibreria.setUIID("LabelSeccionNegro");
            botonDescargadas.setUIID("LabelSeccion");
        }else{
            contLibreria.setUIID("InicioTrans");
            contDescargada.setUIID("InicioTwitter");
            botonLibreria.setUIID("LabelSeccion");
            botonDescargadas.setUIID("LabelSeccionNegro");
        }
        
        FontImage.setMaterialIcon(botonLibreria, '\ue8cc');
        FontImage.setMaterialIcon(botonDescargadas, '\ue865');
        
        Component.setSameWidth(contLibreria, contDescargada);

        Container containerSecciones = new Container(new BoxLayout(BoxLayout.X_AXIS));
        containerSecciones.add(contLibreria).add(contDescargada);
        
        Container tituloCont = new Container(new BorderLayout(2));
        tituloCont.setUIID("TitleArea");        
        tituloCont.addComponent(BorderLayout.CENTER, containerSecciones);
            
        Container contWest = new Container(new FlowLayout());
        
        Button btnSide = new Button(fetchResourceFile().getImage("hamburger.png"));
        btnSide.setUIID("botonInvisible");
        btnSide.addActionListener(e-> {           
           f.getToolbar().openSideMenu();
        });
        
        contWest.add(btnSide);
        
        tituloCont.addComponent(BorderLayout.WEST, FlowLayout.encloseLeftMiddle(contWest));
        if(publi!=null){
            Button btnAtras = new Button();
            btnAtras.setUIID(CN.isTablet()?"LabelPersona":"LabelPersonaPhone");            
            FontImage.setMaterialIcon(btnAtras, '\ue408');
            contWest.add(btnAtras);
            btnAtras.addActionListener(e -> {
                // Guards against an empty library, where getComponentAt(0) would fail.
                if(contenedor.getComponentCount()>0){
                    contenedor.scrollComponentToVisible(contenedor.getComponentAt(0));
                }
                f.revalidate();
            });
        
        }
                
        findContainer3(f).addComponent(BorderLayout.NORTH, tituloCont);

        // baseHome is made before raizHome, which lies beneath it.
        if(!FileSystemStorage.getInstance().exists(baseHome)){
            FileSystemStorage.getInstance().mkdir(baseHome);
        }
        if(!FileSystemStorage.getInstance().exists(raizHome)){
            FileSystemStorage.getInstance().mkdir(raizHome);
        }
        numeroOrientacion();
        
        // On rotation the library is rebuilt from scratch, so creaLibreria sees the numero for the
        // new orientation.
        f.addOrientationListener(e -> {
            contenedor.removeAll();
            numeroOrientacion();
            creaLibreria(f, contenedor, false, imagenCargandoPortada, imagenCargandoGrande);
            contenedor.revalidate();
            f.revalidate();
        }); 
        tabLibrerias.addSelectionListener((i, ii) -> {
            if (ii==0){            
                contLibreria.setUIID("InicioTwitter");
                contDescargada.setUIID("InicioTrans");
                botonLibreria.setUIID("LabelSeccionNegro");
                botonDescargadas.setUIID("LabelSeccion");
            }else{
                contLibreria.setUIID("InicioTrans");
                contDescargada.setUIID("InicioTwitter");
                botonLibreria.setUIID("LabelSeccion");
                botonDescargadas.setUIID("LabelSeccionNegro");
            }
        });
        
        
        Image imgHome = (Image) fetchResourceFile().getImage("home.png");
        Container contNavega = new Container(new FlowLayout());
        contNavega.setUIID("ContainerWhite");
        Container contBorder = new Container(new BorderLayout());        
        contBorder.addComponent(BorderLayout.NORTH, contNavega);
        //Barra de navegación: inicio, atrás y adelante
        
        Button btnHome = new Button(imgHome);
        // The browser buttons act only when the center of contBorder is a BrowserComponent;
        // otherwise a tap does nothing.
        btnHome.addActionListener(ec -> {
            Component centro = ((BorderLayout) contBorder.getLayout()).getCenter();
            if(centro instanceof BrowserComponent){
                ((BrowserComponent) centro).setURL(baseHome+"intro.html");
            }
        });
        btnHome.setUIID("botonInvisibleNavegador");    
        Image imgLeft = (Image) fetchResourceFile().getImage("browser_left.png");
        Button btLeft = new Button(imgLeft);
        btLeft.addActionListener(ec -> {
            Component centro = ((BorderLayout) contBorder.getLayout()).getCenter();
            if(centro instanceof BrowserComponent){
                ((BrowserComponent) centro).back();
            }
        });
        btLeft.setUIID("botonInvisibleNavegador");
        Image imgRight = (Image) fetchResourceFile().getImage("brower_right.png");
        Button btnRight = new Button(imgRight);
        btnRight.addActionListener(ec -> {
            Component centro = ((BorderLayout) contBorder.getLayout()).getCenter();
            if(centro instanceof BrowserComponent){
                ((BrowserComponent) centro).forward();
            }
        });
        btnRight.setUIID("botonInvisibleNavegador"); 

        contNavega.add(btnHome).add(btLeft).add(btnRight);
        findButton(f).addActionListener(ex -> {
            tabLibrerias.setSelectedIndex(0);
            contNavega.setVisible(true);
            contBorder.setHidden(false);
            contBorder.setVisible(true);
            f.revalidate();
        });
        
        //Tap para salir de las revistas y volver a las librerías.
        findButton1(f).addActionListener(ex -> {
            contBorder.removeAll();
            contBorder.setVisible(false);
            contBorder.setHidden(true);            
            // Index-based: this removes the fourth child of the form. It throws with fewer than
            // four children and depends on the order in which components were added.
            f.removeComponentAt(3);
            // Puts btnHome where contNavega was, with no transition.
            f.replace(contNavega, btnHome, null);
            tabLibrerias.setSelectedIndex(1);                
            btnHome.getAllStyles().setFgColor(0x000000);
            btLeft.getAllStyles().setFgColor(0x000000);
            btnRight.getAllStyles().setFgColor(0x000000);
            f.revalidate();
        });
        
      // Runs once, 300 ms later, and only while f is the current form. The header is laid out
      // before the order file is read or fetched.
      new UITimer(() ->{
         cargaOrdenRevistas(f, contenedor, imagenCargandoPortada, imagenCargandoGrande);
         tituloCont.revalidate();
      }).schedule(300, false, f); 
    
    }
    
    /**
     * Combo of the devices listed in the order file; an indexDispositivo of -1 leaves the default
     * selection. publi must be set, because its titular forms a storage key.
     */
    private ComboBox creaListaDispositivos(Form f){
        ComboBox lista=new ComboBox(dispositivosPrevistos.toArray());
        if(indexDispositivo!=-1){
            lista.setSelectedIndex(indexDispositivo);
        }
        
        
        lista.addActionListener(ex ->{
            dispositivoPrevistoSelec = dispositivosPrevistos.get(lista.getSelectedIndex());            
            // Each change stores the choice under three keys and then refreshes the theme so the
            // form repaints.
            Storage.getInstance().writeObject(publi.getTitular()+"_"+dispositivoPrevistoSelec, false);
            Storage.getInstance().writeObject("ID_DEV_PR_COMBO", dispositivosPrevistos);
            Storage.getInstance().writeObject("ID_DEV_PR", dispositivoPrevistoSelec);    
            f.refreshTheme();
        });
    
    
        return lista;
    }
    
    
    /**
     * Crea un aviso de búsqueda de contenido nuevo
     * @param contenedor Donde se pondrá el aviso.
     */
    final void creaAviso(Container contenedor) {
        InfiniteProgress ip = new InfiniteProgress();
        ip.setUIID("LabelSpinner");
        Label lblAviso = new Label("Buscando contenido nuevo   ");
        lblAviso.setUIID("LabelSpinner");
        FlowLayout flowAviso = new FlowLayout();
        flowAviso.setAlign(Component.CENTER);
        flowAviso.setValign(Component.CENTER);
        Container avisoNet = new Container(flowAviso);        
        avisoNet.addComponent(lblAviso);
        avisoNet.addComponent(ip);
        
        contenedor.addComponent(avisoNet);
        contenedor.revalidate();
    }
    
    /**
     * Sets numero to 3 in portrait and 4 in landscape. It must run before creaLibreria uses it.
     */
    private void numeroOrientacion(){
        if(Display.getInstance().isPortrait()){
            numero = 3;
        }else{
            numero = 4;
        }
    
    }
    
    /**
     * Crea la librería de revistas
     * @param f Form sobre el que se carga la aplicación.
     * @param contenedor Contenedor de la librería.
     */
    final void cargaOrdenRevistas(Form f, Container contenedor,EncodedImage imagenCargandoPortada,Image imagenCargandoGrande) {
        List<String> ordenRevistasLocal = null;
        // One-element array so the anonymous ConnectionRequest below can change the flag; a
        // captured local must be effectively final.
        Boolean[] actualizaLibreria = {false};                    
        // With a cached order file the library is shown at once from it. The fresh order obtained
        // below is compared with this cached list to decide whether to rebuild.
        if(Storage.getInstance().exists(cadenaIdioma +"_orden"+  indiceSinSeparador)){               
            hashTitulos= new Hashtable <>();
            hashDescripciones= new Hashtable <>();
            hashPortadaOculta= new Hashtable <>();
            hashNumeroOculto= new Hashtable <>();
            hashPagos= new Hashtable <>();
            listPreview= new ArrayList<>();
            ordenRevistasLocal=seleccionaDispositivo();
            librosDescargados.clear();
            indicesPresentes.clear();
            nuevasRevistas=false;
            creaLibreria(f,contenedor,true,imagenCargandoPortada,imagenCargandoGrande);
            f.revalidate();
        }else{
            creaAviso(contenedor);
            actualizaLibreria[0]=true;
        }
            
        if(raizFile == null){  
            List<String> ordenRevistasLocalCopia;
            // ordenRevistasLocal is assigned after its declaration, so it is not effectively final
            // and cannot be captured; this single-assignment copy can.
            ordenRevistasLocalCopia = ordenRevistasLocal; 
            ConnectionRequest crOrden = new ConnectionRequest () {
                @Override
                protected void readResponse(InputStream input) throws IOException {
                    InputStreamReader isr=new InputStreamReader(input, "UTF-8");
                    CSVParser p = new CSVParser('\t');
                    try {  
                        String[][] strOrden=p.parse(isr);
                            if(strOrden==null){
                                ToastBar.showErrorMessage("El fichero "+cadenaIdioma+"_orden no existe", 3000);
                            return;
                        }
                            hashTitulos= new Hashtable <>();
                            hashDescripciones= new Hashtable <>();
                        hashPortadaOculta= new Hashtable <>();
                        hashNumeroOculto= new Hashtable <>();
                            hashPagos= new Hashtable <>();
                            listPreview= new ArrayList<>();    
                        ordenRevistas=seleccionaDispositivo();

                        if(ordenRevistas!=null&&ordenRevistasLocalCopia!=null){                            
                                // actualizaLibreria is only true here when no cached file existed,
                                // and then the local copy is null. In practice the lists are
                                // compared element by element only when their sizes match. indexOf
                                // finds the first occurrence, so a repeated entry is compared at
                                // its first position. A size change marks new issues and always
                                // rebuilds.
                                if(actualizaLibreria[0] || ordenRevistas.size()==ordenRevistasLocalCopia.size()){
                                    for (String orden : ordenRevistas){              
                                        if(!orden.equals(ordenRevistasLocalCopia.get(ordenRevistas.indexOf(orden)))){
                                            actualizaLibreria[0] =true;
                                            break;
                                        }   
                                    }
                                }else{
                                nuevasRevistas=true;   
                                actualizaLibreria[0]=true;   
                            }    
                        }

                        // If either list is null nothing is compared, and the library is rebuilt
                        // only when there was no cache.
                        if(actualizaLibreria[0]){                                            
                            librosDescargados.clear();
                            creaLibreria(f,contenedor,false,imagenCargandoPortada,imagenCargandoGrande);
                        }
                    } catch (IOException io) {

                        ToastBar.showErrorMessage("File "+cadenaIdioma+"_orden does not exist", 3000);
                        System.err.println("ERROR METADATA"+ cadenaIdioma+"_orden"); 
                    }                                            
                }
                @Override
                protected void handleErrorResponseCode(int code, String message){

                    System.out.println("Error "+code+" "+message+" at: "+raizUrlOrden);
                    ToastBar.showErrorMessage("Error conexión al servidor", 10000);

                }
        };
            // Failing silently suppresses the default error dialog. HTTP error codes still reach
            // handleErrorResponseCode, which shows its own toast.
            crOrden.setFailSilently(true);
            crOrden.setPost(false);
            crOrden.setUrl(raizUrlOrden+"orden.csv");
            crOrden.setDestinationStorage(cadenaIdioma +"_orden");
            NetworkManager.getInstance().addToQueue(crOrden);
        
        }else{
            System.out.println(raizFileOrden+indicePublicacion+"orden.csv");
            // Local mode: the bundled orden.csv is copied over the cached key and read again. The
            // return value of seleccionaDispositivo is not needed because it also stores the
            // result in ordenRevistas.
            copiaFile(raizFileOrden+indicePublicacion+"orden.csv",cadenaIdioma +"_orden"+indiceSinSeparador,0,true);
            List<String> ordenRevistasLocalCopia;
            ordenRevistasLocalCopia = ordenRevistasLocal; 
            // Only titles and descriptions are reset here; the other tables keep the entries from
            // the cached pass.
            hashTitulos= new Hashtable <>();
            hashDescripciones= new Hashtable <>();
            seleccionaDispositivo();
            if(ordenRevistas!=null&&ordenRevistasLocalCopia!=null){                            
                if(actualizaLibreria[0] || ordenRevistas.size()==ordenRevistasLocalCopia.size()){
                    for (String orden : ordenRevistas){              
                        if(!orden.equals(ordenRevistasLocalCopia.get(ordenRevistas.indexOf(orden)))){
                            actualizaLibreria[0] =true;
                            break;
                        }   
                    }
                }else{
               nuevasRevistas=true;   
                    actualizaLibreria[0]=true;   
                }    
            }
            if(actualizaLibreria[0]){  
                librosDescargados.clear();
                creaLibreria(f,contenedor,false,imagenCargandoPortada,imagenCargandoGrande);    
            }
        }
    }
    
    /**
     * Reads the cached tab-separated order file and fills the tables from the chosen device row.
     * Columns: 0 device name, 1 comma-separated order, 2 titles, 3 descriptions, 4 default flag, 5
     * payments, 6 preview, 7 hidden cover, 8 hidden number. Returns null when the file parses to
     * nothing, otherwise ordenRevistas, which keeps its previous value if no row is applied.
     */
    final List<String> seleccionaDispositivo(){        
        dispositivoDefecto=null;
        Boolean resolucionOk = false;
        dispositivosAltLista= new ArrayList<>();
        CSVParser p = new CSVParser('\t');
        try {              
            String[][] strOrden = p.parse(Storage.getInstance().createInputStream(cadenaIdioma +"_orden"+indiceSinSeparador), "UTF8");
            if(strOrden==null){
                // Deleting the unreadable file makes the next cargaOrdenRevistas find no cache,
                // show the search notice and mark the library for rebuilding.
                if(Storage.getInstance().exists(cadenaIdioma +"_orden"+indiceSinSeparador)){
                    Storage.getInstance().deleteStorageFile(cadenaIdioma +"_orden"+indiceSinSeparador);
                }
                return null;
            }       
            // The last parsed row is never read: sizeOrden is the row count minus one, so a file
            // parsed into 4 rows gives sizeOrden 3 and rows 0 to 2 are used. With 3 or more parsed
            // rows a fresh device list is built for the combo. Otherwise the first row's device
            // becomes the selection and dispositivosPrevistos keeps whatever it held before.
            int sizeOrden=strOrden.length-1;  
            //Se hace para que se cree la lista del combo.
            if(sizeOrden>1){
                dispositivosPrevistos=new ArrayList<>();  
            }else{
                dispositivoPrevistoSelec = strOrden[0][0];
            }
            
            for(int x=0; x<sizeOrden;x++){
                if(sizeOrden>1){
                    dispositivosPrevistos.add(strOrden[x][0]);
                }
                // A row is a default device when its fifth column is exactly "true". Every such
                // row calls creaDispositivo, so with several defaults the last one sets
                // dispositivoDefecto, ordenRevistas and the paths, while the tables gather entries
                // from all of them.
                if(strOrden[x].length>4 && strOrden[x][4].equals("true")){
                    resolucionOk=true;   
                    dispositivoDefecto=strOrden[x][0];
                    System.out.println("Dispositivo por defecto: "+dispositivoDefecto);
                    ordenRevistas=creaDispositivo(strOrden, x);            
                }
            }
            if(dispositivoPrevistoSelec==null && dispositivosPrevistos!= null){
                dispositivoPrevistoSelec = dispositivosPrevistos.get(0);
            }

            System.out.println("*** Device is "+dispositivoPrevistoSelec +" ***");
            
            // With no default row, the library comes from the row whose name equals the selected
            // device. If none matches, ordenRevistas keeps its previous value.
            if(!resolucionOk){      
                if(sizeOrden>1){
                    dispositivosPrevistos=new ArrayList<>();  
                }
                for(int x=0; x<sizeOrden;x++){
                    if(sizeOrden>1){
                        dispositivosPrevistos.add(strOrden[x][0]);
                    }
                    if(dispositivoPrevistoSelec.equals(strOrden[x][0])){
                        resolucionOk=true;
                        ordenRevistas=creaDispositivo(strOrden, x);  
                    }
                }
            }else{
                // When a default exists and another device is selected, the selected row acts as
                // an override. The issue numbers in its second column are removed from every table
                // and refilled only from that row's own entries.
                for(int x=0; x<sizeOrden;x++){     
                    if(strOrden[x][0].equals(dispositivoPrevistoSelec)){
                        //Cuando coincide el dispositivo por defecto con el seleccionado no se aplica el alternativo
                        if(strOrden[x][0].equals(dispositivoDefecto)){
                            break;
                        }
                        dispositivoAlt=strOrden[x][0];
                        List<String> numerosAlt = StringUtil.tokenize(strOrden[x][1],",");
                        for(String numerosAlt1 : numerosAlt){
                            dispositivosAltLista.add(numerosAlt1);
                        }
                        
                        if(!FileSystemStorage.getInstance().exists(baseHome+cadenaIdioma+'/'+indicePublicacion+dispositivoAlt+'/')){
                            FileSystemStorage.getInstance().mkdir(baseHome+cadenaIdioma+'/'+indicePublicacion+dispositivoAlt+'/');
                        }                 
                        
                        //Se eliminan los datos previos de los dispositivos por defectos que tienen el nro del nuevo dispositivo.
                        for(String num: dispositivosAltLista){
                            // Each listed number must parse as an integer. A NumberFormatException
                            // is not an IOException, so it is not caught below and leaves this
                            // method.
                            if(hashTitulos.containsKey(Integer.parseInt(num))){
                                hashTitulos.remove(Integer.parseInt(num));        
                            }
                            if(hashDescripciones.containsKey(Integer.parseInt(num))){
                                hashDescripciones.remove(Integer.parseInt(num));         
                            }
                            if(hashPortadaOculta.containsKey(Integer.parseInt(num))){
                                hashPortadaOculta.remove(Integer.parseInt(num));         
                            }                    
                            if(hashNumeroOculto.containsKey(Integer.parseInt(num))){
                                hashNumeroOculto.remove(Integer.parseInt(num));         
                            }        
                            if(hashPagos.containsKey(Integer.parseInt(num))){
                                hashPagos.remove(Integer.parseInt(num));
                            }
                            if(listPreview.contains(Integer.parseInt(num))){
                                // Going through indexOf removes the Integer value; passing the int
                                // straight to remove would call remove(int) and drop by position
                                // instead. Only the first occurrence goes.
                                listPreview.remove(listPreview.indexOf(Integer.parseInt(num)));
                            }
                        
                            if(strOrden[x].length>2){   
                                // Entries are "num=text" pairs joined by ".-". For example,
                                // "3=Spring.-4=Summer" splits into 3 and 4, and only the pair
                                // whose number equals num is copied.
                                String[] partesTitulos = Util.split(strOrden[x][2],".-");
                                for(String parte: partesTitulos){
                                    if(parte.indexOf("=")>-1){
                                        String numParte=Util.split(parte,"=")[0];                            
                                        if(num.equals(numParte))
                                            hashTitulos.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);   
                                    }    
                                }                    
                            }
                        
                            if(strOrden[x].length>3){                            
                                String[] partesDescripciones = Util.split(strOrden[x][3],".-");
                                for(String parte: partesDescripciones){
                                    if(parte.indexOf("=")>-1){
                                        String numParte=Util.split(parte,"=")[0];                            
                                        if(num.equals(numParte)){     
                                            hashDescripciones.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);  
                                        }                          
                                    }    
                                }                     
                            }
                                                                       

                            if(strOrden[x].length>5){                            
                                String[] partesPagos = Util.split(strOrden[x][5],".-");
                                for(String parte: partesPagos){
                                    if(parte.indexOf("=")>-1){
                                        String numParte=Util.split(parte,"=")[0];                            
                                        if(num.equals(numParte))
                                            hashPagos.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);   
                                    }                        
                                }                   
                            }

                            if(strOrden[x].length>6){                            
                                String[] partesPreview = Util.split(strOrden[x][6],".-");
                                for(String parte: partesPreview){
                                    if(parte.indexOf("=")>-1){
                                        String numParte=Util.split(parte,"=")[0];                            
                                        if(num.equals(numParte) && Util.split(parte,"=")[1].equals("true"))
                                            listPreview.add(Integer.parseInt(Util.split(parte,"=")[0]));                                       
                                    }             
                                }                   
                            }

                            if(strOrden[x].length>7){                            
                                String[] partesPortadaOculta = Util.split(strOrden[x][7],".-");
                                for(String parte: partesPortadaOculta){
                                    if(parte.indexOf("=")>-1){
                                        String numParte=Util.split(parte,"=")[0];                            
                                        if(num.equals(numParte))
                                            hashPortadaOculta.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);   
                                    }  
                                }                   
                            }
                            if(strOrden[x].length>8){                            
                                String[] partesNumeroOculto = Util.split(strOrden[x][8],".-");
                                for(String parte: partesNumeroOculto){
                                    if(parte.indexOf("=")>-1){
                                        String numParte=Util.split(parte,"=")[0];                            
                                        if(num.equals(numParte))
                                            hashNumeroOculto.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);   
                                    }    
                                }                   
                            }
                        }
                    }   
                    
                }
            }
            
        }catch (IOException io){
            System.err.println("ERROR METADATA");
            ToastBar.showErrorMessage("UNDEFINED ERROR", 3000);
        }
        return ordenRevistas;

    }
    
    /**
     * Applies one device row: order list, local and remote roots, page size and table entries.
     * Tables are added to, never cleared here.
     */
    private List<String> creaDispositivo(String[][] strOrden, int x) {
        String orden = strOrden[x][1];
        ordenRevistas = StringUtil.tokenize(orden,",");                
        // For cadenaIdioma "es" and device "768x1024", raizHome is baseHome + "es/" +
        // indicePublicacion + "768x1024/".
        raizHome = baseHome+cadenaIdioma+'/'+indicePublicacion+strOrden[x][0]+'/';
        if(!FileSystemStorage.getInstance().exists(raizHome)){
            FileSystemStorage.getInstance().mkdir(raizHome);
        }            
        raizUrl = baseUrl+cadenaIdioma+"/"+strOrden[x][0]+"/";
        // raizFile is only rewritten when already set, so a null raizFile keeps cargaOrdenRevistas
        // on the network branch.
        if(raizFile!=null){
            raizFile = baseFile+indicePublicacion+strOrden[x][0]+'/';   
        }
            // The device name must be WIDTHxHEIGHT with a lowercase x and integer parts. For
            // example, "768x1024" gives anchoPaginaRevista 768 and altoPaginaRevista 1024; any
            // other form throws.
            String[] strAncho=Util.split(strOrden[x][0], "x");
            anchoPaginaRevista=Integer.parseInt(strAncho[0]);
            altoPaginaRevista=Integer.parseInt(strAncho[1]);
            if (strOrden[x].length>2){
                String[] partesTitulos = Util.split(strOrden[x][2],".-");
                for(String parte: partesTitulos){
                    // Each non-empty part here must be "num=text" with an integer num. A repeated
                    // number overwrites the earlier text.
                    if(!parte.equals("")){
                        hashTitulos.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);   
                    }
                } 
            }
            if (strOrden[x].length>3){
                String[] partesDescripciones = Util.split(strOrden[x][3],".-");
                for(String parte: partesDescripciones){
                    if(!parte.equals("")){
                        hashDescripciones.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);            
                    }
                }                   
            }
           
            if (strOrden[x].length>5){
                String[] partesPagos = Util.split(strOrden[x][5],".-");
                for(String parte: partesPagos){
                    if(!parte.equals("") && parte.indexOf("=")>-1){                           
                        hashPagos.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);              
                    }
                }                   
            }
            if (strOrden[x].length>6){
                String[] partesPreview = Util.split(strOrden[x][6],".-");
                for(String parte: partesPreview){
                    // Only pairs whose value is exactly "true" enter listPreview. For example,
                    // "2=true.-3=false" adds just 2.
                    if(!parte.equals("") && parte.indexOf("=")>-1 && Util.split(parte,"=")[1].equals("true")){                                         
                        
                        listPreview.add(Integer.parseInt(Util.split(parte,"=")[0])); 
                    }
                }                   
            }
            if (strOrden[x].length>7){
                String[] partesPortadaOculta = Util.split(strOrden[x][7],".-");
                for(String parte: partesPortadaOculta){
                    if(!parte.equals("") && parte.indexOf("=")>-1){                           
                        hashPortadaOculta.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]);              
                    }
                }                   
            }
            if (strOrden[x].length>8){
                String[] partesNumeroOculto = Util.split(strOrden[x][8],".-");
                for(String parte: partesNumeroOculto){
                    if(!parte.equals("") && parte.indexOf("=")>-1){                           
                        
                        hashNumeroOculto.put(Integer.parseInt(Util.split(parte,"=")[0]),Util.split(parte,"=")[1]); 
                    }
                }                   
            }
            return ordenRevistas;
        
    }	


}
