package userclasses;
import com.codename1.charts.util.ColorUtil;
import com.codename1.components.ImageViewer;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.InteractionDialog;
import com.codename1.components.MediaPlayer;
import com.codename1.components.ShareButton;
import com.codename1.components.SpanLabel;
import com.codename1.components.ToastBar;
import com.codename1.ext.filechooser.FileChooser;
import com.codename1.io.CSVParser;
import com.codename1.io.ConnectionRequest;
import com.codename1.io.File;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Log;
import com.codename1.io.NetworkManager;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.media.MediaManager;
import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.ButtonGroup;
import com.codename1.ui.CN;
import com.codename1.ui.ComboBox;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.ComponentGroup;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.RadioButton;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.Toolbar;
import com.codename1.ui.URLImage;
import com.codename1.ui.animations.BubbleTransition;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.animations.FlipTransition;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.SelectionListener;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.list.DefaultListModel;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.util.Resources;
import com.codename1.ui.util.UITimer;
import com.codename1.util.CaseInsensitiveOrder;
import com.codename1.util.StringUtil;
import com.codename1.util.regex.RE;
import com.codename1.xml.Element;
import com.codename1.xml.XMLParser;
import com.dorrovel.AnimaLayout;
import com.dorrovel.CheckVersion;
import com.dorrovel.EnclosedSlide;
import com.dorrovel.Publicacion;
import com.dorrovel.RegionImagen;
import com.dorrovel.Yae;
import generated.StateMachineBase;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import net.sf.zipme.ZipEntry;
import net.sf.zipme.ZipInputStream;
import org.littlemonkey.connectivity.Connectivity;

public class StateMachine extends StateMachineBase {
    private static final int TYPE_STORAGE = 0;
    private static final int TYPE_FILE = 1;
    
    private String nombreApp;
    private String direccionWeb;
    
    String currentForm;
    int prefixRevista;
    
    Hashtable tablaPosiciones;
    Hashtable<Object, ArrayList<Object>> tablaMarcadores;
  
    Boolean nuevasRevistas;
    
    private ArrayList<Integer> contenedoresDescargando;  //Indice de las imagenes actualmente descargando
    
    private int numero;   //Numero de la revista a mostrar (con respecto a las totales)
    
    private int posicionLibreria;
    
    private Dialog dlgPrevio;
    InteractionDialog dlgMarcadores;
    
    Boolean dlgIsShowing;
    
    String[][] strMeta;
    String[][] strMeta_tmp;
    private String[][] strPublicaciones;
    
    private Publicacion publi;
    private String indicePublicacion;
    String indiceSinSeparador;
    
    ArrayList<Boolean> librosDescargados;  
    private ArrayList<Integer> indicesPresentes;
    private ArrayList<Integer> librosNuevos;
    
    private ArrayList<String> urlsDescargando;  //Urls de las imagenes actualmente descargando
    Hashtable fotosDescarga;
    
    
    List<String> ordenRevistas;
    
    Hashtable<Integer, String> hashTitulos;
    Hashtable<Integer, String> hashDescripciones;
    Hashtable<Integer, String> hashPagos;
    Hashtable<Integer, String> hashPortadaOculta;
    private Hashtable<Integer, String> hashNumeroOculto;
    
    ArrayList<Integer> listPreview;
    boolean previewOn;

    private String dispositivoAlt;
    private String dispositivoDefecto;
    private List<String> dispositivosAltLista;
   
    
    String Secciones[];
   
    int numeroNoticia;
    int noticiaOculta;
    ArrayList<Integer> listaNumeroNoticia;
    
    int numeroNoticiaCarrusel;
    private ArrayList<Integer> reportajesCarrusel;
    private ArrayList<Integer> reportajesIndice;
    int componentesTotales;
    
    Hashtable<Integer, Boolean> buscaNuevoCarrusel;
    private Hashtable<Integer, Boolean> permiteCarrusel;
    
    Boolean activarSecciones;
    Boolean permiteActualizar;
    ArrayList<Integer> seccionesPersonalizar;
    
    ArrayList<Integer> listaNone;
    ArrayList<Integer> listaFlip;
    ArrayList<Integer> listaFade;
    ArrayList<Integer> listadownSlide;
    ArrayList<Integer> listaupSlide;
    ArrayList<Integer> listaleftSlide;
    ArrayList<Integer> listarightSlide;
    
    private int posicionPestPersona;

    Boolean primeraEjecucionAbsoluta;
    ArrayList<Integer> primeraEjecucion;
    
    Boolean portadaTitulares;
    
    private Boolean actualizaCarrusel;
    Boolean actualizaPaginas;
    
    Boolean grantAnimation;
    Boolean grantAnimationAnima;
    
    private Boolean comprobandoRed;

    Boolean BarraMostrada;
    Boolean restaura;
   
    int numeroReportajes;
      
    Boolean paginaPasada;
    
    private Boolean internetActivo;
    String nombreFormAtras;
   
    ShareButton comparte;
     
    String urlWeb;
    
    private String baseUrl;
    private String raizUrl;
    private String raizUrlOrden;
    
    private String baseFile;
    private String raizFile;
    private String raizFileOrden;
    private final char separador = '/';
    
    Boolean isPortrait;
    
    String raizHome;
    private String baseHome;
    
    static String cadenaIdioma;
    
    private String suscripciones;
    
    private Boolean error;
    
    private int scrollGlobal;
    int scrollGlobalPop;
    int bolOientacionGlobal;

    private ArrayList<Integer> indexEncontradosGlobal;
    private Hashtable<Integer, Integer> listaPrefix;
    
    //Descarga Videos
    Hashtable<Integer, Media> listaVideos;
    ArrayList<String> videosDescargando;
    
    private Boolean vieneDeMain;
    private boolean vienedeInferior;
    
    Boolean recargaLibreria;
    
    int cambiaOientacion;
    
    private static int controlPagina;
    int scrollBarra;
    
    private int posicionRevistas;
    
    private int altoPaginaRevista;
    private int anchoPaginaRevista;
    
    private ArrayList<String> dispositivosPrevistos;
    private String dispositivoPrevistoSelec;
    private int indexDispositivo;
    
    private boolean checkVersion;
    
    //Carpetas donde esta toda la info de la application
    private static final String DIR_COMIENZA = "file:///Users/usuario/Desktop/DEV4775/Users/imac/Trabajo_Usuario/Documents/Proyecto_Movil/Celiacos/export/es/";

    @SuppressWarnings("LeakingThisInConstructor")
    public StateMachine(String name) {
        super(name);

    }

    //Funcion donde se cargan las variables cuando empiezas la aplicacion
    @Override
    protected void initVars(Resources res) {
        // The three file-source fields all start from the same "fileOrigen" preference.
        baseUrl = Preferences.get("Servidor", null);  //Recoge la url del servidor de las Preferences
        baseFile = Preferences.get("fileOrigen", null);
        raizFile = Preferences.get("fileOrigen", null);
        raizFileOrden = Preferences.get("fileOrigen", null);
        cadenaIdioma = Preferences.get("idiomaOrigen", "es");
              
        suscripciones="";
        nombreApp="YAE Simulator";
        direccionWeb = "http://www.simulador.example";
        if (baseUrl != null) {
            raizUrl = baseUrl + cadenaIdioma + "/";
            raizUrlOrden = baseUrl + cadenaIdioma + "/";
        }
        
        primeraEjecucion = new ArrayList<Integer>();
        primeraEjecucionAbsoluta = false;
        
        tablaMarcadores = new Hashtable<Object, ArrayList<Object>>();
        
        permiteActualizar = true;
        portadaTitulares = false;
        actualizaCarrusel = true;
        
        grantAnimation = true;
        grantAnimationAnima = true;
        
        buscaNuevoCarrusel = new Hashtable<Integer, Boolean>();
        permiteCarrusel =  new Hashtable<Integer, Boolean>();
        
        noticiaOculta = 0;
        comprobandoRed = false;
        BarraMostrada = false;
        restaura = false;
        paginaPasada = false;
        
        internetActivo = true;
        actualizaPaginas = true;
        dlgIsShowing = false;
        nombreFormAtras = "Cierra web";
    
        nuevasRevistas = false;
        
        posicionPestPersona = 0;
        
        error = false;
        
        baseHome = FileSystemStorage.getInstance().getAppHomePath();
        
        hashTitulos = new Hashtable<Integer, String>();
        hashDescripciones = new Hashtable<Integer, String>();
        hashPagos = new Hashtable<Integer, String>();
        hashPortadaOculta = new Hashtable<Integer, String>();
        hashNumeroOculto = new Hashtable<Integer, String>();
        listPreview = new ArrayList<Integer>();
        previewOn = false;
        
        raizHome=FileSystemStorage.getInstance().getAppHomePath()+cadenaIdioma+'/';
        
        isPortrait = Display.getInstance().isPortrait();
        
        // The resource bundle is always the "es" one, whatever cadenaIdioma holds.
        Hashtable h = res.getL10N("L", "es");
        
        UIManager.getInstance().setBundle(h);
        h = res.getL10N("L", "es");
        
                   
        librosDescargados = new ArrayList<Boolean>();
        indicesPresentes = new ArrayList<Integer>();
        librosNuevos = new ArrayList<Integer>();
        
        seccionesPersonalizar = new ArrayList<Integer>();
        listaNone = new ArrayList<Integer>();
        listaFlip = new ArrayList<Integer>();
        listaFade = new ArrayList<Integer>();
        listadownSlide = new ArrayList<Integer>();
        listaupSlide = new ArrayList<Integer>();
        listaleftSlide = new ArrayList<Integer>();
        listarightSlide = new ArrayList<Integer>();
        listaVideos = new Hashtable<Integer, Media>();
        listaNumeroNoticia = new ArrayList<Integer>();
       
        urlsDescargando = new ArrayList<String>();
        fotosDescarga = new Hashtable<>();
        contenedoresDescargando = new ArrayList<Integer>();
        
        posicionLibreria = 0;
        
        cambiaOientacion = 0;
        bolOientacionGlobal = 0;
        
        vieneDeMain = true;
        vienedeInferior=false;
        
        scrollBarra = 0;
        posicionRevistas = 0;

        // These are the default page height and width used until other values are set.
        altoPaginaRevista = 1024;
        anchoPaginaRevista = 768;
        
        indexDispositivo = -1;
        checkVersion = true;
        
        // Sin beeps
        Display.getInstance().setBuiltinSoundsEnabled(false);
        Toolbar.setCenteredDefault(false);
    }
    
    
    /**
     * The copy happens only when origen exists and destino is absent, or reemplaza is true. If
     * destino exists, reemplaza must not be null, because it is unboxed. A failure is printed to
     * stderr and never thrown to the caller.
     */
    final void copiaFile(String origen, String destino, int tipo, Boolean reemplaza) {
    	
    	
    	
        // Only the last parent folder of destino is created, and only when the path has a '/'
        // after its first character.
        if (destino.lastIndexOf('/')>0) {
        	if (!FileSystemStorage.getInstance().exists(destino.substring(0, destino.lastIndexOf('/')))) {
        		FileSystemStorage.getInstance().mkdir(destino.substring(0, destino.lastIndexOf('/')));
        	}
        }
        
        if (FileSystemStorage.getInstance().exists(origen) && (!FileSystemStorage.getInstance().exists(destino) || reemplaza)) {
        	
        	InputStream input = null;
        	OutputStream output = null;
        	
        	try {
        		
        		input = FileSystemStorage.getInstance().openInputStream(origen);
        		
        		// TYPE_STORAGE writes destino as a Storage key. TYPE_FILE and any other value
        		// write it as a file path.
        		switch(tipo) {
        		case TYPE_FILE:
        			output = FileSystemStorage.getInstance().openOutputStream(destino);
        			break;
        		case TYPE_STORAGE:
        			
        			output = Storage.getInstance().createOutputStream(destino);
        			break;
				default:
					output = FileSystemStorage.getInstance().openOutputStream(destino);
					break;
        		
        		}
        		
				Util.copy(input, output);
				
				input.close();
				output.close();
			} catch (IOException e) {
				System.err.println("IMPOSIBLE COPIAR "+destino);
			} finally {
				
				try {
					if (input != null) {
						input.close();
					}
					if (output != null) {
						output.close();
					}
				} catch (IOException e) {
					System.err.println("IMPOSIBLE CERRAR "+destino);
				}

				
			}
        }
    }

    //Crea el panel inicial de la libreria
    private Container sidePanel(Form f) {
        //IMAGENES
        Image patronGrande = fetchResourceFile().getImage("patronCarrusel.png");

        //Contenedor del panel lateral
        final Container cntPanel = new Container(new BorderLayout());
        // Bounce and vertical scrolling are both off, so the side panel stays fixed while
        // dragging.
        cntPanel.setTensileDragEnabled(false);  //Desabilita el efecto de rebote del scroll
        cntPanel.setScrollableY(false);
        cntPanel.setUIID("SinMargenes");

        Image imgLogo = fetchResourceFile().getImage("logoEasy.png");

        //Crear label que contiene el patron de fondo de la cabecera
        Label lblFondo = new Label(patronGrande);
        lblFondo.setUIID("botonInvisible");
        final Container contFondo = new Container(new GridLayout(1, 1));
        contFondo.setUIID("FondoWall");
        contFondo.add(lblFondo);

        //Crear label que contiene el logo
        Label lblLogo = new Label(imgLogo);  //Crear label que se utilizará para almacenar la imagen
        lblLogo.setUIID("botonInvisible");  //UIID para el label

        //Contenedor del logo
        Container cntLogo = BorderLayout.south(lblLogo);
        cntLogo.setUIID("FondoLogo");

        //Crear contenedor para sumar ambas capas del fondo y logo
        Container cntSuperior = new Container(new LayeredLayout());
        cntSuperior.setUIID("SinMargenes");
        cntSuperior.add(contFondo).add(FlowLayout.encloseCenterBottom(cntLogo));
        
        //Boton Buscar
        Button btnBuscar = new Button("Buscar");
        btnBuscar.setUIID("ComandoSide");
        btnBuscar.setGap(25);
        FontImage.setMaterialIcon(btnBuscar, FontImage.MATERIAL_SEARCH);

        //Boton Borrar Datos
        Button btnUrl = new Button("Reset");
        btnUrl.setUIID("ComandoAtrasRojo");
        btnUrl.setGap(25);    
        FontImage.setMaterialIcon(btnUrl, FontImage.MATERIAL_REFRESH);
        
        //Boton Suscribirse
        final String[] modosSuscripcion = Util.split(suscripciones, ".-");
        final Button btnSuscribe = new Button("Suscríbete");
        btnSuscribe.setUIID("ComandoSide");
        btnSuscribe.setGap(25);

        FontImage.setMaterialIcon(btnSuscribe, FontImage.MATERIAL_LIBRARY_BOOKS);
        
        //Contenedor para comandos
        Container cntComandos = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        cntComandos.add(btnBuscar).add(btnUrl);
            
        //Logica Suscripcion
        boolean contieneSuscripciones = false;
        
        // The subscribe button is shown only if at least one subscription mode is non-empty. It
        // goes at index 1, between Buscar and Reset.
        for(String modo: modosSuscripcion){
        	if(!modo.equals("")){
        		contieneSuscripciones = true;
        		break;
        	}
        }
        if (contieneSuscripciones){
        	cntComandos.addComponent(1, btnSuscribe);
        }

        //Ensamblar todos los componentes
        cntPanel.add(BorderLayout.NORTH, cntSuperior).
                add(BorderLayout.CENTER, cntComandos);
        
        //Eventos de los botones
        btnUrl.addActionListener(e -> confirmResetContent(f, e));
        
        btnBuscar.addActionListener(e -> showSearchPanel(f, e));

        //Boton Suscribirse
        btnSuscribe.addActionListener(e -> showSubscriptionPanel(f, modosSuscripcion, e));

        return cntPanel;
    }
 
	private void buscarGlobal(String busqueda){
		
		if (busqueda.isEmpty()) {
			Dialog.show("Información", "Escriba una palabra clave para buscar.", "Aceptar", null);
			return;
		}
		indexEncontradosGlobal = new ArrayList<Integer>();
		listaPrefix = new Hashtable<Integer, Integer>();

	    int revistasIniciadas = 1;

	    // The counter is 1-based, while librosDescargados and ordenRevistas are read at counter-1.
	    // The two lists must be the same length and in the same order.
	    while (librosDescargados.size() >= revistasIniciadas) {

	            int prefixRevistaLocal = revistasIniciadas;
	            // ordenRevistas entries must be numeric strings. A non-numeric entry throws
	            // NumberFormatException out of the search.
	            int prefixRevistaTrad = Integer.parseInt(ordenRevistas.get(prefixRevistaLocal-1));
	            
	              if (librosDescargados.get(prefixRevistaLocal-1)) {
	              	
	            	  // This is called for every downloaded publication before its metadata file
	            	  // is read from Storage.
	            	  seccionesMetadata(null, 1, prefixRevistaTrad);

	                    CSVParser p = new CSVParser('\t'); //Por defecto es una coma

	                    try {
	                        // The Storage key is the language, the publication number, "metadata",
	                        // then indiceSinSeparador. For language "es" and publication 3 it
	                        // starts with "es3metadata".
	                        InputStream io = Storage.getInstance().createInputStream(cadenaIdioma+prefixRevistaTrad+"metadata"+indiceSinSeparador);

	                        String[][] textoEncontrado = p.parse(io, "UTF8");

	                            // The last parsed row is never searched.
	                            for (int x = 0; x < textoEncontrado.length-1; x++){
	                    		
	                            // The match is a case-insensitive substring test on columns 1, 3
	                            // and 7, and on the section name. Column 2 must be an integer
	                            // index inside Secciones.
	                            if (textoEncontrado[x][1].toLowerCase().indexOf(busqueda.toLowerCase()) >= 0 || textoEncontrado[x][3].toLowerCase().indexOf(busqueda.toLowerCase()) >= 0 || textoEncontrado[x][7].toLowerCase().indexOf(busqueda.toLowerCase()) >= 0 || Secciones[Integer.parseInt(textoEncontrado[x][2])].toLowerCase().indexOf(busqueda.toLowerCase()) >= 0 ){

	                                // Keys are always 0..n-1 in insertion order. Key i in
	                                // listaPrefix is the publication of the row stored at position
	                                // i of indexEncontradosGlobal, so both must be filled
	                                // together.
	                                int key = listaPrefix.size();
	                                listaPrefix.put(key, prefixRevistaTrad);
	                                indexEncontradosGlobal.add(x);
	                                
	                            }
	                        }

	                    } catch (IOException ex) {
	                        
	                    }
	                }

	            revistasIniciadas++;
	        }

	        if (!listaPrefix.isEmpty()) {

	            // Results are listed from the first hit, so the library position and the news
	            // index are reset before the list form opens.
	            posicionLibreria=0;
	            numeroNoticia = 0;
	            showForm("ListaNoticias", null);
	        } else {
	            Display.getInstance().callSerially(() -> Dialog.show("Buscar", "No se han encontrado resultados", "Aceptar", null));
	        }
		
	}

	//Funcion que activa el navegador cuando pulsas un link de las publicaciones
    final void accionWeb(Form f, Tabs tab, Container contenedorPagina , int scrollY) {  //Abrir Navegador

    	// This is a one-element array so the anonymous Command can change it. The first close
    	// turns it off, and any later tap on the close command for this browser is ignored.
    	final Boolean[] permiteCerrar = {true};
  
    	final BrowserComponent browser = new BrowserComponent();
    	
    	// The form's own back command is kept here so closing the browser can put it back.
    	final Command cmdLibreria = f.getBackCommand();  //Comando del boton hacia atras

    	//Contenedor de arriba con los botones de atras home...
    	final Container contenedorWeb=new Container(new BorderLayout());
        contenedorWeb.setUIID("ContenedorBlanco");
        contenedorWeb.setName("Navegador");

        //Boton para volver atras (toolbar)
        Button btnBack = new Button();
        btnBack.setUIID("ComandoAtras");  //UIID para el botón
        
        Style s = btnBack.getUnselectedStyle();  //Estilo
        Image back = FontImage.createMaterial(FontImage.MATERIAL_CLOSE, s);  //Creación de la imagen para el boton
        
        final Command Inicio = new Command(nombreFormAtras) {
        	@Override
        	public void actionPerformed(ActionEvent evt) {
        		
        		if (!permiteCerrar[0]){
        			return;
        		}
        		       		           		
        		permiteCerrar[0] = false;
        		
        		f.setBackCommand(cmdLibreria);
        		contenedorWeb.removeComponent(browser);
        		
        	    try {

        	        // If the orientation changed while the browser was open, the Publi form is
        	        // rebuilt instead of sliding the tabs back. The news index is kept in
        	        // cambiaOientacion for that rebuild.
        	        if (isPortrait != Display.getInstance().isPortrait()) {
        	            isPortrait = Display.getInstance().isPortrait();
        	            bolOientacionGlobal = 2;
        	            cambiaOientacion = numeroNoticia;
        	            f.setTransitionOutAnimator(CommonTransitions.createEmpty());
        	            
        	            showForm("Publi", null);
        	            
        	        } else {
        	            // The page scroll is restored before the tabs replace the browser, so it
        	            // shows at the position it had when the link was opened.
        	            contenedorPagina.scrollRectToVisible(0, scrollY, 1, 1, contenedorPagina); //Colocar el scroll en la posicion aguantada

        	            findContainer(f).replaceAndWait(contenedorWeb, tab, CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 300), true);

        	            // When the current news has a video, every entry in listaVideos is cleaned
        	            // up, not only that one, and Publi is shown again.
        	            if (listaVideos.containsKey(numeroNoticia)) {
        	                Enumeration media = listaVideos.elements();
        	                
        	                while (media.hasMoreElements()) {
        	                    Media video = (Media) media.nextElement();

        	                    if (video != null) {
        	                        video.cleanup();
        	                    } else {
									video.pause();
								}   
        	                }

        	                //Ir a la publicacion para asegurarnos que no hay conflictos
        	                f.setTransitionOutAnimator(CommonTransitions.createEmpty());
        	                showForm("Publi", null);
        	            }

        	        }

        	    } catch (NullPointerException nl) { //Si algo ha fallado, volver a colocar las pestañas
        	    	System.err.println("Error cerrando web");
        	    	
        	    	if(findContainer(f).contains(contenedorWeb)){
        	    		findContainer(f).replace(contenedorWeb, tab, null);
        	    	}
        	        
        	    }

        	    // The browser is destroyed on every close path, after the swap or the recovery.
        	    browser.destroy();
        	    f.revalidate();
        	}
        };
        Inicio.setIcon(back);
        
        FlowLayout flowComandos = new FlowLayout();
        flowComandos.setValign(Component.CENTER);
        Container contenedorComandos = new Container(flowComandos);
        
        btnBack.setCommand(Inicio);
        contenedorComandos.addComponent(btnBack);
        
        Image Home = fetchResourceFile().getImage("home.png");
        Image backBrowser = fetchResourceFile().getImage("browser_left.png");
        Image Forward = fetchResourceFile().getImage("brower_right.png");

        Button btnHome = new Button(Home);
        btnHome.addActionListener(e-> actionHome(browser));
        btnHome.setUIID("botonInvisibleNavegador");

        Button btnBackBrowser = new Button(backBrowser);
        btnBackBrowser.addActionListener(e-> actionBackBrowser(browser));
        btnBackBrowser.setUIID("botonInvisibleNavegador");

        Button btnForward = new Button(Forward);
        btnForward.addActionListener(e-> actionForwardBrowser(browser));
        btnForward.setUIID("botonInvisibleNavegador");
        
        contenedorComandos.addComponent(btnHome);
        contenedorComandos.addComponent(btnBackBrowser);
        contenedorComandos.addComponent(btnForward);
        
        //Boton para abrir el navegador externo
        Button botonExterno  = new Button();
        
        // Only tablets get a label. Phones show the icon alone.
        if (Display.getInstance().isTablet()) {
        	if (Display.getInstance().getPlatformName().equals("ios")) {
        		botonExterno.setText("Ver en Safari");
        	} else {
				botonExterno.setText("Ver en Navegador");
			}
        }
       
        botonExterno.setUIID("ComandoAtras");
        FontImage.setMaterialIcon(botonExterno, FontImage.MATERIAL_EXIT_TO_APP);

        FlowLayout flowExterno = new FlowLayout();
        flowExterno.setValign(Component.CENTER);
        flowExterno.setAlign(Component.RIGHT);
               
        Container contenedorExterno = new Container(flowExterno);
        contenedorExterno.add(botonExterno);
        
        botonExterno.addActionListener(e->Display.getInstance()
          .execute(urlWeb));
        
        Container contenedorNorte = new Container(new BorderLayout());
        contenedorNorte.setUIID("TitleAreaWeb");
      
        contenedorNorte.
                add(BorderLayout.WEST, contenedorComandos).
                add(BorderLayout.EAST, contenedorExterno);
        
        // The form's back command now goes through Inicio, so a hardware back also closes the
        // browser and respects the one-close guard.
        f.setBackCommand(Inicio);  //Agregar el commando del boton "cerrar"
        contenedorWeb.addComponent(BorderLayout.NORTH, contenedorNorte);
        
        //Animacion
        findContainer(f).replaceAndWait(tab, contenedorWeb, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 300), true);
        
        // Without network the page is not loaded, and a placeholder takes the browser's place.
        if (internetActivo){
        	contenedorWeb.addComponent(BorderLayout.CENTER, browser);
        	f.revalidate();
        	InfiniteProgress ip = new InfiniteProgress();
        	ip.setUIID("Invisible");
        	  
        	Component.setSameHeight(btnBack, ip);
        	  
        	// The progress indicator is added on the next EDT cycle and removed, with a repaint of
        	// the browser, when the page fires onLoad.
        	Display.getInstance().callSerially(() -> addWebProgress(contenedorComandos, ip, f));
        	  
        	browser.addWebEventListener("onLoad" ,e -> onWebReload(contenedorComandos, ip, browser, e));
            
        	browser.setURL(urlWeb);
        	
        }else{
        	contenedorWeb.addComponent(BorderLayout.CENTER, sinInternetBrowser());
			f.revalidate();
        }
        
        grantAnimation = true;

    }
	
	private void actionHome(BrowserComponent Web){
		// The home URL is reloaded only when the browser is elsewhere.
		if(!Web.getURL().equals(urlWeb)){
      		Web.setURL(urlWeb);
      	}
	}
	
	private void actionBackBrowser(BrowserComponent Web){
		if (Web.hasBack()) {
               Web.back();
          }
	}
	
	private void actionForwardBrowser(BrowserComponent Web){
		if (Web.hasForward()) {
             Web.forward();
        }
	}
   
    @Override
    protected void beforeMain(final Form f) {
    	// The share button is built only on entry that comes from Main. Loading starts only if a
    	// server URL or a file source is configured. Any other entry goes straight to iniciaMain.
    	if (vieneDeMain) {
    		        		    		
    		previewOn = false;
        	
        	comparte = new ShareButton();
            comparte.setUIID("ComandoAtras");  //Comando aCompartir
            
            //Estilo del boton compartir
            Style s = UIManager.getInstance().getComponentStyle("ComandoAtras");
            Image imgComparte = FontImage.createMaterial(FontImage.MATERIAL_SHARE, s);
            
            if (Display.getInstance().isTablet()) {
                // On tablets the share icon is created with an explicit size of 5 millimetres
                // instead of the style's size.
                imgComparte = FontImage.createMaterial(FontImage.MATERIAL_SHARE, s, 5);
            }
            
            comparte.setIcon(imgComparte);
            
    		if (baseUrl != null || raizFile != null) {
    	    	iniciaCargando(f, false);
    	    }
    	} else {
			iniciaMain(f);
		}
    	
		// The hidden-news counter is reset every time Main is about to show.
		noticiaOculta = 0;
    }

    @Override
    protected void postMain(Form f) {
        
        // With neither a server nor a file source configured, the user is asked for a URL.
        if (baseUrl == null && raizFile == null) { //Si no se recoge ninguna url
        	introduceUrl(f);
        }
        
        //Comprueba la version de la app instalada y avisa si hay una mas reciente
        if(checkVersion) {
        	String versionApp = Display.getInstance().getProperty("AppVersion", null);
        	// The version is read as one integer by dropping the dots, so "1.2.3" becomes 123.
        	// Two-part versions are scaled up so they compare on the same footing, e.g. "1.2"
        	// gives 12, which becomes 120.
        	final int versionInstalada[] = new int[] {Integer.parseInt(StringUtil.replaceAll(versionApp, ".", ""))};
        	if(versionInstalada[0] < 100) {
        		versionInstalada[0] = (versionInstalada[0] * 10);
        	}
        	
	        CheckVersion check = new CheckVersion(versionApp);
	        check.versionActual(v -> checkVersionUpdate(this, versionInstalada, check, v));
			
			// This is cleared after the first postMain, so the version check runs once per
			// StateMachine instance.
			checkVersion = false;
		}

    }


    private void nuevaVersion(String version, String url) {
        Dialog dlgVersion = new Dialog();
        dlgVersion.setTransitionInAnimator(CommonTransitions.createDialogPulsate());
        dlgVersion.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 150));

        Container pnlVersion = new Container(new BorderLayout());
        pnlVersion.setUIID("ContenedorBlanco");

        // permite salir del diálogo pulsando fuera o con el botón back
        dlgVersion.setBackCommand(new Command("") {
            @Override
            public void actionPerformed(ActionEvent ev) {
                dlgVersion.dispose();
            }
        });
        // Combined with the back command, tapping outside or pressing back closes the dialog
        // without downloading.
        dlgVersion.setDisposeWhenPointerOutOfBounds(true);

        dlgVersion.setLayout(new GridLayout(1, 1));
        dlgVersion.add(pnlVersion);
        Label lblTitulo = new Label("Nueva versión");
        lblTitulo.setUIID("NuevaVersion");
        SpanLabel mensaje = new SpanLabel("La versión " + version + " está ya disponible. ¿Quieres descargarla?");
        mensaje.setTextUIID("LabelSeccionNegro");
        Button btnDescarga = new Button("Descargar"), btnDespues = new Button("Más tarde");
        btnDescarga.setUIID("Descargar");
        btnDespues.setUIID("Despues");
        btnDespues.addActionListener(e -> dlgVersion.dispose());
        btnDescarga.addActionListener(e -> {
            // The dialog is closed before the URL is handed to the platform.
            dlgVersion.dispose();
            Display.getInstance().execute(url);
        });
        Container pnlBotones = new Container(new GridLayout(1, 2));
        pnlBotones.addAll(btnDespues, btnDescarga);
        pnlVersion.add(BorderLayout.NORTH, lblTitulo).add(BorderLayout.CENTER, FlowLayout.encloseCenterMiddle(mensaje)).
                add(BorderLayout.SOUTH, pnlBotones);
        dlgVersion.show();
    }

    private void introduceUrl(Form f) {
        ComboBox pickEntrada = new ComboBox(new Object[]{"Carpeta local", "Dirección web"});
        pickEntrada.setSelectedIndex(0);

        Container contenedorURL = new Container(new BorderLayout());
        Container contCentro = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        SpanLabel lblURL;
        // && binds before ||. The local-folder picker appears on anything that is not Android or
        // iOS, and always in the simulator. Devices get only the URL field.
        if (!Display.getInstance().getPlatformName().startsWith("and") &&
                !Display.getInstance().getPlatformName().startsWith("ios") ||
                Display.getInstance().isSimulator()) {
            // Index 0 is selected initially, so this starts with the file selection button.
            Container contURL = getContURL(f, pickEntrada.getSelectedIndex(), contenedorURL);
            lblURL = new SpanLabel("Selecciona el archivo project.xml del proyecto   ");
            contCentro.add(pickEntrada).add(lblURL).add(contURL);
        } else {
            Container contURL = getContURL(f, 1, contenedorURL);
            lblURL = new SpanLabel("Escribe aquí la URL pública que apunta a los contenidos   ");
            contCentro.add(lblURL).add(contURL);
        }
        lblURL.setTextUIID("botonInvisible");
        Button btnLogo = new Button();
        btnLogo.setUIID("botonInvisible");
        Image logoYAE = fetchResourceFile().getImage("logoEasy.png");
        Label lblYAE = new Label(nombreApp + "   ");
        lblYAE.setUIID("botonInvisible");
        Container contenedorNorte = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE)) {
            @Override
            public void paint(Graphics g) {
                super.paint(g);
                // Draws a bottom separator across the full display width rather than only the
                // container's width.
                g.drawLine(0, getY() + getHeight() - 1, Display.getInstance().getDisplayWidth(), getY() + getHeight() - 1);
            }

        };
        contenedorNorte.add(BorderLayout.CENTER, lblYAE).add(BorderLayout.WEST, btnLogo);
        contenedorURL.setUIID("PantallaIntro");
        contenedorURL.setScrollableY(true);
        contenedorURL.add(BorderLayout.CENTER, FlowLayout.encloseCenterMiddle(contCentro));
        contenedorURL.add(BorderLayout.NORTH, contenedorNorte);

        Command cmdLogo = new Command("") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showForm("Portal", f.getBackCommand());
            }
        };
        cmdLogo.setIcon(logoYAE);
        btnLogo.setCommand(cmdLogo);
        f.setBackCommand(cmdLogo);

        // al cambiar el tipo de entrada se sustituye el contenedor de la URL
        pickEntrada.addActionListener(e -> onEntryTypeChanged(this, pickEntrada, contCentro, f, contenedorURL, e));

        // contenedor que contendrá a todos los demás
        f.replaceAndWait(findContainerLayer(f), contenedorURL, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 300));
    }

    private Container getContURL(Form f, int index, Container contenedorURL) {
        Container contURL = new Container(new BorderLayout());
        if (index == 1) {
            TextField txtURL = new TextField();
            Button btnURL = new Button("Aceptar");
            btnURL.setUIID("BotonPersona");
            contURL.add(BorderLayout.CENTER, txtURL).add(BorderLayout.EAST, btnURL);
            txtURL.setDoneListener(e -> pulsaURL(f, txtURL, contenedorURL));
            btnURL.addActionListener(e -> pulsaURL(f, txtURL, contenedorURL));
        } else {
            Button btnSelec = new Button("Selecciona archivo");
            btnSelec.setUIID("BotonPersona");
            contURL.add(BorderLayout.CENTER, btnSelec);
            btnSelec.addActionListener(e -> openFileChooser(this, f, contenedorURL, e)); // abrimos un diálogo

        }
        return contURL;
    }

    /**
     * A missing file or an I/O error leaves the configuration unchanged, without any message.
     */
    private void leeProject(String file) {
        if (FileSystemStorage.getInstance().exists(file)) {
            try (InputStream is = FileSystemStorage.getInstance().openInputStream(file)) {
                Reader r = new InputStreamReader(is, "UTF-8");
                Element e = new XMLParser().parse(r);
                iteraConfigura(e);
            } catch (IOException io) {
            }
        }
    }

    /**
     * Walks the parsed project tree recursively, looking only at elements that have children. It
     * reads the language and subscriptions nodes and does not descend into them.
     */
    private void iteraConfigura(Element e) {
        for (int iter = 0; iter < e.getNumChildren(); iter++) {
            Element e2 = e.getChildAt(iter);
            if (e2.getNumChildren() > 0) {
                // Matching is done on the element's serialized text, so it depends on the exact
                // form "<void property='...'>" with single quotes.
                if (e2.toString().startsWith("<void property='idiomaProyecto'>")) {
                    // Takes the text from fixed offset 46 up to the last single quote. If that
                    // quote falls before offset 46, substring throws.
                    cadenaIdioma = e2.toString().substring(46, e2.toString().lastIndexOf("'"));
                } else if (e2.toString().startsWith("<void property='suscripciones'>")) {
                    Element e3 = e2.getChildAt(0);
                    if (e3.getNumChildren() > 0) {
                        // Strips the string tags, newlines and quotes, leaving the bare
                        // subscriptions text.
                        suscripciones = StringUtil.replaceAll(e3.toString(), "<string>", "");
                        suscripciones = StringUtil.replaceAll(suscripciones, "</string>", "");
                        suscripciones = StringUtil.replaceAll(suscripciones, "\n", "");
                        suscripciones = StringUtil.replaceAll(suscripciones, "'", "").trim();
                        System.out.println(suscripciones);
                    }
                } else {
                    iteraConfigura(e2);
                }
            }
        }
    }

    private void pulsaURL(Form f, TextField txtURL, Container contenedorURL) {
        if (!txtURL.getText().trim().equals("")) {
            // internetActivo is a Boolean, and unboxing throws if it was never set.
            if (internetActivo) {
                baseUrl = txtURL.getText();
                baseUrl = baseUrl.toLowerCase().trim();
                if (!baseUrl.endsWith("/")) {
                    baseUrl = baseUrl + "/";
                }
                // cadenaIdioma must already be set. String concatenation would otherwise put
                // "null" into the path.
                raizUrl = baseUrl + cadenaIdioma + "/";
                raizUrlOrden = baseUrl + cadenaIdioma + "/";
                Boolean urlValida = true;
                // The prefix check also accepts https.
                if (!baseUrl.startsWith("http")) {
                    urlValida = false;
                } else if (!validaURL()) {
                    urlValida = false;
                }
                if (!urlValida) {
                    System.err.println("URL Not valid");
                    // The URLs are cleared on failure so no half-validated address is kept.
                    baseUrl = null;
                    raizUrl = null;
                    raizUrlOrden = null;
                    Display.getInstance().callSerially(() -> ToastBar.showErrorMessage("Se requiere dirección correcta para poder acceder.", 5000));
                } else {
                    Preferences.set("Servidor", baseUrl);
                    // This reverses the replacement made in introduceUrl. The uncover transition
                    // mirrors the cover used to show the URL screen.
                    f.replaceAndWait(contenedorURL, findContainerLayer(f), CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 300));
                    iniciaCargando(f, false);
                }
            } else {
                ToastBar.showErrorMessage("Se requiere conexión a Internet para validar la URL", 5000);
            }
        }
    }

    /**
     * The address counts as valid only if raizUrl + "logo.png" gets a successful response.
     */
    private Boolean validaURL() {
        // A one-element array lets the anonymous request write a result that is read after the
        // call. addToQueueAndWait blocks until the request finishes, so the value is final by
        // then. Network failures leave it false.
        Boolean valida[] = {false};
        ConnectionRequest cr = new ConnectionRequest() {
            @Override
            protected void postResponse() {
                valida[0] = true;
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                valida[0] = false;
            }
        };
        cr.setPost(false);
        // Errors are reported only through the return value, with no error dialog. An error answer
        // is not read, so postResponse does not run after handleErrorResponseCode.
        cr.setFailSilently(true);
        cr.setReadResponseForErrors(false);
        cr.setUrl(raizUrl + "logo.png");
        NetworkManager.getInstance().addToQueueAndWait(cr);
        return valida[0];
    }

    private void iniciaCargando(Form f, boolean atras) {
        // The CSV is copied into Storage under a language-specific name and then parsed as
        // tab-separated UTF-8. If parsing fails, it is treated the same as an empty list.
        if (FileSystemStorage.getInstance().exists(baseFile + "Publicaciones.csv")) {
            copiaFile(baseFile + "Publicaciones.csv", cadenaIdioma + "_publicaciones", TYPE_STORAGE, true);
            CSVParser p = new CSVParser('\t');
            try {
                strPublicaciones = p.parse(Storage.getInstance().createInputStream(cadenaIdioma + "_publicaciones"), "UTF8");
            } catch (IOException io) {
                strPublicaciones = null;
            }
            // Routing depends on row count. With fewer than 3 rows it goes straight to main, using
            // row 0 as the publication if there is one. For example, 2 rows gives a single
            // publication, while 3 rows gives a list of 2, because the last row is never listed.
            if (strPublicaciones == null || strPublicaciones.length - 1 < 2) {
                indicePublicacion = "";
                indiceSinSeparador = "";
                if (strPublicaciones != null && strPublicaciones.length > 0) {
                    // Each row needs at least 9 tab-separated columns, and columns 0 and 1 must
                    // parse as integers or parseInt throws.
                    publi = new Publicacion(Integer.parseInt(strPublicaciones[0][0]), Integer.parseInt(strPublicaciones[0][1]), strPublicaciones[0][2], strPublicaciones[0][3],
                            strPublicaciones[0][4], strPublicaciones[0][5], strPublicaciones[0][6], strPublicaciones[0][7], strPublicaciones[0][8]);
                }
                iniciaMain(f);
            } else {
                if (strPublicaciones != null) {
                    indicePublicacion = "";
                    indiceSinSeparador = "";
                }
                // An empty out transition prevents a transition from playing when the publications
                // list replaces the layer.
                f.setTransitionOutAnimator(CommonTransitions.createEmpty());
                iniciaPublicaciones(f, atras);
            }
        } else {
            indicePublicacion = "";
            indiceSinSeparador = "";
            iniciaMain(f);
        }
    }

    private void iniciaPublicaciones(Form f, boolean atras) {
        copiaFile(baseFile + "Publicaciones.csv", cadenaIdioma + "_publicaciones", TYPE_STORAGE, true);
        dispositivosPrevistos = null;
        indexDispositivo = -1;
        Container contPublicaciones = new Container(new BorderLayout());
        Container contBarra = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
        contBarra.setUIID("SideNavigationPanel");
        Label lblNombre = new Label("Publicaciones");
        lblNombre.setUIID("LabelPersona");
        Label lblLogo = new Label(fetchResourceFile().getImage("logoEasy.png"));
        lblLogo.setUIID("botonInvisible");
        Button btnUrl = new Button("Reset");
        btnUrl.setUIID("ComandoAtrasRojo");
        btnUrl.setGap(15);
        FontImage.setMaterialIcon(btnUrl, FontImage.MATERIAL_REFRESH);
        btnUrl.addActionListener(e -> onResetContent(this, e));
        contBarra.add(BorderLayout.WEST, lblLogo).add(BorderLayout.CENTER, lblNombre).add(BorderLayout.EAST, btnUrl);
        Container contListaPublicaciones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contListaPublicaciones.setScrollableY(true);
        contPublicaciones.add(BorderLayout.NORTH, contBarra).add(BorderLayout.CENTER, contListaPublicaciones);
        // Returning from a publication slides the list in, while first entry swaps it in without
        // animation.
        if (atras) {
            f.replaceAndWait(findContainerLayer(f), contPublicaciones, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
        } else {
            f.replace(findContainerLayer(f), contPublicaciones, null);
        }
        ordenRevistas = null;
        // This clears any subscriptions value read from project.xml.
        suscripciones = "";
        Image patronPublicaciones = fetchResourceFile().getImage("PatronPublicaciones.png");
        // The last CSV row is excluded from the list, so 5 rows produce 4 entries.
        int  size = strPublicaciones.length - 1;
        for (int x = 0; x < size; x++) {
            Container contPublicacion = new Container(new BorderLayout()) {
                @Override
                public void paintBackground(Graphics g) {
                    super.paintBackground(g);
                    // línea separadora inferior
                    g.setColor(ColorUtil.WHITE);
                    g.drawLine(getX(), getY() + getHeight() - 1, getX() + getWidth(), getY() + getHeight() - 1);
                }

            };
            contPublicacion.setUIID("ContainerBarraBorra");
            String titulo = strPublicaciones[x][2];
            String indice = strPublicaciones[x][1];
            // Index "0" means the publication lives at the language root; any other index is a
            // subfolder. For example, index "3" reads raizFile + "3/IMGPubli.png" and saves it
            // under baseHome + language + "/3".
            String dirFile = indice.equals("0") ? raizFile + "IMGPubli.png" : raizFile + indice + "/" + "IMGPubli.png";
            String dirGuarda = indice.equals("0") ? baseHome + cadenaIdioma : baseHome + cadenaIdioma + '/' + indice;
            // creamos directorio si no existe
            if (!FileSystemStorage.getInstance().exists(dirGuarda)) {
                FileSystemStorage.getInstance().mkdir(dirGuarda);
            }
            copiaFile(dirFile, dirGuarda + '/' + "IMGPubli.png", TYPE_FILE, true);

            // The mask starts as opaque black with a white filled ellipse the size of the pattern
            // image. Only the white area stays visible, so the photo is cropped to a circle.
            Image roundMask = Image.createImage(patronPublicaciones.getWidth(), patronPublicaciones.getHeight(), 0xff000000);
            Graphics gr = roundMask.getGraphics();
            gr.setColor(0xffffff);
            gr.setAntiAliased(true);
            gr.fillArc(0, 0, patronPublicaciones.getWidth(), patronPublicaciones.getHeight(), 0, 360);
            Image fotoPublicacion = cargaImagen(dirGuarda + '/' + "IMGPubli.png").scaled(patronPublicaciones.getWidth(), patronPublicaciones.getHeight());
            Object mask = roundMask.createMask();
            fotoPublicacion = fotoPublicacion.applyMask(mask);

            SpanLabel lblTitulo = new SpanLabel(titulo);
            lblTitulo.setTextUIID(CN.isTablet() ? "LabelPersona" : "LabelPersonaPhone");
            Label lblImagen = new Label(fotoPublicacion);
            lblImagen.setUIID("botonInvisible");
            Label lblFlecha = new Label();
            lblFlecha.setUIID(CN.isTablet() ? "LabelPersona" : "LabelPersonaPhone");
            FontImage.setMaterialIcon(lblFlecha, FontImage.MATERIAL_NAVIGATE_NEXT);
            Button btnPubli = new Button();
            // The lead component makes the whole row respond to taps as the button.
            contPublicacion.setLeadComponent(btnPubli);
            contPublicacion.add(BorderLayout.WEST, lblImagen);
            contPublicacion.add(BorderLayout.EAST, lblFlecha);
            contPublicacion.add(BorderLayout.CENTER, FlowLayout.encloseLeftMiddle(lblTitulo));
            contListaPublicaciones.add(contPublicacion);
            // This is an effectively final copy of the loop index so the listener reads the row
            // that was tapped.
            int xCopia = x;
            btnPubli.addActionListener(e -> onPublicacionSelected(this, indice, xCopia, titulo, f, contPublicaciones, e));
        }
        int contenedores = contListaPublicaciones.getComponentCount();
        // Revalidate first so each row has its final width before being shifted off-screen.
        // animateLayout then slides the rows back into their laid-out positions over 450 ms.
        f.revalidate();
        // cada fila entra alternativamente desde la izquierda o la derecha
        for (int x = 0; x < contenedores; x++) {
            Container cont = (Container) contListaPublicaciones.getComponentAt(x);
            if (x % 2 == 0) {
                cont.setX(-cont.getWidth());
            } else {
                cont.setX(cont.getWidth());
            }
            cont.setShouldCalcPreferredSize(true);
        }
        contListaPublicaciones.animateLayout(450);

    }
    
    /**
     * Builds the main form: a header with the two section buttons, the side menu, a browser bar
     * and a delayed library load. Tab 0 is Escaparate and tab 1 is Librería.
     */
    private void iniciaMain(Form f){
    
        leeProject(baseFile+indicePublicacion+"appConfig.xml");
        
        FontImage.setMaterialIcon(findButton(f), FontImage.MATERIAL_LOCAL_LIBRARY);
        FontImage.setMaterialIcon(findButton1(f), FontImage.MATERIAL_WEB);
        f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, false, 250));
        EncodedImage imagenCargandoPortada = (EncodedImage) fetchResourceFile().getImage("magazineEscala.png");
        Image imagenCargandoGrande = fetchResourceFile().getImage("magazine.png");
        Tabs tabLibrerias = findTabs1(f);
        tabLibrerias.hideTabs();  
        tabLibrerias.setSelectedIndex(posicionLibreria);
        
        Component.setSameWidth(findButton(f), findButton1(f));
        librosNuevos.clear();
        vieneDeMain = true;
        previewOn = false;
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
        botonLibreria.addActionListener(e -> selectFirstTab(tabLibrerias, e));
        
        Button botonDescargadas = new Button("Librería");
        botonDescargadas.setUIID("LabelSeccion");   
        //Pulsa en el tab de las librerías
        botonDescargadas.addActionListener(e -> selectSecondTab(tabLibrerias, e));
        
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
        
        FontImage.setMaterialIcon(botonLibreria, FontImage.MATERIAL_SHOPPING_CART);
        FontImage.setMaterialIcon(botonDescargadas, FontImage.MATERIAL_BOOK);
        
        Component.setSameWidth(contLibreria, contDescargada);

        Container containerSecciones = new Container(new BoxLayout(BoxLayout.X_AXIS));
        containerSecciones.add(contLibreria).add(contDescargada);
        
        Container tituloCont = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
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
            FontImage.setMaterialIcon(btnAtras, FontImage.MATERIAL_NAVIGATE_BEFORE);
            contWest.add(btnAtras);
            btnAtras.addActionListener(e -> restartLoading(this, contenedor, f, e));
        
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
        
        // On rotation the library state is reset and the library rebuilt, with the numero for the
        // new orientation.
        f.addOrientationListener(e -> resetLibraryOnRefresh(this, f, contenedor, imagenCargandoPortada, imagenCargandoGrande, e)); 
        tabLibrerias.addSelectionListener((oldSelected, newSelected) -> updateSectionButtons(this, contLibreria, contDescargada, botonLibreria, botonDescargadas, oldSelected, newSelected));
        
        
        Image imgHome = fetchResourceFile().getImage("home.png");
        Container contNavega = new Container(new FlowLayout());
        contNavega.setUIID("ContainerWhite");
        Container contBorder = new Container(new BorderLayout());        
        contBorder.addComponent(BorderLayout.NORTH, contNavega);
        //Barra de navegación: inicio, atrás y adelante
        
        Button btnHome = new Button(imgHome);
        // The browser buttons act on the BrowserComponent at index 1 of contBorder, after
        // contNavega.
        btnHome.addActionListener(ec -> reloadHomeBrowser(this, contBorder, ec));
        btnHome.setUIID("botonInvisibleNavegador");    
        Image imgLeft = fetchResourceFile().getImage("browser_left.png");
        Button btLeft = new Button(imgLeft);
        btLeft.addActionListener(ec -> goBackBrowser(contBorder, ec));
        btLeft.setUIID("botonInvisibleNavegador");
        Image imgRight = fetchResourceFile().getImage("brower_right.png");
        Button btnRight = new Button(imgRight);
        btnRight.addActionListener(ec -> goForwardBrowser(contBorder, ec));
        btnRight.setUIID("botonInvisibleNavegador"); 

        contNavega.add(btnHome).add(btLeft).add(btnRight);
        findButton1(f).addActionListener(ex -> onHomeTabPressed(this, f, tabLibrerias, contBorder, contNavega, btnHome, btLeft, btnRight, ex));
        
        //Tap para salir de las revistas y volver a las librerías.
        findButton(f).addActionListener(ex -> onLibraryTabPressed(this, f, contNavega, contBorder, tabLibrerias, ex));
        
      // Runs once, 300 ms later, and only while f is the current form. The header is laid out
      // before the order file is read or fetched.
      new UITimer(() -> loadOrdenAndDeviceList(this, f, contenedor, imagenCargandoPortada, imagenCargandoGrande, tituloCont)).schedule(300, false, f); 
    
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
        
        
        lista.addActionListener(ex -> onDeviceSelected(this, lista, f, ex));
    
    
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
                // The answer is stored by the request itself; the tables and the library are then
                // rebuilt on the EDT.
                @Override
                protected void postResponse() {
                    CSVParser p = new CSVParser('\t');
                    try {  
                        InputStreamReader isr=new InputStreamReader(Storage.getInstance().createInputStream(cadenaIdioma +"_orden"+indiceSinSeparador), "UTF-8");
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
            // handleErrorResponseCode, which shows its own toast; their body is not stored over
            // the cached order.
            crOrden.setFailSilently(true);
            crOrden.setReadResponseForErrors(false);
            crOrden.setPost(false);
            crOrden.setUrl(raizUrlOrden+"orden.csv");
            crOrden.setDestinationStorage(cadenaIdioma +"_orden"+indiceSinSeparador);
            NetworkManager.getInstance().addToQueue(crOrden);
        
        }else{
            System.out.println(raizFileOrden+indicePublicacion+"orden.csv");
            // Local mode: the bundled orden.csv is copied over the cached key and read again. The
            // return value of seleccionaDispositivo is not needed because it also stores the
            // result in ordenRevistas.
            copiaFile(raizFileOrden+indicePublicacion+"orden.csv",cadenaIdioma +"_orden"+indiceSinSeparador,TYPE_STORAGE,true);
            List<String> ordenRevistasLocalCopia;
            ordenRevistasLocalCopia = ordenRevistasLocal; 
            // The tables are reset, as on the web, so entries of the cached pass that the new order
            // file drops do not stay.
            hashTitulos= new Hashtable <>();
            hashDescripciones= new Hashtable <>();
            hashPortadaOculta= new Hashtable <>();
            hashNumeroOculto= new Hashtable <>();
            hashPagos= new Hashtable <>();
            listPreview= new ArrayList<>();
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
    
    //Buscamos si hay diferencia en las portadas
    final void comparaPortada(Form f, int prefixRevistasLocal, EncodedImage imagenCargandoPortada) {
        String cache;
        String url;
        String urlCoordenadas;
        String directorioTemp;
        String cacheCoordenadas;
        String tempCoordenadaDirect;
        //Comprobamos si coincide la portada original con la almacenada
          
        String raizHomeLocal = raizHome;
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        //Comprobamos si es una revista de dispositivos alternativos
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistasLocal))){
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        url = raizUrlLocal +prefixRevistasLocal+ "_revista/portada.png";
        cache = raizHomeLocal +prefixRevistasLocal+"_revista"+'/';
        urlCoordenadas = raizUrlLocal +prefixRevistasLocal+ "_revista/portada/dataPortada.txt";
        cacheCoordenadas = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"portada"+'/'+"dataPortada.txt";
        directorioTemp = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"portada_temp";
        tempCoordenadaDirect = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"coordenadas_temp";
        
        //Comprobamos si tiene portada instalada
        if (!FileSystemStorage.getInstance().exists(cache+"portada.png")){
            // Stops the walk once the index reaches the number of ordered magazines. The first
            // call passes 1, so indexes 1 to size are checked.
            if (ordenRevistas.size()<=prefixRevistasLocal){
                return;
            }
            //pasamos a la siguiente revista recursivamente
            comparaPortada( f, prefixRevistasLocal+1, imagenCargandoPortada);
            return;
        } else {
            //Ahora debemos buscar en instalados la original
            if (raizFileLocal == null){
                //Solicitamos la portada original al servidor
                URLImage imagen = URLImage.createToFileSystem(imagenCargandoPortada, directorioTemp, url, URLImage.RESIZE_SCALE);
                imagen.fetch();
            } else {
                //Copiamos portada al directorio temporal
                copiaFile (raizFileLocal  + prefixRevistasLocal + "_revista" + '/' + "portada.png",directorioTemp,1, true);
            }
            //Lanzamos thread a la espera de tener comparadas ambas imágenes.
            Thread revistasThread = new PortadaComparaThread(this, directorioTemp, f, cache, prefixRevistasLocal, urlCoordenadas, cacheCoordenadas, tempCoordenadaDirect, imagenCargandoPortada);
            revistasThread.start();
        }
    }
    
    //Seguimos la comprobación cuando estén disponibles todos los archivos de portada
    final void postComparaPortada(final Form f, String directorioTemp, String cache, int prefixRevistasLocal, String urlCoordenadas, String cacheCoordenadas, String tempCoordenadaDirect) {
            // Compares the freshly obtained cover against the cached one. On a change it clears
            // every cached cover file for that magazine, otherwise it refreshes the coordinates
            // file.
            String raizHomeLocal = raizHome;
            String raizFileLocal = raizFile;
            
            //Comprobamos si es una revista de dispositivos alternativos
            if (dispositivosAltLista.contains(String.valueOf(prefixRevistasLocal))){
                raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
                raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            }
            //Comparamos tamaños de temporal con el del archivo original
            int sizeTemp = (int) FileSystemStorage.getInstance().getLength(directorioTemp);
            int size =  (int) FileSystemStorage.getInstance().getLength(cache+"portada.png");
            String carpetaPortada = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"portada";
            
            // A changed size marks the cover as updated. A zero temp size is treated as no change,
            // so a missing or empty temp file never wipes the cache.
            if ((sizeTemp != size) && (sizeTemp != 0)){
                //Si el tamaño del directorio es diferente, es porque hay actualización de portada

                //Verificamos si estamos en el nivel correcto de abstracción en caso de error no seguimos.
                //Si estamos en un error asíncrono no queremos que anule la descarga de un libro que esté ocurriendo en esos instantes
                
                if (!CN.getCurrentForm().getName().equals("Main")) {
                    System.err.println("Rechazado");
                    return;
                }
                
                try{
                    //Borramos archivos en el directorio
                    FileSystemStorage.getInstance().delete(cache+"portada.png");
                    FileSystemStorage.getInstance().delete(cache+"portadaGrande.png");
                    String[] archivos = FileSystemStorage.getInstance().listFiles(carpetaPortada);
                    if (archivos != null){
                        for( String archivo: archivos) {
                            FileSystemStorage.getInstance().delete(carpetaPortada + '/' + archivo);
                        }
                    }
                    if (FileSystemStorage.getInstance().exists(raizHomeLocal+prefixRevistasLocal+"_revista"+'/'+"portada.png")){
                        FileSystemStorage.getInstance().delete(raizHomeLocal+prefixRevistasLocal+"_revista"+'/'+"portada.png");
                    }
                    if (FileSystemStorage.getInstance().exists(cacheCoordenadas)){
                        FileSystemStorage.getInstance().delete(cacheCoordenadas);
                    }
                    // Tells the caller the library must be rebuilt so the deleted covers are
                    // fetched again.
                    recargaLibreria = true;
                    
                } catch (IOException e){}
            } else {
                //Ahora debemos buscar en instalados la original
                if (raizFileLocal == null){
                    // Without a local install copy, the coordinates file is downloaded to a temp
                    // path and merged in the callback.
                    Util.downloadUrlToFileSystemInBackground(urlCoordenadas, tempCoordenadaDirect, e -> {
                        postComparaCoordenadaPortada(cacheCoordenadas, tempCoordenadaDirect);
                    });
                } else {
                    copiaFile (raizFileLocal  + prefixRevistasLocal + "_revista" + '/' + "portada" + '/' + "dataPortada.txt",cacheCoordenadas,1, true);
                }
            }
        FileSystemStorage.getInstance().delete(directorioTemp);
    }
    
    //Comprobamos si hay que borrar el indicador de coordenadas para revistas existentes
    private void postComparaCoordenadaPortada(String cacheCoordenadas, String tempCoordenadaDirect){
        try{
            Boolean coordina = false;
            if (!FileSystemStorage.getInstance().exists(cacheCoordenadas)){
                coordina = true;
            } else {
                String coordenadasTemp = FileSystemStorage.getInstance().openInputStream(tempCoordenadaDirect).toString();
                String coordenadasCache = FileSystemStorage.getInstance().openInputStream(cacheCoordenadas).toString();
                if (!coordenadasTemp.equals(coordenadasCache)){
                    coordina = true;
                }
            }
            if (coordina){
                InputStream input = FileSystemStorage.getInstance().openInputStream(tempCoordenadaDirect);
                OutputStream out = FileSystemStorage.getInstance().openOutputStream(cacheCoordenadas);
                Util.copy(input, out);
            }
            FileSystemStorage.getInstance().delete(tempCoordenadaDirect);
        } catch (IOException ex) {
        }
    }
    
    /**
     * Adds the library tabs to contenedor, restores the last viewed tab and adds buttons to move
     * between tabs.
     */
    final void creaLibreria(Form f, Container contenedor, Boolean compara, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
        Tabs tabRevistas = addLibreria(f, contenedor, compara, imagenCargandoPortada, imagenCargandoGrande);
        //En caso de que haya problemas o no exista el indicador de posición de revistas asignamos una posición inicial
        if ((posicionRevistas < 0) || (posicionRevistas >= tabRevistas.getTabCount())){
            System.err.println("Error posición revistas");
            posicionRevistas = 0;
        }

        // Tab 0 is already selected on a new Tabs; false skips the slide animation.
        if (posicionRevistas != 0){
            tabRevistas.setSelectedIndex(posicionRevistas, false);
        }

        contenedor.add(tabRevistas);

        // Navigation buttons only appear when there is more than one tab. A higher index holds
        // older magazines.
        if (tabRevistas.getTabCount()>1){
            //Creamos el panel con los botónes de navegación
            Container contNavega = new Container(new BorderLayout());
            
            Button btnAnteriores = new Button("Anteriores");
            btnAnteriores.setUIID("ComandoAtras");
            FontImage.setMaterialIcon(btnAnteriores, FontImage.MATERIAL_FAST_FORWARD);
            
            Button btnRecientes = new Button("Más recientes");
            btnRecientes.setUIID("ComandoAtras");
            FontImage.setMaterialIcon(btnRecientes, FontImage.MATERIAL_FAST_REWIND);
            
            // "Anteriores" is shown unless the last tab is selected, and "Más recientes" unless
            // the first is. The listeners rely on this to keep the index in range, since they do
            // no bounds check of their own.
            if (posicionRevistas < tabRevistas.getTabCount()-1){
                contNavega.add(BorderLayout.EAST, btnAnteriores);
            }
            
            if (posicionRevistas > 0){
                contNavega.add(BorderLayout.WEST, btnRecientes);
            }
            
            contenedor.add(contNavega);
            
            btnAnteriores.addActionListener((ActionEvent evt) -> revistaSiguiente(this, tabRevistas, contNavega, btnRecientes, btnAnteriores, evt));
            
            btnRecientes.addActionListener((ActionEvent evt) -> revistaAnterior(this, tabRevistas, contNavega, btnAnteriores, btnRecientes, evt));
        }
        f.revalidate();
    }
    
    /**
     * Rebuilds the whole library into contenedor: one hidden-header tab per group of covers, shelf
     * rows of numero covers, and a featured magazine. It also appends to indicesPresentes,
     * librosNuevos and librosDescargados on every call.
     */
    private Tabs addLibreria(Form f, Container contenedor, Boolean compara, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) throws IndexOutOfBoundsException{
        Tabs tabRevistas = new Tabs();
        tabRevistas.hideTabs();
        
        Boolean esNuevo;
        //Métodos para que el continuo cambio de estado no sea tan brusco.
        if (contenedor.getComponentCount() > 0){
            try{
                contenedor.removeComponent(contenedor.getComponentAt(contenedor.getComponentCount()-1));
            } catch (IndexOutOfBoundsException e){}
        }
        //Necesitamos depurar la librería: lanzar revistas y destacadas 
        contenedor.removeAll();

        Image imagenDestacada = null;
        String pathDestacada = "";
        int indiceDestacado = 0;
        Container[] contenedorDestacado = null;
        
        Boolean fondoEstante = true;
        Container contenedorGrid = null;
        Container contRevistas = null;
        // Maps each magazine number to its position in ordenRevistas, hidden ones included.
        tablaPosiciones = new Hashtable();

        Image portadaVacia = fetchResourceFile().getImage("patronNoticias.png");

                List<String> ordenRevistasLocal = ordenRevistas;
            HashMap<Integer,Long> sizePortadas;
            //Comprobamos primero el orden
            if (Storage.getInstance().exists(cadenaIdioma+"sizePortadas"+indiceSinSeparador)){
                sizePortadas = (HashMap<Integer,Long>) Storage.getInstance().readObject(cadenaIdioma+"sizePortadas"+indiceSinSeparador);
            } else {
                compara = false;
                //No existe en el almacenamiento
                sizePortadas = new HashMap<>();
            }

            int revistaNumero;
            //Número de revistas por pestaña según la orientación
            int factor = CN.isPortrait() ? 6 : 8;
            int itera = 0;
            for (int x = 0; x < ordenRevistasLocal.size(); x++) {          
                if (ordenRevistasLocal.size()>=x+1){
                    revistaNumero = Integer.parseInt(ordenRevistasLocal.get(x));
                } else {
                    System.err.println("IMPOSIBLE SEGUIR ORDEN REVISTAS");
                    revistaNumero = ordenRevistasLocal.size() - x;
                }
                
                tablaPosiciones.put(revistaNumero,x);
                //Comprobamos si la revista está oculta
                if ((!hashNumeroOculto.containsKey(revistaNumero)) || (!(hashNumeroOculto.get(revistaNumero).equals("true")))){
                    //Si toca, generamos una nueva pestaña
                    if (((contenedorGrid == null) && (itera != 1)) || ((contenedorGrid != null) && ((itera-1)%factor == 0))){
                        //Generamos un nuevo panel vertical donde colocaremos los elementos de la librería
                        contRevistas = new com.codename1.ui.Container(new BoxLayout(BoxLayout.Y_AXIS));
                        contRevistas.setScrollableY(false);
                        contRevistas.setScrollVisible(false);
                        tabRevistas.addTab("", contRevistas);
                    }

                    String raizHomeLocal;
                    String raizUrlLocal;
                    String raizFileLocal;
                    //Comprobamos si es una revista de dispositivos alternativos
                    if (dispositivosAltLista.contains(String.valueOf(revistaNumero))){
                        raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
                        String indiceSinLocal = indiceSinSeparador.equals("") ? "" : indiceSinSeparador + "/" ;
                        raizUrlLocal = baseUrl + cadenaIdioma + "/" + indiceSinLocal + dispositivoAlt + "/";
                        raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
                    } else {
                        raizHomeLocal = raizHome;
                        raizUrlLocal = raizUrl;
                        raizFileLocal = raizFile;
                    }
                    final String directorioFotos = raizHomeLocal+revistaNumero+"_revista";                    
                    final int revistaNumeroLocal = revistaNumero;            
                    
                    //Comprobamos la existencia del directorio de portada, sino lo creamos
                    if (!FileSystemStorage.getInstance().exists(directorioFotos)){            
                        FileSystemStorage.getInstance().mkdir(directorioFotos);
                    }

                    // On a build with no new magazines, every magazine is recorded as present.
                    // Once nuevasRevistas is set, any magazine not recorded before is listed as
                    // new and later gets the new icon.
                    if (!nuevasRevistas){
                        indicesPresentes.add(revistaNumero);
                    } else if (!indicesPresentes.contains(revistaNumero)){
                        //Estantería borrada, signo de nuevas revistas. Guardamos en librosNuevos
                        librosNuevos.add(revistaNumero);
                    }

                    //Comprobamos si la revista está instalada y podemos leerla
                    Boolean estaDescargado = compruebaEntradaAlmacenada(revistaNumero);
                    // One entry per visible magazine, in display order.
                    librosDescargados.add(estaDescargado);
                    //El alto depende de la orientación y el ancho mantiene la proporción de la portada

                        int factorAltura = CN.isPortrait() ? 5 : 3;
                        // Cover height is a fifth of the screen in portrait and a third in
                        // landscape, with width at 3:4. For example, a 1600 px tall portrait
                        // screen gives 320 x 240.
                        int altura = (Display.getInstance().getDisplayHeight() / factorAltura);
                        int anchura = altura * 600 / 800; //Proporción

                    //Cargamos las portadas
                    Image imagen;

                //Si la portada en cache está vacía la borramos junto a su temporal
                if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.png") && FileSystemStorage.getInstance().getLength(directorioFotos+'/'+"portada.png") == 0){                                
                    // An empty cached cover is deleted with its temp file so that it is fetched
                    // again.
                    FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                    if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.pngImageURLTMP")){
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.pngImageURLTMP");
                    }
                    //Registramos evento en output
                    System.out.println("Recuperando portada revista "+revistaNumero);                                
                }

                //Comprobamos también la existencia del archivo temporal que no debe estar
                if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.pngImageURLTMP")){
                    //Lo borramos junto al destino si existe
                    FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.pngImageURLTMP");

                    if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.png")){
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                    }
                }

                // Held in a one-element array so the anonymous Command below can reach it.
                Container[] contenedorLayered = {new com.codename1.ui.Container(new LayeredLayout())};

                //Si hay copia local de la portada la usamos, si no la solicitamos por conexión
                if (raizFileLocal != null){
                    copiaFile(raizFileLocal + revistaNumero + "_revista" + '/' + "portada.png", directorioFotos + '/' + "portada.png", TYPE_FILE, false);
                    copiaFile(raizFileLocal + revistaNumero + "_revista" + '/' + "portada.png", directorioFotos + '/' + "portadaGrande.png", TYPE_FILE, false);

                    imagen = cargaImagen(directorioFotos+'/'+"portada.png");

                    // The first magazine with a title becomes the featured one, and its large
                    // cover is used.
                    if ((pathDestacada.equals("")) && (hashTitulos.containsKey(revistaNumero))){
                        //Detectamos cualquier título
                        //Seleccionamos la imágen ampliada como destacada
                        imagenDestacada = imagen;
                        indiceDestacado = revistaNumero;
                        contenedorDestacado = contenedorLayered;
                        pathDestacada = directorioFotos+'/'+"portadaGrande.png";
                    }
                } else {
                    URLImage imagen1 = URLImage.createToFileSystem(imagenCargandoPortada, directorioFotos+'/'+"portada.png", raizUrlLocal + revistaNumero + "_revista/portada.png", URLImage.RESIZE_SCALE);
                    URLImage imagenGrande = URLImage.createToFileSystem((EncodedImage) imagenCargandoGrande, directorioFotos+'/'+"portadaGrande.png", raizUrlLocal + revistaNumero + "_revista/portada.png", URLImage.RESIZE_SCALE);
                    imagenGrande.fetch();

                    if ((imagen1.getWidth() != imagenCargandoPortada.getWidth()) || (imagen1.getHeight() != imagenCargandoPortada.getHeight())){
                        //Borramos la portada actual
                        if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.png")){
                            FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                        }                                
                    }

                    //Borramos la portada cargada como predeterminada
                    if ((imagen1.getWidth() != imagenCargandoPortada.getWidth()) || (imagen1.getHeight() != imagenCargandoPortada.getHeight())){
                        //Borramos la portada actual
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                    }
                    if ((imagenGrande.getWidth() != imagenCargandoGrande.getWidth()) || (imagenGrande.getHeight() != imagenCargandoGrande.getHeight())){
                        //Borramos la portada actual
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portadaGrande.png");
                    }
                    if ((pathDestacada.equals("")) && (hashTitulos.containsKey(revistaNumero))){
                        //Seleccionamos la imágen ampliada como destacada
                        imagenDestacada = imagenGrande;
                        indiceDestacado = revistaNumero;
                        pathDestacada = directorioFotos+'/'+"portadaGrande.png";
                    }
                    imagen = imagen1;
                }
                // A fixed preferred size keeps every cover the same size whatever the size of its
                // background image.
                Button btnPortada = new com.codename1.ui.Button() {
                    @Override
                    protected Dimension calcPreferredSize(){
                        return new Dimension(anchura,altura);
                    }
                };
                btnPortada.setUIID("botonRecetas");
                btnPortada.setName("BotonPortada"+revistaNumero);
                btnPortada.getAllStyles().setBgImage(imagen);
                // An effectively final copy for use inside the Command.
                Button btnPortadaCopia = btnPortada;
                // The entry at position 0 of ordenRevistas never goes onto a shelf; it can only be
                // picked as the featured magazine.
                if (x>0){
                    Command comandoPortada = new Command(""){
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            boolean portadaOculta = false;
                            if (hashPortadaOculta.containsKey(revistaNumeroLocal) && (hashPortadaOculta.get(revistaNumeroLocal).equals("true"))){
                                portadaOculta = true;
                            }
                            // The cover is swapped for the pattern image before accionPortada
                            // runs.
                            btnPortadaCopia.getAllStyles().setBgImage(portadaVacia);
                            accionPortada(f, revistaNumeroLocal, contenedorLayered[0], btnPortadaCopia, imagen, imagenCargandoPortada, portadaOculta);
                        }
                    };

                    btnPortada.setCommand(comandoPortada);
                    contenedorLayered[0].addComponent(btnPortada);
                    final TextArea[] lblTituloMeta = {null};
                    if (hashTitulos.containsKey(revistaNumero)){
                        lblTituloMeta[0] = new TextArea(hashTitulos.get(revistaNumero));
                        lblTituloMeta[0].setEditable(false);
                        lblTituloMeta[0].setScrollVisible(false);

                        lblTituloMeta[0].setUIID("NoMostrarMas");
                    }
                    // With a title, the preferred height is the cover height plus the title's
                    // height.
                    Container portadaConTitulo = new Container(new BorderLayout()){
                        @Override
                        protected Dimension calcPreferredSize(){
                            if (lblTituloMeta[0] == null){
                                return super.calcPreferredSize();
                            } else {
                                return new Dimension(anchura,(altura+lblTituloMeta[0].getPreferredH()));
                            }
                        }
                    };
                    portadaConTitulo.add(BorderLayout.NORTH, contenedorLayered[0]);

                    if (lblTituloMeta[0] != null){
                        portadaConTitulo.add(BorderLayout.CENTER, lblTituloMeta[0]);
                    }

                    portadaConTitulo.revalidate();

                    esNuevo = false;
                    if (librosNuevos.contains(revistaNumero)){
                        esNuevo = true;
                    }

                    //Añadimos icono revistas nuevas
                    iconoPortada(contenedorLayered[0],esNuevo, revistaNumero);

                    //Creamos un contenedor flow con la anchura de la pantalla
                    Container contenedorFlow = new Container(new FlowLayout(Component.CENTER)){
                        @Override
                        protected Dimension calcPreferredSize(){
                            if (lblTituloMeta[0] == null){
                                return super.calcPreferredSize();
                            } else {
                                //Damos anchura del panel contenedor
                                return new Dimension(Display.getInstance().getDisplayWidth(),(altura+lblTituloMeta[0].getPreferredH()));
                            }
                        }
                    };
                    contenedorFlow.addComponent(portadaConTitulo);                    

                    //Aseguramos que no hay más de "numero" elementos en la fila
                        //Comprobamos número de cada contenedor. Cogemos como igual resultados cero y valorNumero para permitir color diferente 1º registro
                        if ((contenedorGrid == null) || (contenedorGrid.getComponentCount() % numero == 0)){
                            contenedorGrid = new Container(new GridLayout(1, numero));
                            //generamos nuevo estante alternando el fondo
                            if (fondoEstante){
                                contenedorGrid.setUIID("EstanteUno");
                            } else {
                                contenedorGrid.setUIID("EstanteDos");
                            }
                            fondoEstante = !fondoEstante;
                            contRevistas.addComponent(contenedorGrid);
                        }
                        //Agregamos al gridLayout el flowLayout que realmente contiene el bloque revista-título
                        try{
                            contenedorGrid.addComponent(contenedorFlow);
                        } catch (NullPointerException nl){
                            Dialog.show("ERROR", "Error creando librería. "+ x, "Ok",null);
                            creaLibreria(f, contenedor, compara, imagenCargandoPortada, imagenCargandoGrande);             
                        }
                        
                }
                if (compara){
                    comparaPortada(f, 1, imagenCargandoPortada);
                }

                // itera only advances for visible magazines, so hidden ones take no slot in the
                // tab or shelf counts.
                itera++;
            }
            }
            // Looks up the hidden-cover flag of the featured magazine. When no magazine had a
            // title, indiceDestacado is still 0 and imagenDestacada is null.
            boolean portadaOculta = false;
            if (hashPortadaOculta.containsKey(indiceDestacado) && (hashPortadaOculta.get(indiceDestacado)).equals("true")){
                portadaOculta = true;
            }
            creaRevistaDestacada(f, contenedor, indiceDestacado, imagenDestacada,portadaOculta);
            contenedor.revalidate();            
            // The rebuild is complete, so the reload flag is cleared.
            recargaLibreria = false;
            if (compara & (sizePortadas != null)){
                try{
                    comparaPortada(f, 1, imagenCargandoPortada);
                } catch (NullPointerException e){}
            }
        creaLibreriaDescargadas(f,imagenCargandoPortada);
        
        return (tabRevistas);
    }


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
                archivaDestacada(this, revistaNumero, f, imagenCargandoGrande, contBotones, btnAlternativo, e);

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
                        previsualizaDestacada(this, revistaNumero, e);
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

        btnAbrir[0].addActionListener(e -> abreRevistaDestacada(this, revistaNumero, portadaOculta, skuFinal, pagado, contBotones, btnAbrir, e));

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

                // Numbers listed for the alternate device read their covers from the language,
                // publication and device subfolder under baseHome; the others from raizHome.
                if (dispositivosAltLista.contains(String.valueOf(revistaNumero))) {
                    raizHomeLocal = baseHome + cadenaIdioma + '/'+indicePublicacion + dispositivoAlt+'/';
                } else {
                    raizHomeLocal = raizHome;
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

                Container contenedorFlow = new Container(new FlowLayout(Component.CENTER));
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
        FontImage imgInfo = FontImage.createMaterial(FontImage.MATERIAL_INFO, s, 10);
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
            raizHomeLocal = baseHome+ cadenaIdioma + '/'+indicePublicacion + dispositivoAlt+'/';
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
            previa.addActionListener(e -> abreSinPortada(this, portadaOculta, e));

            descargar = new Button("Eliminar");
            descargar.setUIID("ButtonMain");

            descargar.addActionListener(e -> {

                archivaPortada(this, contenedorLayered, f, imagenCargandoPortada, btnPortada, imagenCopia, e);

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



            if (hashPagos.containsKey(revistaNumeroLocal) && !sku.equals("") && !pagado) {

                descargar = new Button(precio + moneda);
                descargar.setUIID("ButtonPrevio");

                descargar.addActionListener(e -> {

                    solicitaCompra(this, revistaNumeroLocal, e);

                });
                if (listPreview.contains(revistaNumeroLocal)) {

                    preview = new Button("Vista previa");

                    final Button previewCopia = preview;

                    preview.addActionListener(e -> abrePreview(this, previewCopia, e));

                }

            } else {
                descargar = new Button("Abrir");
                descargar.setUIID("ButtonMain");


                descargar.addActionListener(e -> abreDescarga(this, descargar, e));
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

                muestraInfoPortada(this, revistaNumeroLocal, imagenCopia, contDialog, dialogComponentes, e);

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

        Display.getInstance().invokeAndBlock(StateMachine::esperaBrevePortada);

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

    final void abreRevista(Button descargar, int noticiaLocal) {
        if (descargar != null) {
            InfiniteProgress ip = new InfiniteProgress();
            ip.setUIID("Invisible");
            // The spinner takes the button's height so the dialog layout does not jump when the
            // button is replaced.
            Component.setSameHeight(descargar, ip);
            descargar.getParent().replace(descargar, FlowLayout.encloseCenter(ip), null);
            dlgPrevio.revalidate();
        }
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        // For publications in dispositivosAltLista the local root is the alternate device folder
        // when there is a local root at all, so a web source still downloads.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // A null raizFile means there is no local copy: the metadata is downloaded to Storage and
        // the publication opens in the callback.
        if (raizFileLocal == null) {
            // Sin copia local: se descarga el metadata y se abre al terminar
            Util.downloadUrlToStorageInBackground(raizUrlLocal + prefixRevista + "_revista/metadata.csv",
                    cadenaIdioma + prefixRevista + "metadata" + indiceSinSeparador, e -> abreRevistaTrasDescarga(this, descargar, noticiaLocal, e));
        } else {
            copiaFile(raizFileLocal + prefixRevista + "_revista" + '/' + "metadata.csv",
                    cadenaIdioma + prefixRevista + "metadata" + indiceSinSeparador, TYPE_STORAGE, false);
            if (dlgPrevio != null) {
                dlgPrevio.dispose();
            }
            numeroNoticia = noticiaLocal;
            seccionesMetadata(null, 1, prefixRevista);
            try {
                librosDescargados.set((Integer) tablaPosiciones.get(prefixRevista), true);
            } catch (IndexOutOfBoundsException e) {
            }
            showForm("Publi", null);
        }
    }

    private void iconoPortada(Container contenedorLayered, Boolean libroNuevo, int revistaNumero) {
        Boolean descargaCompleta = false;
        // Stored metadata marks a publication as downloaded; the done icon also requires that it
        // is not being downloaded right now.
        if (Storage.getInstance().exists(cadenaIdioma + revistaNumero + "metadata" + indiceSinSeparador)) {
            descargaCompleta = true;
        }
        Image icono;
        if (descargaCompleta && !contenedoresDescargando.contains(revistaNumero)) {
            icono = fetchResourceFile().getImage("notification_done.png");
        } else {
            icono = fetchResourceFile().getImage("load_download.png");
        }
        FlowLayout flowIcon = new FlowLayout();
        flowIcon.setAlign(Component.RIGHT);
        flowIcon.setValign(Component.BOTTOM);
        Container portadaIcon = new Container(flowIcon);
        Label lblIcono = new Label(icono);
        lblIcono.setUIID("labelMiniaturas");
        portadaIcon.addComponent(lblIcono);
        contenedorLayered.addComponent(portadaIcon);
        if (libroNuevo) {
            Image imagenNuevo = fetchResourceFile().getImage("new.png");
            Container portadaNuevo = new Container(new FlowLayout());
            portadaNuevo.getUnselectedStyle().setBgImage(imagenNuevo);
            contenedorLayered.addComponent(portadaNuevo);
        }
        contenedorLayered.revalidate();
    }

    private Boolean archivaRevista(int prefixRevistaLocal) {
        String raizHomeLocal = raizHome;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
        }
        // Removing these two Storage entries marks the publication as not downloaded for
        // compruebaEntradaAlmacenada and iconoPortada.
        Storage.getInstance().deleteStorageFile(cadenaIdioma + prefixRevistaLocal + "metadata" + indiceSinSeparador);
        Storage.getInstance().deleteStorageFile(cadenaIdioma + prefixRevistaLocal + "secciones" + indiceSinSeparador);
        buscaNuevoCarrusel.clear();
        permiteCarrusel.clear();
        urlsDescargando.clear();
        String directorioFotos = raizHomeLocal + prefixRevistaLocal + "_revista";
        // eliminaPortada is false, so the cover image is kept.
        return recursivoElimina(directorioFotos, false);
    }

    private Boolean recursivoElimina(String directorioFotos, Boolean eliminaPortada) {
        System.out.println("Directorio: " + directorioFotos);
        try {
            String[] archivos = FileSystemStorage.getInstance().listFiles(directorioFotos);
            for (String archivo : archivos) {
                // La portada solo se borra si se pide o si está dentro de la carpeta de portadas
                if (!archivo.endsWith("ImageURLTMP") && (eliminaPortada || !archivo.endsWith("portada.png")
                        || directorioFotos.indexOf("portada") >= 0)) {
                    // Subdirectories are emptied first so they can be deleted right after.
                    if (FileSystemStorage.getInstance().isDirectory(directorioFotos + '/' + archivo)) {
                        recursivoElimina(directorioFotos + '/' + archivo, eliminaPortada);
                    }
                    if (FileSystemStorage.getInstance().exists(directorioFotos + '/' + archivo)) {
                        System.out.println("Eliminado: " + directorioFotos + '/' + archivo);
                        FileSystemStorage.getInstance().delete(directorioFotos + '/' + archivo);
                    }
                }
            }
        } catch (IOException io) {
            // Only a listing error at this level returns false.
            System.err.println("ERROR EN " + directorioFotos);
            return false;
        }
        return true;
    }

    public static String getCadenaIdioma() {
        return cadenaIdioma;
    }

    private Boolean compruebaEntradaAlmacenada(int indiceRevista) throws ArrayIndexOutOfBoundsException {
        // Key example: cadenaIdioma "es", indiceRevista 3 and indiceSinSeparador "2" give
        // "es3metadata2".
        return Storage.getInstance().exists(cadenaIdioma + indiceRevista + "metadata" + indiceSinSeparador);
    }

    private void detectaInternet() {
        new Thread() {
            @Override
            public void run() {
                String detectaInternet = NetworkManager.getAutoDetectURL();
                // Assumed online until the request fails with an IOException.
                internetActivo = true;
                ConnectionRequest cr = new ConnectionRequest() {
                    @Override
                    protected void handleIOException(IOException err) {
                        internetActivo = false;
                    }
                };
                cr.setPost(false);
                cr.setUrl(detectaInternet);

                // Blocks only this background thread until the request finishes.
                NetworkManager.getInstance().addToQueueAndWait(cr);
            }
        }.start();
    }

    private Boolean compruebaRed(Form f, Boolean movil) {
        // A check already in progress counts as connected.
        if (comprobandoRed) {
            return true;
        }
        comprobandoRed = true;
        Boolean detecInternet = true;
        if (tipoConexion().equals("Disconnected")) {
            detecInternet = false;
            if (mensajeInternet()) {
                comprobandoRed = false;
                return compruebaRed(f, movil);
            }
        } else {
            // With movil true, a mobile connection needs user confirmation and the dialog answer
            // becomes the result.
            if (movil && tipoConexion().equals("mobile")) {
                detecInternet = mensajeMovil();
            }
        }
        comprobandoRed = false;
        return detecInternet;
    }

    /**
     * Tipo de conexión
     *
     * @return "Disconnected", "wifi", "mobile", "unavailable"
     */
    private String tipoConexion() {
        try {
            Connectivity.ConnectionState status = Connectivity.getConnectionState();
            switch (status) {
                case DISCONNECTED:
                    return "Disconnected";
                case WIFI:
                    return "wifi";
                case MOBILE:
                    return "mobile";
                default:
                    break;
            }
            // Any other state maps to "unavailable", which compruebaRed treats neither as offline
            // nor as mobile.
            return "unavailable";
        } catch (NullPointerException nl) {
            // A NullPointerException from the connectivity library is reported as "Disconnected".
            return "Disconnected";
        }
    }

    private Boolean mensajeInternet() {
        // Dialog.show returns true for the first button, so true means "Reintentar".
        return Dialog.show("Sin Internet", "La aplicación necesita Internet para mostrar este contenido", "Reintentar", "Cancelar");
    }

    private Boolean mensajeMovil() {
        return Dialog.show("Conexión móvil", "¿Quieres continuar con Internet móvil? Podrían cobrarte por esta descarga", "Continuar", "Cancelar");
    }

    @Override
    protected void beforeListaNoticias(Form f) {
        //Se prepara el transition out
        f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 350));
        
        if (!comprobandoRed) {
            detectaInternet();
        }
            
        // Per-publication state is reset every time this form is prepared.
        buscaNuevoCarrusel.clear();
        permiteCarrusel.clear();
        urlsDescargando.clear();	
        listaVideos.clear();
        grantAnimation = true;
        grantAnimationAnima = true;
        scrollBarra = 0;
        noticiaOculta = 0;
        BarraMostrada = false;
        bolOientacionGlobal = 1;
        currentForm = f.getName();
        
        // A stored list replaces the field; otherwise the existing list is emptied in place.
        if (Storage.getInstance().exists(cadenaIdioma + prefixRevista + "seccionesPersonalizar" + indiceSinSeparador)) {
            seccionesPersonalizar = (ArrayList<Integer>) Storage.getInstance().readObject(cadenaIdioma + prefixRevista + "seccionesPersonalizar" + indiceSinSeparador);
        } else {
            seccionesPersonalizar.clear();
        }

        findTabs1(f).hideTabs();

        findTabs(f).hideTabs();
        findTabs(f).setSwipeActivated(false);

        findTabs2(f).setSwipeActivated(false);

        findTabs3(f).hideTabs();        
        findTabs3(f).setSwipeActivated(false);
        Component.setSameWidth(findButton(f), findButton1(f), findButton2(f));


        creaIndice(f);        

        Toolbar comandosLista = new Toolbar();
        comandosLista.setUIID("ContainerBarraBorra");
        f.setToolbar(comandosLista);

        comandosLista.setTitleComponent(getContainerBarra(f, comandosLista));
        
        // A pending search (non-empty listaPrefix) reopens the results tab with the "Búsqueda" bar
        // instead of the normal title.
        if (listaPrefix != null && !listaPrefix.isEmpty()) {
            findTabs3(f).setSelectedIndex(1, false);
            comandosLista.setTitleComponent(getBarraSeccion(f, findContainer17(f), "Búsqueda", true));
            creaGuiNoticias(new String[]{"Búsqueda"}, findContainer17(f), false, indexEncontradosGlobal, false);
        }        
    }
     

    private void creaIndice(Form f) {        
        //Creación del indice
        int numeroLista = seccionesMetadata(f, 1, prefixRevista);        
        componentesTotales = numeroLista;

        // numeroLista stays at 1 when no metadata is stored or folder 1 does not exist, so 1 or
        // less means there is nothing to index yet and a spinner is shown instead.
        if ((listaPrefix != null && !listaPrefix.isEmpty()) || numeroLista <= 1) {//Si no hay metadata: cargando......            
            primeraEjecucionAbsoluta = true;
            if (primeraEjecucion.contains(prefixRevista)){
                primeraEjecucion.remove(Integer.valueOf(prefixRevista));
            }            
            BorderLayout bordeProgess = new BorderLayout();
            bordeProgess.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);
            Container contProgress = new Container(bordeProgess);
            contProgress.addComponent(BorderLayout.CENTER, new InfiniteProgress());
            findContainer(f).addComponent(contProgress);
            f.revalidate();
            // When the user cancels or declines mobile data, navigation goes back to Main
            // (deferred, so it follows the showing of this form that is still under way).
            if (!compruebaRed(f, true)) {
                Display.getInstance().callSerially(() -> showForm("Main", f.getBackCommand()));
            } else {
                actualizaPantallaReportajes(f);
            }
        } else {//Si hay metadata, se crea el indice
            boolean portadaOculta = false;
            if (hashPortadaOculta.containsKey(prefixRevista)) {
                // The stored flag is compared as the string "true"; any other value leaves the
                // cover shown.
                if (hashPortadaOculta.get(prefixRevista).equals("true")){                    
                    portadaOculta = true;
                }
            }
            creaGuiNoticias(Secciones, findContainer(f), false, new ArrayList<Integer>(), !portadaOculta);
            actualizaPantallaReportajes(f);
        }
                
        
        // These listeners are added on every call, once per preparation of the form.
        f.addOrientationListener(evt -> actualizaOrientacion(this, f, evt));

        findTabs1(f).addSelectionListener((int oldSelected, int newSelected) -> actualizaBotonesTabs(this, f, oldSelected, newSelected));
        // Restores the last tab selected in findTabs1, as recorded by the tab buttons' handlers.
        findTabs1(f).setSelectedIndex(posicionPestPersona);
    }

    private int seccionesMetadata(Form f, int numeroLista, int prefixRevistaLocal) {
        // Secciones is reset first and stays empty when the sections entry is missing or cannot be
        // read.
        Secciones = new String[]{};
        
        String raizHomeLocal = raizHome;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))){
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
        }        
        
        if (Storage.getInstance().exists(cadenaIdioma + prefixRevistaLocal + "secciones" + indiceSinSeparador)) {
            try {
                InputStream is = Storage.getInstance().createInputStream(cadenaIdioma + prefixRevistaLocal + "secciones" + indiceSinSeparador);
                String SeccionesDescargadas = Util.readToString(is, "UTF8");
				Secciones = Util.split(SeccionesDescargadas, ",");
                if (f != null) {
                    activaSeciones(f);
                }
            } catch (IOException e) {
            }
        }

        if (Storage.getInstance().exists(cadenaIdioma + prefixRevistaLocal + "metadata" + indiceSinSeparador)) {
            CSVParser p = new CSVParser('\t');
            
            try {                
                strMeta = p.parse(Storage.getInstance().createInputStream(cadenaIdioma + prefixRevistaLocal + "metadata" + indiceSinSeparador), "UTF8");
                int sizeMeta = strMeta.length - 1;
                
                // Cuenta las carpetas de noticias consecutivas que ya existen
                for (int x = 0; x < sizeMeta; x++) {
                    if ((FileSystemStorage.getInstance().exists(raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + numeroLista))) {
                        numeroLista++;
                    } else {
                        // Setting x to sizeMeta ends the loop at the first gap, so a folder after
                        // a gap is never counted.
                        x = sizeMeta;
                    }
                }                

                if (previewOn) {
                    // In preview mode the metadata entry is removed after parsing, so
                    // compruebaEntradaAlmacenada and iconoPortada treat the publication as not
                    // downloaded afterwards.
                    Storage.getInstance().deleteStorageFile(cadenaIdioma + prefixRevistaLocal + "metadata" + indiceSinSeparador);
                }
                
            } catch (IOException io) {
                // strMeta is null whenever no metadata is stored or it cannot be parsed;
                // listaCompletar requires it non-null.
                strMeta = null;
            }
        } else {
            strMeta = null;
        }
        
        
        return numeroLista;
    }

    private Container getContainerBarra(Form f, final Toolbar comandosLista) {

        final Image opciones = fetchResourceFile().getImage("opcionesBlanco.png");

        final Command Revista = new Command("Sigue leyendo") {
            @Override
            public void actionPerformed(ActionEvent evt) {
				boolean portadaOculta = false;
                if (hashPortadaOculta.containsKey(prefixRevista)) {
                    if (hashPortadaOculta.get(prefixRevista).equals("true")){
                        portadaOculta = true;
                    }
                }                            
                // With a hidden cover, numeroNoticia advances by one before returning to Publi.
                if (portadaOculta) {
                    numeroNoticia++;
                }
                //Se prepara el uncover para volver a la portada de la publicación
                f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 350));
                showForm("Publi", f.getBackCommand());
            }
        };
        
        Button btnInicio = new Button();
        btnInicio.setUIID("ComandoAtras");        
        Image back = FontImage.createMaterial(FontImage.MATERIAL_ARROW_DROP_UP, btnInicio.getUnselectedStyle(), 4f);
        Revista.setIcon(back);
        btnInicio.setCommand(Revista);

        Button btnOpciones = new Button(opciones);
        btnOpciones.setUIID("botonOpciones");
        Container containerBarra = new Container(new BorderLayout());

        btnOpciones.addActionListener(e -> muestraOpciones(this, f, Revista, comandosLista, btnOpciones, e));

        containerBarra.addComponent(BorderLayout.WEST, btnInicio);
        containerBarra.addComponent(BorderLayout.EAST, btnOpciones);

        // The same command serves as the on-screen back button and the form's back command, so
        // both follow the same path.
        f.setBackCommand(Revista);
        return containerBarra;

    }

    private void accionBusca(final Form f, TextField txtBusca, final Toolbar comandosLista) {
        Display.getInstance().scheduleBackgroundTask(() -> searchAction(this, txtBusca, f, comandosLista));
    }

    private Boolean containsIgonoreCase(ArrayList<String> lista, String texto) {
        for (String str : lista) {
            if (str.equalsIgnoreCase(texto)) {
                return true;
            }
        }
        return false;
    }

    final String[] listaCompletarGlobal(String texto) {
        if (texto.length() > 0) {

            ArrayList<String> listaCompletar = new ArrayList();

            // Positions run from 1 to librosDescargados.size(); ordenRevistas maps each position
            // to a publication number, and only downloaded publications are searched.
            for (int prefixRevistaLocal = 1; librosDescargados.size() >= prefixRevistaLocal; prefixRevistaLocal++) {

                int prefixRevistaTrad = Integer.parseInt(ordenRevistas.get(prefixRevistaLocal - 1));
                if (librosDescargados.get(prefixRevistaLocal - 1)) {

                    // This reloads strMeta and Secciones for every scanned publication, so after
                    // the loop they hold the data of the last downloaded publication scanned.
                    seccionesMetadata(null, 1, prefixRevistaTrad);
                    CSVParser p = new CSVParser('\t');
                    try {

                        String[][] textoEncontrado = p.parse(Storage.getInstance().createInputStream(cadenaIdioma + prefixRevistaTrad + "metadata" + indiceSinSeparador), "UTF8");

                        for (int x = 0; x < textoEncontrado.length - 1; x++) {

                            // Matches column 1, column 3 and the comma-separated keywords in
                            // column 7, ignoring case; the last parsed row is skipped.
                            if (textoEncontrado[x][1].toLowerCase().indexOf(texto.toLowerCase()) >= 0) {
                                String textoAdd = textoEncontrado[x][1].trim();
                                textoAdd = textoAdd.substring(0, 1).toUpperCase() + textoAdd.substring(1, textoAdd.length());
                                // Duplicates are compared ignoring case, so the first spelling
                                // found is kept.
                                if (!containsIgonoreCase(listaCompletar, textoAdd)) {
                                    listaCompletar.add(textoAdd);
                                }
                            }
                            if (textoEncontrado[x][3].toLowerCase().indexOf(texto.toLowerCase()) >= 0) {
                                String textoAdd = textoEncontrado[x][3].trim();
                                textoAdd = textoAdd.substring(0, 1).toUpperCase() + textoAdd.substring(1, textoAdd.length());
                                if (!containsIgonoreCase(listaCompletar, textoAdd)) {
                                    listaCompletar.add(textoAdd);
                                }
                            }
                            if (!textoEncontrado[x][7].equals("")) {
                                String[] claves = Util.split(textoEncontrado[x][7], ",");
                                for (String clave : claves) {
                                    if (clave.toLowerCase().indexOf(texto.toLowerCase()) >= 0) {
                                        String textoAdd = clave.trim();
                                        textoAdd = textoAdd.substring(0, 1).toUpperCase() + textoAdd.substring(1, textoAdd.length());
                                        if (!containsIgonoreCase(listaCompletar, textoAdd)) {
                                            listaCompletar.add(textoAdd);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                    }
                }
            }

            String[] arrayCompletar = new String[listaCompletar.size()];
            int x = 0;
            for (String completa : listaCompletar) {
                arrayCompletar[x] = completa;
                x++;
            }
            // Returns an empty array when nothing matches and null when texto is empty.
            Arrays.sort(arrayCompletar, new CaseInsensitiveOrder());

            return arrayCompletar;
        } else {
            return null;
        }
    }
    /**
     * Same matching as listaCompletarGlobal but only over strMeta of the current publication,
     * which must already be loaded by seccionesMetadata.
     */
    final String[] listaCompletar(String texto) {
        if (texto.length() > 0) {
            ArrayList<String> listaCompletar = new ArrayList();
            for (int x = 0; x < strMeta.length - 1; x++) {

                if (strMeta[x][1].toLowerCase().indexOf(texto.toLowerCase()) >= 0) {
                    String textoAdd = strMeta[x][1].trim();
                    textoAdd = textoAdd.substring(0, 1).toUpperCase() + textoAdd.substring(1, textoAdd.length());
                    if (!containsIgonoreCase(listaCompletar, textoAdd)) {
                        listaCompletar.add(textoAdd);
                    }
                }
                if (strMeta[x][3].toLowerCase().indexOf(texto.toLowerCase()) >= 0) {
                    String textoAdd = strMeta[x][3].trim();
                    textoAdd = textoAdd.substring(0, 1).toUpperCase() + textoAdd.substring(1, textoAdd.length());
                    if (!containsIgonoreCase(listaCompletar, textoAdd)) {
                        listaCompletar.add(textoAdd);
                    }
                }
                if (!strMeta[x][7].equals("")) {
                    String[] claves = Util.split(strMeta[x][7], ",");
                    for (String clave : claves) {
                        if (clave.toLowerCase().indexOf(texto.toLowerCase()) >= 0) {
                            String textoAdd = clave.trim();
                            textoAdd = textoAdd.substring(0, 1).toUpperCase() + textoAdd.substring(1, textoAdd.length());
                            if (!containsIgonoreCase(listaCompletar, textoAdd)) {
                                listaCompletar.add(textoAdd);
                            }
                        }
                    }
                }
            }

            String[] arrayCompletar = new String[listaCompletar.size()];

            int x = 0;
            for (String completa : listaCompletar) {
                arrayCompletar[x] = completa;
                x++;
            }
            Arrays.sort(arrayCompletar, new CaseInsensitiveOrder());
            return arrayCompletar;
        } else {
            return null;
        }
    }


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
                    f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
                    showForm("Main", f.getBackCommand());
                }
            }
        };
        Button btnVuelve = new Button();//Necesito un boton para obtener el estilo del icono en el menu superior
        btnVuelve.setUIID("ComandoAtras");
        // The UIID is set first because the icon takes its size and colour from the button's style
        // when it is created.
        Image back = FontImage.createMaterial(FontImage.MATERIAL_NAVIGATE_BEFORE, btnVuelve.getUnselectedStyle());
        indiceReportajes.setIcon(back);
        btnVuelve.setCommand(indiceReportajes);
        Container containerSeccion = new Container(new BorderLayout());
        containerSeccion.addComponent(BorderLayout.WEST, btnVuelve);
        // Registering the same command as the back command makes the device back key act like the
        // arrow.
        f.setBackCommand(indiceReportajes);
        return containerSeccion;
    }

    private void actualizaPantallaReportajes(Form f) {
        //Actualizacion de la pantalla para que los ultimos reportajes se actualizan.
        if (!primeraEjecucion.contains(prefixRevista) && listaPrefix != null && listaPrefix.isEmpty() && !previewOn) {
            refreshNoticias(f, false);
        }
        if (!primeraEjecucionAbsoluta) {
            if (!seccionesPersonalizar.isEmpty()) {

                findContainer1(f).removeAll();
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

            UITimer t = new UITimer(() -> refreshReportajes(this, f));
            // Repeats every 4000 ms and is bound to f, so it only ticks while that form is
            // current.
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
        Container containerExplica=findContainer2(f);
        SpanLabel labelInfo = findSpanLabel2(f);
        labelInfo.setName("info");
        for(int y=0;y<Secciones.length;y++) {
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
                if(findContainer13(f).getComponentCount()>0){
                    if((findContainer13(f).getComponentAt(0)) instanceof SpanLabel){
                        findContainer13(f).removeComponent(labelInfo);
                    }
                }
                findContainer13(f).addComponent(contClose);
            }else {
                findContainer11(f).addComponent(contAdd);
            }

            // Adding a section moves its row from container11 to the chosen list in container13,
            // dropping the info label if it is first there.
            botonMas.addActionListener(AgregaSeccionActionListener.create(this, y, f, labelInfo, contClose, contAdd));
            // Removing a section moves its row back to the "add" list.
            botonClose.addActionListener(QuitaSeccionActionListener.create(this, y, f, contAdd, containerExplica, contClose, labelInfo));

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
                raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
                raizUrlLocal = baseUrl + StateMachine.cadenaIdioma + "/" + dispositivoAlt + "/";
            }
            // For prefix 7 and report 3 this is raizHome + "7_revista/3", the same folder
            // creaComponenteNoticia creates. Without it, no slide is built.
            String directorioFotos = raizHomeLocal  + prefixRevista + "_revista" + '/' + (numeroCarrusel);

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
                        copiaFile(raizFileLocal + prefixRevista + "_revista" + '/' + numeroCarrusel + '/' + "IMG0.png", imagenPath, TYPE_FILE, false);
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

                //Cuando se pincha en la foto, se ira a la pantalla de reportaje.
                BtnSlideSiguiente.addActionListener(evt -> openCarouselItem(this, numeroCarrusel, evt));

                SpanLabel TitularSlideSiguiente=new SpanLabel();
                TitularSlideSiguiente.setTextUIID("TitularSlide");

                containerSlideSiguiente.addComponent(BorderLayout.CENTER, BtnSlideSiguiente);
                containerSlideSiguiente.addComponent(BorderLayout.SOUTH,TitularSlideSiguiente);
                try {
                    // Report numbers are 1-based, so row numeroCarrusel - 1 holds the title.
                    // Report 0 or a number past the parsed rows lands in the catch, which deletes
                    // that report's cached folder.
                    String tituloRepor = strMeta[numeroCarrusel - 1][1];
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
                        // The folder is made first, as a local copy does, so the retry builds the
                        // slide instead of recursing again.
                        FileSystemStorage.getInstance().mkdir(directorioFotos);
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
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + StateMachine.cadenaIdioma + "/" + dispositivoAlt + "/";
        }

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
        new CopiaRevistaThread(this, raizFileLocal, raizUrlLocal, raizHomeLocal, paginas, f, contActualiza).start();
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
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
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
        ActionListener listenTitulo = evt -> openNotice(this, numeroLista, prefixLista, evt);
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


                copiaFile(urlImagen, imagenPath, TYPE_FILE,false);
                imgFotoTitulo= cargaImagen(imagenPath); //Se crea la imagen desde un file

       }

        }else{
            if (raizFileLocal==null) {
                imgFotoTitulo=cargaImagenURL(imagenPath,urlImagen,patronNoticias);
            } else {
                // Phones build a relative path and prepend raizFileLocal below, which gives the
                // same file as the tablet branch.
                urlImagen=(numeroLista==0)?prefixLista +"_revista"+'/'+"portada"+'/'+"portada.png":prefixLista +"_revista" + '/' + numeroLista+'/'+"IMG0.png";

                copiaFile(raizFileLocal+urlImagen,imagenPath,TYPE_FILE,false);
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
                Image Siguiente = FontImage.createMaterial(FontImage.MATERIAL_EXPAND_LESS, botonEstilo.getUnselectedStyle(), 4);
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
                    // A result whose metadata cannot be read is left out.
                    if (strMeta == null) { y++; continue; }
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
        // publication + dispositivoAlt instead of raizHome.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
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
        bordeContLabel.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_TOTAL_BELOW);
        Container contLabel = new Container(bordeContLabel);
        contLabel.setUIID("contenedorZoomMargen");
        final ArrayList<Image> imagenesVista = new ArrayList<Image>();
        // Every slot starts with the same placeholder instance.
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
        modeloFotos.addSelectionListener((oldSelected, newSelected) -> onPhotoSelected(this, modeloFotos, imagenGeneral, directorioFotos, listaFotos, btnCierra, contLabel, lblLeft, f, lblRight, oldSelected, newSelected));

        try {
            contenedorFotoGrande.addComponent(BorderLayout.CENTER, contLabel);
            contenedorFotoGrande.addComponent(BorderLayout.NORTH, contCierra);

            // The swap to the photo view is deferred until pending animations on contenedorPagina
            // have finished.
            contenedorPagina.getAnimationManager().flushAnimation(() -> showLargePhoto(this, f, tabs, contenedorFotoGrande));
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
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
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
            mp.setLoop(loop);
            contenedorVideoGrande.add(BorderLayout.CENTER, mp);
            contenedorVideoGrande.revalidate();
        } else {
            Container contenedorEspera = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
            contenedorEspera.add(BorderLayout.CENTER, new InfiniteProgress());
            contenedorVideoGrande.add(BorderLayout.CENTER, contenedorEspera);
            // Espera a que termine la descarga del video para mostrarlo
            new EsperaVideoGrandeThread(this, indiceNoticia, video, f, comandoOriginal, rutaVideo, contenedorVideoGrande, tabPaginas, loop, contenedorEspera).start();

        }
        Command cmdCierra = new CierraVideoGrandeCommand(this, "", video, f, comandoOriginal, contenedorVideoGrande, tabPaginas);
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
            video[0] = Display.getInstance().createMedia(rutaVideo, true, () -> videoCompleted(this, loop, contenedorVideoGrande, video, f, comandoOriginal, rutaVideo, indiceNoticia, tabPaginas));
            video[0].setFullScreen(true);
            video[0].getVideoComponent().setUIID("contenedorZoomMargen");
        } catch (IOException e) {
        }
        // Returns null when createMedia throws IOException.
        return video[0];
    }
    
    @Override
    protected void beforePubli(Form f) { 
        //detectamos internet cuando iniciamos
        if(!comprobandoRed){
            detectaInternet();
        }
        f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300));        
        //Recuperamos marcadores
        if(Storage.getInstance().exists(cadenaIdioma+"marcadores"+indiceSinSeparador)){
            tablaMarcadores = (Hashtable<Object, ArrayList<Object>>) 
                    Storage.getInstance().readObject(cadenaIdioma+"marcadores"+indiceSinSeparador);
        }
        
        Hashtable<Integer,BrowserComponent> listaNavegadores = new Hashtable<Integer,BrowserComponent>();
        
        //Inicializamos la lista de videos
        listaVideos.clear();
        // The lists are recreated on every show, so entries from a previous publication never
        // carry over.
        reportajesCarrusel = new ArrayList<Integer>();
        reportajesIndice = new ArrayList<Integer>();
        videosDescargando = new ArrayList<String>();
        
        //Comprobamos si la portada está oculta
        boolean portadaOculta = false;
        // The cover is hidden only when the stored value for this prefix is exactly "true".
        if(hashPortadaOculta.containsKey(prefixRevista) && hashPortadaOculta.get(prefixRevista).equals("true")){
            portadaOculta = true;
        }
        
        //cambiamos la ruta si nuestro dispositivo es un dispositivo alternativo
        String raizHomeLocal = raizHome;
        // Alternate devices read pages from a per-device folder. The width is the part before "x",
        // so "768x1024" gives 768.
        if(dispositivosAltLista.contains(String.valueOf(prefixRevista))){
            raizHomeLocal = baseHome+cadenaIdioma+'/'+indicePublicacion+dispositivoAlt+'/';
            //Obtenemos el ancho del dispositivo alternativo
            String[] strAncho = Util.split(dispositivoAlt,"x");
            anchoPaginaRevista = Integer.parseInt(strAncho[0]);
            //Eliminamos el directorio
             if(FileSystemStorage.getInstance().exists(raizHome+prefixRevista+"_revista")){
                // This removes the default-path copy of this magazine, so only the
                // alternate-device copy remains.
                recursivoElimina(raizHome+prefixRevista+"_revista",false);
            }
        }else{
            //obtenemos el ancho del dispositivo por defecto si está disponible
            if(dispositivoDefecto != null){
                 String[] strAncho = Util.split(dispositivoDefecto,"x");
                anchoPaginaRevista = Integer.parseInt(strAncho[0]);
            }
        }

        //Preparamos el panel Tabs
        Tabs tabPaginas = new Tabs();
        // The tab headers are hidden, so swiping is the only way to change page.
        tabPaginas.hideTabs();
        tabPaginas.setName("tabs");
        tabPaginas.setSwipeActivated(true);
        if(strMeta != null){
            // The last row of strMeta never becomes a page, because the loop stops at length-1.
            int longitud = strMeta.length-1;
            //Preparamos las paginas a cargar
            listaNumeroNoticia = new ArrayList<Integer>();
            if(!portadaOculta){
                listaNumeroNoticia.add(0);
                tabPaginas.addTab("Center",new Container(new BorderLayout()));
            }
            
            for(int x=0;x<longitud;x++){
                //Obtenemos los reportajes que queremos mostrar en el carrusel
                String incluyeCarrusel = Util.split(strMeta[x][6],",")[0];
                if(incluyeCarrusel.equals("true")){
                    // Carousel entries are stored as x+1, matching the page numbers in
                    // listaNumeroNoticia where 0 is the cover, while index entries at 152 keep the
                    // raw row x.
                    reportajesCarrusel.add(x+1);
                }
                //Obtenemos los reportajes que queremos mostrar en el indice
                String incluyeIndice = Util.split(strMeta[x][6],",")[1];
                if(incluyeIndice.equals("true")){
                    reportajesIndice.add(x);
                }
                //comprobamos si el reportaje está excluido de las páginas
                boolean excluyePagina = false;
                // The fourth flag in column 6 is optional, and a row with three flags or fewer is
                // never excluded.
                if(Util.split(strMeta[x][6],",").length>3){
                    excluyePagina = Util.split(strMeta[x][6],",")[3].equals("true");
                }
                //Con la previa activa solo se muestran las páginas marcadas para ella
                if(previewOn){
                    if(strMeta[x][8].equals("true") && !excluyePagina){
                        listaNumeroNoticia.add(x+1);
                        tabPaginas.addTab("Center",new Container(new BorderLayout()));
                    }
                }else{
                    if(!excluyePagina){
                        listaNumeroNoticia.add(x+1);
                        tabPaginas.addTab("Center",new Container(new BorderLayout()));
                    }
                }
            }
            numeroReportajes = listaNumeroNoticia.size();
        }else{
            System.err.println("NO PAGES FOUND");
            numeroReportajes = 0;
        }
        
        //Cambiamos el numero de páginas dependiendo del valor del listado de reportajes.
        if(!vienedeInferior && noticiaOculta == 0) { getNumeroNoticiaModificado(); }
        if(!vienedeInferior && previewOn){ getNumeroNoticiaPreview(); }
        
        // With the cover shown, the last tab is numeroReportajes - 1; a hidden cover shifts it by one.
        if(numeroNoticia > numeroReportajes || (numeroNoticia == numeroReportajes && !portadaOculta)){
            System.err.println("ERROR. Página no existe");
            // "-1" clears the saved starting page so the next load does not jump back to a page
            // that no longer exists.
            Preferences.set("paginaComienza","-1");
            if(listaPrefix != null) listaPrefix.clear();
            f.setTransitionOutAnimator(CommonTransitions.createEmpty());
            showForm("Cargando",null);
        }else{
            String directorioPortada = raizHomeLocal +prefixRevista+"_revista"+'/'+"portada"+'/'+"portada.png";        
            currentForm = f.getName();
            portadaTitulares = false;
            grantAnimation = true;            
            scrollBarra =  0;
            BarraMostrada = false;
            //Inicializamos las listas con animaciones
            listaNone = new ArrayList<Integer>();
            listaFlip = new ArrayList<Integer>();
            listaFade = new ArrayList<Integer>();
            listadownSlide = new ArrayList<Integer>();
            listaupSlide = new ArrayList<Integer>();
            listaleftSlide = new ArrayList<Integer>();
            listarightSlide = new ArrayList<Integer>();
            Style s = UIManager.getInstance().getComponentStyle("ComandoAtras");
            Command Libreria     = new Command("Revistas"){
                @Override
                public void actionPerformed(ActionEvent evt) {

                    //limpiamos Videos
                    if(!listaVideos.isEmpty()){
                        Enumeration <Media> media = listaVideos.elements();
                        while(media.hasMoreElements()){
                            Media video = media.nextElement();
                            if(video != null){
                                video.cleanup();
                            }
                        }
                        listaVideos.clear();
                    }  
                    //limpiamos la lista de prefijos
                    if(listaPrefix != null) listaPrefix.clear();
                    showForm("Main", f.getBackCommand());
                }
                    
            };
            Image libre = FontImage.createMaterial(FontImage.MATERIAL_LOCAL_LIBRARY,s);
            Libreria.setIcon(libre);
            f.setBackCommand(Libreria);
            
            // No local cover means no page update is attempted for this publication.
            if(!FileSystemStorage.getInstance().exists(directorioPortada)){
                actualizaPaginas = false;
            }
            
            //sincronizamos por defecto.
            if(internetActivo && vieneDeMain){
                System.out.println("Actualizando...");
                if(!previewOn){
                    refreshNoticias(f,true);
                }
            }
            // Reset here so that later shows of this form do not refresh again.
            vieneDeMain = false;
            findContainer(f).addComponent("Center",tabPaginas);
            Container contenedorPaginaAtras;
            contenedorPaginaAtras = null;
            vienedeInferior = false;
            
            // A hidden cover means there is no tab for page 0, so the position shifts down by one
            // to match the tab indexes.
            if(portadaOculta){
                numeroNoticia--;
            }
            // Seeds the static controlPagina so the selection listener ignores a selection of the
            // page that is already loaded.
            controlPagina = numeroNoticia;
            // Only the current page and its neighbours are built here. Any
            // IndexOutOfBoundsException, for example the next page after the last tab, stops
            // preloading silently and keeps the tabs already filled.
            try{
                if(!previewOn && !portadaOculta){ 
                    //Guardamos la página en la que comienza la lectura
                    int indicePublicacionLocal = (publi == null ? 0 : publi.getIndice());
                    // The value has the form publication_prefix_page, for example "2_7_4". It is
                    // skipped in preview and with a hidden cover, so it only records real reading
                    // positions.
                    Preferences.set("paginaComienza",indicePublicacionLocal+"_"+prefixRevista+"_"+listaNumeroNoticia.get(numeroNoticia));
                }
                //Si la página que estamos apuntando es la última cargamos también
                //la que está dos posiciones atrás
                if((numeroNoticia+1)==numeroReportajes && numeroReportajes>1){
                    if(numeroNoticia-2<=0 && !portadaOculta){
                        //metemos la portada
                        contenedorPaginaAtras = creaPortada(f,prefixRevista,tabPaginas,listaNavegadores);
                        Container contFake = (Container) tabPaginas.getTabComponentAt(0);
                        contFake.add(BorderLayout.CENTER,contenedorPaginaAtras);
                    }else if(numeroNoticia-2>=0){
                        contenedorPaginaAtras = creaPagina(f,prefixRevista,listaNumeroNoticia.get(numeroNoticia-2),tabPaginas,listaNavegadores);
                        Container contFake = (Container) tabPaginas.getTabComponentAt(numeroNoticia-2);
                        contFake.add(BorderLayout.CENTER,contenedorPaginaAtras);
                    }
                    contenedorPaginaAtras = null;
                }
                if(numeroNoticia>0){
                    if(numeroNoticia<=1 && !portadaOculta){
                        if(numeroNoticia==1){
                            contenedorPaginaAtras = creaPortada(f,prefixRevista,tabPaginas,listaNavegadores);
                            Container contFake = (Container) tabPaginas.getTabComponentAt(0);
                            contFake.add(BorderLayout.CENTER,contenedorPaginaAtras);
                        }
                    }else{
                        contenedorPaginaAtras = creaPagina(f,prefixRevista,listaNumeroNoticia.get(numeroNoticia-1),tabPaginas,listaNavegadores);
                        Container contFake = (Container) tabPaginas.getTabComponentAt(numeroNoticia-1);
                        contFake.add(BorderLayout.CENTER,contenedorPaginaAtras);
                    }
                    tabPaginas.revalidate();
                    contenedorPaginaAtras = null;
                }
                if(numeroNoticia<=0 && !portadaOculta){
                    contenedorPaginaAtras = creaPortada(f,prefixRevista,tabPaginas,listaNavegadores);
                    Container contFake = (Container) tabPaginas.getTabComponentAt(0);
                    contFake.add(BorderLayout.CENTER,contenedorPaginaAtras);                
                    tabPaginas.setSelectedIndex(0);
                }else{
                    int destino = listaNumeroNoticia.get(numeroNoticia);
                    // A non-zero noticiaOculta replaces the page built in the current tab, while
                    // the tab position stays numeroNoticia.
                    if(noticiaOculta != 0) destino = noticiaOculta;
                    Container contenedorPagina = creaPagina(f,prefixRevista,destino,tabPaginas,listaNavegadores);
                    Container contFake = (Container) tabPaginas.getTabComponentAt(numeroNoticia);
                    contFake.add(BorderLayout.CENTER,contenedorPagina);
                    tabPaginas.setSelectedIndex(numeroNoticia);
                }
                if(numeroReportajes>numeroNoticia){
                    Container contenedorPaginaSiguiente = creaPagina(f,prefixRevista,listaNumeroNoticia.get(numeroNoticia+1),tabPaginas,listaNavegadores);
                    Container contFake = (Container) tabPaginas.getTabComponentAt(numeroNoticia+1);
                    contFake.add(BorderLayout.CENTER,contenedorPaginaSiguiente);
                    contFake.revalidate();
                }
            }catch(IndexOutOfBoundsException e){}
            //Si tenemos más de dos tabs podemos capturar el evento
            if(numeroReportajes>2){
                listenSeleccion(f,tabPaginas,listaNavegadores,portadaOculta);
            }

            //Al rotar la pantalla refrescamos las páginas y pausamos los videos
            f.addOrientationListener(e -> openPublicidad(this, f, e));
        }
    }

    /**
     * Descuenta del número de noticia las páginas excluidas que hay antes de ella.
     */
    private void getNumeroNoticiaModificado(){
        int modificado = numeroNoticia;
        for(int x=0;x<numeroNoticia;x++){
            String datos = strMeta[x][6];
            // A row counts as excluded when its fourth flag merely contains "true", which is
            // looser than the exact equals used when building the tabs.
            if(Util.split(datos,",").length>3 && Util.split(datos,",")[3].indexOf("true")>-1){
                modificado--;
            }
        }
        numeroNoticia = modificado;
    }
    
    private void getNumeroNoticiaPreview(){
        int modificado = numeroNoticia;
        for(int x=0;x<numeroNoticia;x++){
            //Las páginas que no están en la previa no se cuentan
            if(strMeta[x].length>8 && strMeta[x][8].indexOf("false")>-1){
                modificado--;
            }
        }
        numeroNoticia = modificado;
    }
    
    private void listenSeleccion(Form f, Tabs tabPaginas, Hashtable<Integer,BrowserComponent> listaNavegadores, boolean portadaOculta){
        SelectionListener seleccion = (int oldSelected, int newSelected) -> onPageSelectionChanged(this, f, tabPaginas, listaNavegadores, portadaOculta, oldSelected, newSelected);
        tabPaginas.addSelectionListener(seleccion);
    }
    
    private void controlaVideos(){
        //Recorremos los videos que quedan vivos y cerramos los que no son necesarios
        if(listaVideos != null && !listaVideos.isEmpty()){
            Enumeration <Integer> Indices = listaVideos.keys();
            while(Indices.hasMoreElements()){
                Integer indiceNoticia = Indices.nextElement();
                // Videos are keyed by page number, so the current tab is translated through
                // listaNumeroNoticia before comparing.
                int listaNumero = listaNumeroNoticia.get(numeroNoticia);
                // The videos on the adjacent pages pause, the current page's video plays, and any
                // other is cleaned up and dropped so that at most three players stay alive.
                if(listaNumero==(indiceNoticia+1) || listaNumero==(indiceNoticia-1)){
                    Media vMedia = listaVideos.get(indiceNoticia);
                    try{
                        vMedia.pause();
                    }catch(NullPointerException e){}
                }else{
                    if(listaNumero==indiceNoticia){
                        Media vMedia = listaVideos.get(indiceNoticia);
                        try{
                            vMedia.play();
                        }catch(NullPointerException e){}
                    }else{
                        //Si estamos en una noticia que no es la anterior/actual/siguiente
                        Media vMedia = listaVideos.get(indiceNoticia);
                        try{
                            vMedia.cleanup();
                        }catch(NullPointerException e){}
                        listaVideos.remove(indiceNoticia);
                    }
                }
            }
        }
    }
    
    /**
     * Crea el comando que añade la página visible a los marcadores.
     * @param f
     * @param Libreria
     * @param tabPaginas
     * @return 
     */
    private Command creaMarcadores(Form f, Command Libreria,Tabs tabPaginas){
        Image patronNoticias = fetchResourceFile().getImage("patronNoticias.png");
        Image patronGrande = fetchResourceFile().getImage("ic_portrait_black_48dp.png");
        dlgIsShowing = false;
        //cambiamos las rutas si nuestro dispositivo es un dispositivo alternativo
        String raizHomeLocal = raizHome;
        String raizUrlLocal = raizUrl;
        if(dispositivosAltLista.contains(String.valueOf(prefixRevista))){
            raizHomeLocal = baseHome+cadenaIdioma+'/'+indicePublicacion+dispositivoAlt+'/';
            // This avoids a double slash when there is no separator index. An empty value gives
            // baseUrl+language+"/"+alt+"/".
            String indiceSinLocal = indiceSinSeparador.equals("") ? "" : indiceSinSeparador+"/";
            raizUrlLocal = baseUrl+cadenaIdioma+"/"+indiceSinLocal+dispositivoAlt+"/";
        }
        return new CreaMarcadoresCommand(this, "", tabPaginas, f, Libreria, raizHomeLocal, patronNoticias, raizUrlLocal, patronGrande);
    }
    
    /**
     * Oculta las barras del formulario.
     * @param f formulario que lanza la función
     * @param tabPaginas panel con las páginas
     * @throws IndexOutOfBoundsException
     */
    final void escondeBarras(Form f, Tabs tabPaginas) throws IndexOutOfBoundsException{
        // The bar is hidden once the pending animations have been flushed, so it is not shown
        // again by an animation still in flight.
        findContainerLayer(f).getAnimationManager().flushAnimation(() -> hideBars(this, f, tabPaginas));
    }
    
    /**
     * Creacion de regiones para la portada a partir de su fichero de datos.
     * @param f
     * @param prefixRevistaLocal
     * @param imagenPortada variable de tipo Image
     * @param contenedorPortada variable de tipo Container para que pueda ser refrescado
     * @param tabPaginas
     * @return una Label para crear la vista y sobreponerse 
     */
    private Label regionesPortada(Form f,int prefixRevistaLocal,Image imagenPortada, Container contenedorPortada, Tabs tabPaginas){

        // These are single-element arrays so that the cover Label and the lambda can read and
        // update them.
        Integer [] scrollCount = {0};
        Image [] imagenPortadaLocal = {imagenPortada};
        String raizHomeLocal = raizHome;
        if(dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))){
            raizHomeLocal = baseHome+cadenaIdioma+'/'+indicePublicacion + dispositivoAlt+'/';
        }
        String directorioData = raizHomeLocal+prefixRevistaLocal+"_revista"+'/'+"portada"+'/'+"dataPortada.txt";
        InputStream is;
        String datosBrutos = "";
        RegionImagen[] regionesImagen = null;
        try{
            is = FileSystemStorage.getInstance().openInputStream(directorioData);
            datosBrutos = Util.readToString(is,"UTF8");
        }catch(IOException e){ }    

        // Each region has the form x1,y1__x2,y2=target, and regions are joined by ".-". For
        // example, "10,20__110,80=a.-30,40__60,90=b" gives two regions.
        String[] parteDatosBrutos = Util.split(datosBrutos, ".-");
        //Solo se crean regiones si el primer elemento tiene coordenadas (contiene un =)
        if (parteDatosBrutos[0].indexOf("=") > 0) {
            regionesImagen = new RegionImagen[parteDatosBrutos.length];
            for (int x = 0; x < parteDatosBrutos.length; x++) {
                String[] parteDatos = Util.split(parteDatosBrutos[x], "=");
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
                regionesImagen[x] = new RegionImagen(Integer.parseInt(XcoordenadaInicio), Integer.parseInt(YcoordenadaInicio), Integer.parseInt(XcoordenadaFinal), Integer.parseInt(YcoordenadaFinal), URL);
            }  
        }
        int anchoImagenOrigen = imagenPortadaLocal[0].getWidth();
        int altoImagenorigen = imagenPortadaLocal[0].getHeight();
        // This is the cover height scaled to the display width with the aspect ratio kept. An
        // image of 600x900 on a 400-wide display gives 600.
        int altoimagenDispositivo = (Display.getInstance().getDisplayWidth()*altoImagenorigen)/anchoImagenOrigen;
        // In landscape the scaled height is used, so the cover can extend below the screen. In
        // portrait it fills the display height.
        int altoDispositivo = (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight() ? altoimagenDispositivo : Display.getInstance().getDisplayHeight());
        
        Label imgVista = new RegionesPortadaLabel(this, tabPaginas, f, imagenPortadaLocal, scrollCount, altoDispositivo, regionesImagen, raizHomeLocal, prefixRevistaLocal);
        imgVista.setUIID("VistaImagen");
        imgVista.getUnselectedStyle().setBgImage(imagenPortadaLocal[0]);

        //Contamos los desplazamientos del contenedor de la portada
        contenedorPortada.addScrollListener((scrollX, scrollY, oldscrollX, oldscrollY) -> updateCoverScroll(scrollCount, scrollX, scrollY, oldscrollX, oldscrollY));
        return imgVista;
    }

    private Container creaPortada(Form f, int prefixRevistaLocal, Tabs tabPaginas,Hashtable<Integer,BrowserComponent> listaNavegadores) {
        String raizHomeLocal = raizHome;
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        // Devices listed in dispositivosAltLista read from their own subfolder. The check uses the
        // field prefixRevista, not the prefixRevistaLocal parameter. raizFileLocal stays null for
        // a web source, so these devices copy files only from a local root.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            // For example, baseHome "home/", cadenaIdioma "es", indicePublicacion "7" and
            // dispositivoAlt "tab" give "home/es/7tab/".
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // All cover files sit in one folder per issue. For example, "home/" with issue 12 gives
        // "home/12_revista/portada".
        String carpetaPortada = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada";
        String directorioPortada = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "portada.png";
        String directorioPortadaLimpia = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "portadaLimpia.png";
        String datosPortada = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "dataPortada.txt";
        //Comprobamos si existe y en caso de no existir lo creamos
        if (!FileSystemStorage.getInstance().exists(carpetaPortada)) {
            FileSystemStorage.getInstance().mkdir(carpetaPortada);
        }
        Container contenedorPortada = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contenedorPortada.setUIID("SinMargenes");
        contenedorPortada.setTensileDragEnabled(false);
        contenedorPortada.setScrollableY(true);
        contenedorPortada.setScrollVisible(false);
        contenedorPortada.setSnapToGrid(Display.getInstance().isPortrait());
        if (FileSystemStorage.getInstance().exists(directorioPortada)) {
            //Si existe la portada presentamos el label con ella con las opciones de navegación necesarias
            comparte.setImageToShare(directorioPortada, "image/png");
            EncodedImage imagenPortada = cargaImagen(directorioPortada);
            Label imgVista = regionesPortada(f, prefixRevistaLocal, imagenPortada, contenedorPortada, tabPaginas);
            // A null from regionesPortada makes the whole cover null.
            if (imgVista == null) {
                return null;
            }
        imgVista.getUnselectedStyle().setBgImage(imagenPortada);
        contenedorPortada.addComponent(imgVista);
            //Si no existe la imagen limpia para compartir la descargamos o la copiamos
            if (!FileSystemStorage.getInstance().exists(directorioPortadaLimpia)) {
                if (raizFileLocal == null) {
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/portada/portadaLimpia.png", directorioPortadaLimpia);
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "portadaLimpia.png", directorioPortadaLimpia, TYPE_FILE, false);
                }
            }
            if (!FileSystemStorage.getInstance().exists(datosPortada)) {
                if (raizFileLocal == null) {
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/portada/dataPortada.txt", datosPortada);
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "dataPortada.txt", datosPortada, TYPE_FILE, false);
                }
            }
        } else {
            //Si no existe la portada la copiamos desde el sistema de ficheros o la descargamos del servidor
            //Tendremos que mostrar un loading de la portada según se descarga y cuando se reemplace con la imagen ya descargada ocultarlo
            if (raizFileLocal != null || internetActivo) {
                BorderLayout bordeCentro=new BorderLayout();
                bordeCentro.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);
                Container contLoadCenter=new Container(bordeCentro){
                    @Override
                    public void pointerReleased(int x, int y) {
                        // The number of components in the form's layer tells whether the bars are
                        // showing. More than 2 means hide them; otherwise show the top bar.
                        if (findContainerLayer(f).getComponentCount() > 2) {
                            try {
                                escondeBarras(f, tabPaginas);
                            } catch (IndexOutOfBoundsException in) {
                                while (findContainerLayer(f).getComponentCount() > 0) {
                                    int aBorrar = findContainerLayer(f).getComponentCount() - 1;
                                    Component BordeAquitar = findContainerLayer(f).getComponentAt(aBorrar);
                                    findContainerLayer(f).removeComponent(BordeAquitar);
                                }
                                f.revalidate();
                            }
                        } else {
                            showBarraSuperior(f, prefixRevistaLocal, -1, -1, tabPaginas);
                        }
                    }
                    @Override
                    public Dimension calcPreferredSize() {
                        // The container reports the full display size, so a tap anywhere on the
                        // loading screen reaches pointerReleased.
                        return new Dimension(Display.getInstance().getDisplayWidth(),Display.getInstance().getDisplayHeight());
                    }
                };
                contLoadCenter.addComponent(BorderLayout.CENTER,cargandoPagina());
                contenedorPortada.addComponent(contLoadCenter);
                // descargaPortada replaces contLoadCenter once the cover is ready. The clean share
                // image is fetched separately.
                descargaPortada(f, prefixRevistaLocal, directorioPortada, carpetaPortada, contenedorPortada, contLoadCenter, tabPaginas);
                descargaPortadaLimpia(directorioPortadaLimpia);
            }
            else {
                // Index 0 marks the cover. The retry button only rebuilds the cover for this
                // index.
                Container contLoad=sinInternet(f,0,tabPaginas,listaNavegadores);
                contenedorPortada.setLayout(new BorderLayout());
                contenedorPortada.addComponent(BorderLayout.CENTER,contLoad);
            }
        }
        return contenedorPortada;
    }
    //Descarga o copia la portada y la muestra al terminar
    private void descargaPortada(Form f,int prefixRevistaLocal, String directorioPortada,String carpetaPortada,Container contenedorPortada, Container contLoadCenter,Tabs tabPaginas){
        String raizFileLocal = raizFile;
        String raizUrlLocal=raizUrl;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // raizUrlLocal is reassigned above, so the lambda needs this unchanging copy to capture.
        String raizUrlLocalCopia=raizUrlLocal;
        if (raizFileLocal == null) {
            // The data file is requested only after the cover image finishes. The cover is shown
            // once that request ends, whether it succeeds or fails.
            Util.downloadImageToFileSystem(raizUrlLocal + prefixRevista + "_revista/portada/portada.png", directorioPortada,
                    (imagen) -> startCoverDataDownload(this, carpetaPortada, f, directorioPortada, prefixRevistaLocal, contenedorPortada, contLoadCenter, tabPaginas, raizUrlLocalCopia, imagen));
        }
        else {
            copiaFile(raizFileLocal+prefixRevista+"_revista"+'/'+"portada"+'/'+"portada.png",directorioPortada,TYPE_FILE,false);
            copiaFile(raizFileLocal+prefixRevista+"_revista"+'/'+"portada"+'/'+"dataPortada.txt",carpetaPortada+'/'+"dataPortada.txt",TYPE_FILE,false);
            // On the copy path the cover is shown right away, on the calling thread, after both
            // copies.
            postDescargaPortada(f,directorioPortada,prefixRevistaLocal,contenedorPortada,contLoadCenter,tabPaginas);
        }
    }
    final void postDescargaPortada(Form f,String directorioPortada,int prefixRevistaLocal,Container contenedorPortada,
    Container contLoadCenter,Tabs tabPaginas){
        // invokeAndBlock waits 300 ms off the event thread while the UI keeps handling events.
        // Only then is the cover image read from disk.
        Display.getInstance().invokeAndBlock(StateMachine::pauseAfterCoverDownload);
        EncodedImage imagenPortada = cargaImagen(directorioPortada);
        Label imgVista = regionesPortada(f, prefixRevistaLocal,imagenPortada, contenedorPortada,tabPaginas);
        if (imgVista == null) {
            return;
        }
        imgVista.getUnselectedStyle().setBgImage(imagenPortada);
        Container contCapa = new Container(new LayeredLayout());
        contCapa.addComponent(imgVista);
        // contLoadCenter must still be a child of contenedorPortada for this 600 ms fade to
        // replace it.
        contenedorPortada.replace(contLoadCenter, contCapa, CommonTransitions.createFade(600));
    }
    //Descarga o copia la imagen limpia de la portada que se usa para compartir
    private void descargaPortadaLimpia(String directorioPortadaLimpia){
        String raizFileLocal = raizFile;
        String raizUrlLocal=raizUrl;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        if (raizFileLocal == null) {
            Util.downloadImageToFileSystem(raizUrlLocal + prefixRevista + "_revista/portada/portadaLimpia.png", directorioPortadaLimpia,
                    null,
                    (sender, err, errorCode, errorMessage) -> retryCleanCoverDownload(this, directorioPortadaLimpia, sender, err, errorCode, errorMessage));
        }
        else {
            copiaFile(raizFileLocal+prefixRevista+"_revista"+'/'+"portada"+'/'+"portadaLimpia.png",directorioPortadaLimpia,TYPE_FILE,false);
        }
    }
    //Muestra el GIF de carga y el texto correspondiente a la descarga de la página
    private Container cargandoPagina(){
        Image loading=fetchResourceFile().getImage("719.gif");
        Label lblLoading=new Label(loading);
        lblLoading.setUIID("Invisible");
        Label lblDescargando=new Label("Descargando esta página    ");
        lblDescargando.setUIID("LabelSplash");
        Label lblVelocidad=new Label("Revise su conexión si falla    ");
        lblVelocidad.setUIID("Invisible");
        Container contenidos=new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contenidos.add(FlowLayout.encloseCenter(lblLoading)).
                add(FlowLayout.encloseCenter(lblDescargando)).
                add(FlowLayout.encloseCenter(lblVelocidad));
        FlowLayout flowLoad=new FlowLayout();
        flowLoad.setAlign(Component.CENTER);
        flowLoad.setValign(Component.CENTER);
        Container contLoad=new Container(flowLoad);
        contLoad.addComponent(contenidos);
        return contLoad;
    }
    //Muestra un aviso de falta de conexión, si no tiene conectividad puede reintentarlo
    //Refrescar la pantalla o portada posteriormente si existe conectividad
    private Container sinInternet(Form f,int indiceNoticia,Tabs tabPaginas,Hashtable<Integer,BrowserComponent> listaNavegadores){
        detectaInternet();
        Style s = UIManager.getInstance().getComponentStyle("LabelSeccion");
        // The size 13 is in millimetres, styled like "LabelSeccion".
        Image locked = FontImage.createMaterial(FontImage.MATERIAL_NETWORK_LOCKED, s, 13f);
        Label lblLocked=new Label(locked);
        lblLocked.setUIID("Invisible");
        Label lblOffline=new Label("Sin conexión a Intenet");
        lblOffline.setUIID("LabelSplash");
        Label lblCheck=new Label("Comprueba tu dispositivo");
        lblCheck.setUIID("Invisible");
        Button reintenta=new Button("Reintentar");
        Container contenidos=new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contenidos.add(FlowLayout.encloseCenter(lblLocked)).
                add(FlowLayout.encloseCenter(lblOffline)).
                add(FlowLayout.encloseCenter(lblCheck)).
                add(FlowLayout.encloseCenter(reintenta));
        FlowLayout flowLocked=new FlowLayout();
        flowLocked.setAlign(Component.CENTER);
        flowLocked.setValign(Component.CENTER);
        Container contLocked=new Container(flowLocked);
        contLocked.addComponent(contenidos);
        reintenta.addActionListener(e -> retryPageOnInternet(this, contLocked, f, indiceNoticia, tabPaginas, listaNavegadores, e));
        return contLocked;
    }
    private Container sinInternetBrowser(){
        detectaInternet();
        Label sinConexion=new Label("Sin conexión a Internet");
        sinConexion.setUIID("LabelPersona");
        Container flowSinConexion=FlowLayout.encloseCenter(sinConexion);
        Label comprobar=new Label("Comprueba tu dispositivo");
        comprobar.setUIID("Invisible");
        Container flowComprobar=FlowLayout.encloseCenter(comprobar);
        Container conecta=new Container(new BoxLayout(BoxLayout.Y_AXIS));
        conecta.setUIID("ContainerPersona");
        conecta.add(flowSinConexion).add(flowComprobar);
        BorderLayout BordeCentro=new BorderLayout();
        BordeCentro.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);
        Container contAviso=new Container(BordeCentro);
        contAviso.addComponent(BorderLayout.CENTER,conecta);
        return contAviso;
    }

    /**
     * yaDescargadas is a one-element array so the callbacks can set a flag the caller can read.
     * Only the call whose index equals animaciones sets it.
     */
    private void descargaPaginaAnimacion(String url,String urlFile,String cache,int index,int animaciones,Boolean[] yaDescargadas){
        if(raizFile==null) {
            Util.downloadImageToFileSystem(url, cache,
                    //Esto es necesario para que el ultimo en llegar indique si todas estaban previamente descargadas
                    (imagen) -> {
                        if (index == animaciones) {
                            yaDescargadas[0] = true;
                        }
                    }, (sender, err, errorCode, errorMessage) -> retryPageAnimationDownload(this, cache, url, urlFile, index, animaciones, yaDescargadas, sender, err, errorCode, errorMessage));
        }
        else {
            // Copies finish before this method returns, so the flag is set here without waiting
            // for a callback.
            copiaFile(urlFile,cache,TYPE_FILE,false);
            if(index==animaciones){
                yaDescargadas[0]=true;
            }
        }
    }
    /**
     * controlPagina is static, so every StateMachine instance shares this value.
     */
    public static int getControlPagina() {
        return controlPagina;
    }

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
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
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
                    bordeEspera.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);//el centro debe estar centrado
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
                                        StateMachine.this.findContainerLayer(f).getComponentAt(StateMachine.this.findContainerLayer(f).getComponentCount() - 1).remove();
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
                t[0] = new UITimer(CreaPaginaTabsRunnable.create(this, yaDescargadas, indiceNoticia, tabPaginas, contenedorPagina, t, paginaActualAnima, posAnimacion, animaciones, directorioFotos));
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
                Display.getInstance().callSerially(() -> restoreScrollPosition(this, contenedorPagina));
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
    
     /**
      * Builds the label that shows one magazine page image, handles taps on its regions, tracks
      * scrolling, and schedules the page's "auto" regions. It writes this page's height into
      * alturaPaginas[paginaActual], so that array must have at least paginaActual + 1 entries.
      * Each call also adds another scroll listener to contenedorPagina.
      */
     private Label vistaImagen(Form f, int prefixRevistaLocal, int[] alturaPaginas, ArrayList<Integer> listaFotos, RegionImagen[] regiones, int numeroPaginas, int paginaActual,String rutaImagen,Container contenedorPagina, int indiceNoticia, Boolean flip, Tabs tabPaginas, Hashtable<Integer, BrowserComponent> listaNavegadores, Boolean snapPagina, final int[] paginaDetectadaFondo, final int[] divideImagen) {
         
         String raizHomeLocal = raizHome;
         
         // Magazines whose prefix appears in dispositivosAltLista are read from the alternate
         // device folder under baseHome, the language and the publication, instead of raizHome.
         if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal)))    {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
         }
         
        // These are one-element arrays so the listener, the page label and the lambdas can
        // update them after this method returns.
        final Integer[] scrollCount = {contenedorPagina.getScrollY()};
        
        scrollGlobalPop = contenedorPagina.getScrollY();
        
        final int[] paginaDetectada = {0};
        int sumaScroll = 0;
        
        // Finds the first page whose cumulative height passes the scroll offset. For heights {800,
        // 1200} and scroll 900, the sums are 800 and then 2000, so the page is 1. A scroll past
        // every page leaves it at 0.
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            
            sumaScroll += alturaPaginas[alt];
            
            if (scrollCount[(0)] < sumaScroll) {
                
                paginaDetectada[(0)] = alt;
                
                break;
            }
        }
        
        final ArrayList<String> listaPop = new ArrayList<String>();
        
        final Boolean[] videoPulsado = {false};
        
        Image imagenScreen = cargaImagen(rutaImagen);
       
        int anchoImagenOrigen = imagenScreen.getWidth();
        int altoImagenorigen = imagenScreen.getHeight();
        // This is the image height once scaled to the display width with the aspect ratio kept.
        // For a 1000x1500 image on a 400-pixel-wide display it is 400 * 1500 / 1000 = 600. A zero
        // image width makes this integer division throw.
        int altoimagenDispositivo = Display.getInstance().getDisplayWidth()*altoImagenorigen/anchoImagenOrigen;
        
        int altoDimension;
        
        // A single page shorter than the screen, or a snapped page in portrait, takes the full
        // display height. Every other page takes the scaled image height.
        if ((numeroPaginas == 1 && altoimagenDispositivo < Display.getInstance().getDisplayHeight()) || (snapPagina == true && Display.getInstance().isPortrait())) {
            altoDimension = Display.getInstance().getDisplayHeight();
        } else {
            altoDimension = altoimagenDispositivo;
        }
        
        // This must happen before the total below is summed, so that the scroll listener's total
        // includes this page.
        alturaPaginas[(paginaActual)] = altoDimension;
        
        String directorioPagina = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia;
        
        Label ImagenPubli = new VistaImagenLabel(this, tabPaginas, flip, f, altoDimension, snapPagina, imagenScreen, rutaImagen, listaPop,
                prefixRevistaLocal, indiceNoticia, paginaDetectada, scrollCount, alturaPaginas, regiones, altoimagenDispositivo,
                anchoImagenOrigen, paginaActual, altoImagenorigen, directorioPagina, listaNavegadores, contenedorPagina, listaFotos,
                raizHomeLocal, numeroPaginas, paginaDetectadaFondo, divideImagen, videoPulsado);
        
        ImagenPubli.setUIID("VistaImagen");
        
        ImagenPubli.getUnselectedStyle().setBgImage(imagenScreen);
        
        //Si la imagen no cabe en pantalla o hay varias páginas se cambia el tipo de fondo
        if (((altoimagenDispositivo > Display.getInstance().getDisplayHeight() || numeroPaginas > 1) && snapPagina == false)|| Display.getInstance().isPortrait()== false) {
            ImagenPubli.getAllStyles().setBackgroundType((byte) 33);
        }
        
        int sumaTotal = 0;
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            sumaTotal += alturaPaginas[alt];
        }
        
        // The total is fixed when the label is created. Later writes to alturaPaginas change the
        // visible-page detection below, but not this total.
        final int sumaFinal = sumaTotal;
        
        contenedorPagina.addScrollListener(VistaImagenScrollListener.create(this, scrollCount, alturaPaginas, paginaDetectada, divideImagen, paginaDetectadaFondo, sumaFinal));
        
        if (regiones != null) {
            
            new Thread(VistaImagenRunnable.create(this, regiones, tabPaginas, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina)).start();
        }
        return ImagenPubli;
    }

           
    /**
     * Parses each auto region URL into pops, sounds, videos, pictures and webs, then shows all of
     * them together after one shared delay. The prefixes are autopop, autosound, autovideo and
     * autopic. Anything else is read as a web entry separated by "::".
     */
    private void runPop(Form f,int numeroPaginas,int[] paginaDetectada,Integer[] scrollCount,int[] alturaPaginas,Label ImagenPubli,ArrayList<RegionImagen> regionesAuto,int prefixRevistaLocal, int indiceNoticia,int paginaActual,ArrayList<String> listaPop,Image imagenScreen,String rutaImagen,Tabs tabPaginas,Hashtable<Integer, BrowserComponent> listaNavegadores,Boolean snapPagina) {
        
        String raizHomeLocal = raizHome;
        
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
        }
        
                    int scrollPagina = 0;

                    //Si es primera pagina
                    if (paginaDetectada[(0)] == 0) {
                        scrollPagina = scrollCount[(0)];
                    }
                    
                    if (imagenScreen == null) {
                       return;
                    }
                    int anchoImagenOriginal = imagenScreen.getWidth();
                    int altoImagenOriginal = imagenScreen.getHeight();
                    int altoimagenDispositivo = Display.getInstance().getDisplayWidth() * altoImagenOriginal / anchoImagenOriginal;
                    
                    int altoDispositivo;
                    // Any snapped page uses the full display height here, in either orientation.
                    if ((numeroPaginas == 1 && altoimagenDispositivo < Display.getInstance().getDisplayHeight()) || snapPagina == true) {
                        altoDispositivo = Display.getInstance().getDisplayHeight();
                    } else {
                        altoDispositivo = altoimagenDispositivo;
                    }
                    
                    int altoimagen = Display.getInstance().getDisplayWidth() * altoImagenOriginal / anchoImagenOriginal;
                    int imagenY = Display.getInstance().getDisplayHeight() >= altoimagen ? (altoDispositivo - altoimagen) / 2 : 0;
                    int anchoImagenDispositivo = Display.getInstance().getDisplayWidth();
                    
                    // When the image is centred, this gives back the scaled image height, up to
                    // the rounding of the halving. For altoDispositivo 800 and an image of 601,
                    // the offset is 99 and the height is 602.
                    int altoImagenDispositivo = altoDispositivo - imagenY * 2;
                    
                    // A single delay is shared. Each parsed region overwrites it, so the last
                    // region in the list sets the wait for everything.
                    final int[] tiempoRetraso = new int[1];
                    final ArrayList<String> listaSonidos = new ArrayList<String>();
                    final ArrayList<String> listaVideosLocal = new ArrayList<String>();
                    final ArrayList<String> listaPics = new ArrayList<String>();
                    final ArrayList<String> listaWeb = new ArrayList<String>();
                    final ArrayList<ComponentAnimation> listaAnimaciones = new ArrayList<ComponentAnimation>();
                    final ArrayList<Container> listaPopParche = new ArrayList<Container>();
                    for (RegionImagen regionAuto : regionesAuto) {
                        
                        if (regionAuto.getURL().startsWith("autopop")) {
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            
                            // The pop format is "autopop:n+x,y,delay", with x and y in source
                            // pixels and delay in seconds. Missing fields throw.
                            String[] coordeInd = Util.split(parteDatos[(1)],"+");
                            int indexFoto = Integer.parseInt(coordeInd[(0)]);
                            
                            String rutaImagenPop = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" + indexFoto + ".png";                                            
                            
                            // A pop whose image file is missing is skipped, and so is its delay.
                            if (FileSystemStorage.getInstance().exists(rutaImagenPop) == false) {
                                continue;
                            }
                            final RegionImagen[] regionesPop = leeRegionesFlip(indexFoto-1, prefixRevistaLocal,indiceNoticia);
                            String[] coordenadas = Util.split(coordeInd[(1)],",");
                            
                            final int coordenadaX = Integer.parseInt(coordenadas[(0)]);
                            final int coordenadaY = Integer.parseInt(coordenadas[(1)]);
                            tiempoRetraso[0] = Integer.parseInt(coordenadas[(2)]);
                            
                            final int posicionPopXInicio = coordenadaX * anchoImagenDispositivo / anchoImagenOriginal;
                            final int posicionPopYInicio;
                            // The pop's screen Y depends on the detected page. On this page the
                            // scroll is subtracted. Otherwise the detected page's height minus the
                            // scroll is added.
                            if (paginaActual == paginaDetectada[(0)]) {
                                posicionPopYInicio = coordenadaY * altoImagenDispositivo
                                        / altoImagenOriginal + imagenY - (scrollPagina);
                            } else {
                                posicionPopYInicio = coordenadaY * altoImagenDispositivo
                                        / altoImagenOriginal + imagenY + (alturaPaginas[paginaDetectada[(0)]] - (scrollPagina));
                            }

                            // This is the same point without any scroll correction, in image
                            // coordinates.
                            final int posicionImgYInicio = coordenadaY * altoImagenDispositivo
                                    / altoImagenOriginal + imagenY;
                                 
                                Container contenedorPopParche = new Container(new FlowLayout());

                                contenedorPopParche.setUIID("PopImagen");
                                
                                //Se crea el contenedor
                                Container contenedorPop = new Container();
                                
                                contenedorPop.setUIID("PopImagen");
                                ComponentAnimation componenteAnima = abrePopImagen(
                                        f, 
                                        contenedorPopParche, 
                                        contenedorPop, 
                                        new Boolean[]{false}, 
                                        scrollCount[0], 
                                        rutaImagenPop, 
                                        listaPop, 
                                        indiceNoticia, 
                                        coordenadaX, 
                                        coordenadaY, 
                                        posicionPopXInicio, 
                                        posicionPopYInicio, 
                                        posicionImgYInicio, 
                                        regionesPop, 
                                        ImagenPubli.getParent(),
                                        imagenScreen, 
                                        regionAuto.getURL(), 
                                        prefixRevistaLocal, 
                                        paginaDetectada[(0)], 
                                        imagenY, 
                                        tabPaginas, 
                                        0,
                                        0,
                                        0,
                                        0);
                                
                                // Only pops for which abrePopImagen returned an animation are
                                // queued.
                                if (componenteAnima != null) {
                                    listaPopParche.add(contenedorPopParche);
                                    listaAnimaciones.add(componenteAnima);
                                }
                            continue;
                        }
                        if (regionAuto.getURL().startsWith("autosound")) {
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            String tiempo = Util.split(parteDatos[(1)], "+")[(1)];
                            tiempoRetraso[0] = Integer.parseInt(tiempo);
                            
                            listaSonidos.add(raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/'
                                    + Util.split(parteDatos[(1)], "+")[(0)]);
                            continue;
                        }
                        
                        if (regionAuto.getURL().startsWith("autovideo")) {
                            
                            String coordenadaLimpia = regionAuto.getURL();
                            // Any "@" suffix is removed before the delay is read. The queued entry
                            // still keeps the full text after the first ":".
                            if (regionAuto.getURL().indexOf("@") > -1) {
                                coordenadaLimpia = Util.split(regionAuto.getURL(), "@")[(0)];
                            }
                            String[] parteDatosLimpio = Util.split(coordenadaLimpia, ":");
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            String[] partesCoordenada = Util.split(parteDatosLimpio[(1)], "+");
                            String tiempo;
                            // With fewer than three '+' fields the delay is the second field;
                            // otherwise it is the third.
                            if (partesCoordenada.length < 3) {
                                tiempo = partesCoordenada[(1)];
                            } else {
                                tiempo = partesCoordenada[(2)];
                            }
                            
                            tiempoRetraso[0] = Integer.parseInt(tiempo);
                            listaVideosLocal.add(parteDatos[(1)]);
                            continue;
                        }
                        
                        if (regionAuto.getURL().startsWith("autopic")) {
                            
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            
                            // For pictures, the delay is the sixth '+' field.
                            String tiempo = Util.split(parteDatos[(1)], "+")[(5)];
                            
                            tiempoRetraso[0] = Integer.parseInt(tiempo);
                            listaPics.add(parteDatos[(1)]);
                            continue;
                        }
                        
                        String[] parteDatos = Util.split(regionAuto.getURL(), "::");
                        
                        String tiempo = Util.split(parteDatos[(1)], "+")[(2)];
                        
                        tiempoRetraso[0] = Integer.parseInt(tiempo);
                        listaWeb.add(parteDatos[(1)]);
                    }
                    
                    final ComponentAnimation[] arrayAnimaciones = new ComponentAnimation[listaAnimaciones.size()];
                    
                    int x = 0;
                    for (ComponentAnimation animacion : listaAnimaciones) {
                        arrayAnimaciones[x] = animacion;
                        
                        x++;
                    }
                    
                    new RunPopThread(this, tiempoRetraso, arrayAnimaciones, ImagenPubli, listaPopParche, tabPaginas, listaSonidos, listaVideosLocal, raizHomeLocal, prefixRevistaLocal, indiceNoticia, f, altoImagenDispositivo, altoImagenOriginal, imagenY, listaPics, listaPop, listaWeb, listaNavegadores).start();
    }

    /**
     * Reads the regions of a zero-based photo index from IMG(index+1).png.txt in the page folder.
     * Returns null when that file is missing or holds no region.
     */
    final RegionImagen[] leeRegionesFlip(int indexFoto, int prefixRevistaLocal, int indiceNoticia) {
        String raizHomeLocal = raizHome;
        
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
        }
        
        String directorioFotos = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia;
        //Las regiones de cada foto se guardan en IMGn.png.txt
        String regionesPath = directorioFotos + '/' + "IMG" + (indexFoto + 1) + ".png.txt";
        
        if (FileSystemStorage.getInstance().exists(regionesPath) == false) {
            return null;
        }
        
        String datosBrutos = "";
        InputStream is = null;
        try {
            is = FileSystemStorage.getInstance().openInputStream(regionesPath);
            // A read error leaves datosBrutos empty and is not reported.
            datosBrutos = Util.readToString(is, "UTF8");
        } catch (IOException e) {
            //Si no se puede leer se sigue con datos vacíos
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                //Fallo al cerrar, se ignora
            }
        }
        
        //Formato: x1,y1__x2,y2==URL separados por .-
        String[] parteDatosBrutos = Util.split(datosBrutos, ".-");
        // A lone chunk without "==" means no regions.
        if (parteDatosBrutos.length <= 1 && parteDatosBrutos[(0)].indexOf("==") < 0) {
            return null;
        }
        
        RegionImagen[] regionesImagen = new RegionImagen[parteDatosBrutos.length];
        for (int x = 0; x < parteDatosBrutos.length; x++) {
            String[] parteDatos = Util.split(parteDatosBrutos[x], "==");
            String URL = parteDatos[(1)];
            String Coordenadas = parteDatos[(0)];
            parteDatos = Util.split(Coordenadas, "__");
            String coordenadasInicio = parteDatos[(0)];
            String coordenadasFinal = parteDatos[(1)];
            parteDatos = Util.split(coordenadasInicio, ",");
            String XcoordenadaInicio = parteDatos[(0)];
            String YcoordenadaInicio = parteDatos[(1)];
            parteDatos = Util.split(coordenadasFinal, ",");
            String XcoordenadaFinal = parteDatos[(0)];
            String YcoordenadaFinal = parteDatos[(1)];
            regionesImagen[x] = new RegionImagen(Integer.parseInt(XcoordenadaInicio),
                    Integer.parseInt(YcoordenadaInicio), Integer.parseInt(XcoordenadaFinal),
                    Integer.parseInt(YcoordenadaFinal), URL);
        }
        return regionesImagen;
    }
       
    /**
     * Replaces the tapped label with a new flip-mode label, using the named transition. The new
     * label is built with flip set to true, so its taps only repaint. An effect name that is not
     * listed replaces nothing.
     */
    final void abreEfecto(Form f, int prefixRevistaLocal, int[] alturaPaginas, ArrayList<Integer> listaFotos, int indiceNoticia, Label vistaImagen, final RegionImagen[] regionesFlip, String rutaImagen, int numeroPaginas, int paginaActual, Container contenedorPagina, String tipoEfecto, Tabs tabPaginas, Hashtable<Integer, BrowserComponent> listaNavegadores, Boolean snapPagina, final int[] paginaDetectadaFondo, final int[] divideImagen) {

        EncodedImage imgFlip = cargaImagen(rutaImagen);
        // If the image cannot be loaded, no label is built and the link gates are released.
        if (imgFlip == null) {
            grantAnimationAnima = true;
            grantAnimation = true;
            return;
        }
        Label lblFlip = vistaImagen(f, prefixRevistaLocal, alturaPaginas, listaFotos, regionesFlip, numeroPaginas, paginaActual, rutaImagen, contenedorPagina, indiceNoticia, true, tabPaginas, listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen);
        lblFlip.getUnselectedStyle().setBgImage(imgFlip);
        switch (tipoEfecto) {
            case "none":
                // replaceAndWait blocks until the transition ends.
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createEmpty(), true);
                break;
            case "flip":
                
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, new FlipTransition(ColorUtil.BLACK, 400), true);
                break;
            case "fade":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createFade(600), true);
                break;
            case "downslide":
                // In createSlide, type 1 slides vertically and type 0 slides horizontally. The
                // boolean sets the direction.
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 400), true);
                break;
            case "upslide":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 400), true);
                break;
            case "leftslide":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 400), true);
                break;
            case "rightslide":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 400), true);
                break;
        }
        grantAnimation = true;
    }
    
    /**
     * Shows a web page or local file in a rectangle given as "x1,y1-_x2,y2" in source pixels. Auto
     * webs are placed directly. Others get a close button.
     */
    final void abrePopWeb(Form f, int indiceNoticia, final String strUrl, final String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, Hashtable<Integer, BrowserComponent> listaNavegadores, final Boolean auto, boolean esArchivo) {
        
        grantAnimation = true;
        
        String coordenadasInicio = Util.split(coordenadasVentana, "-_")[(0)];
        String coordenadasFinal = Util.split(coordenadasVentana, "-_")[(1)];
        int xOriginal = Integer.parseInt(Util.split(coordenadasInicio, ",")[(0)]);
        int yOriginal = Integer.parseInt(Util.split(coordenadasInicio, ",")[(1)]);
        int xFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal, ",")[(0)]);
        int yFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal, ",")[(1)]);
        // For example, with anchoPaginaRevista 1000 on a 400-pixel-wide display, x 250 maps to
        // 100.
        int coordenadaX = xOriginal * CN.getDisplayWidth() / anchoPaginaRevista;
        int coordenadaXFinal = xFinalOriginal * CN.getDisplayWidth() / anchoPaginaRevista;
        
        int coordenadaY = yOriginal * altoImagenDispositivo / altoImagenOriginal + imagenY;
        int coordenadaYFinal = yFinalOriginal * altoImagenDispositivo / altoImagenOriginal + imagenY;
        final int altura = coordenadaYFinal - coordenadaY;
        
        Container contenedorWeb = new Container();
        final BrowserComponent browser;
        browser =
                new BrowserComponent() {
            protected Dimension calcPreferredSize() {
                return new Dimension(coordenadaXFinal - coordenadaX, altura);
            }
        };
        if (auto) {
            contenedorWeb.getAllStyles().setMarginLeft(coordenadaX);
            contenedorWeb.getAllStyles().setMarginTop(coordenadaY);
            contenedorWeb.setTensileDragEnabled(false);
            contenedorVista.add(contenedorWeb);
        } else {
            Container contenedorBloqueWeb = new Container(new BorderLayout());
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            Container contBoton = new Container(new FlowLayout());
            contBoton.add(btnCierra);
            FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
            // If the close button would rise above the top, the block is pinned at 0. Otherwise it
            // starts at coordenadaY.
            int coordenadaYRectifica = coordenadaY - btnCierra.getPreferredH();
            if (coordenadaYRectifica < 0) {
                coordenadaYRectifica = 0;
            } else {
                coordenadaYRectifica = coordenadaY;
            }
            contenedorBloqueWeb.getAllStyles().setMarginLeft(coordenadaX);
            contenedorBloqueWeb.getAllStyles().setMarginTop(coordenadaYRectifica);
            
            contenedorBloqueWeb.add(BorderLayout.NORTH, contBoton).add(BorderLayout.CENTER, contenedorWeb);
            contenedorVista.add(contenedorBloqueWeb);

            //Al darle al botón de cerrar quita el componente
            btnCierra.addActionListener(evt -> removeWebBlock(contenedorVista, contenedorBloqueWeb, browser, f, listaNavegadores, indiceNoticia, evt));
        }

        //Si el archivo aún no existe se muestra un hueco en blanco hasta que aparezca
        if (esArchivo && FileSystemStorage.getInstance().exists(strUrl) == false) {
            
            Label lblEsperando = new Label() {
                protected Dimension calcPreferredSize() {
                    return new Dimension(coordenadaXFinal - coordenadaX, altura);
                }
            };
            lblEsperando.setUIID("ContenedorBlanco");
            contenedorWeb.add(lblEsperando);
            f.revalidate();
            
            new Thread(AbrePopWebRunnable.create(strUrl, listaNavegadores, indiceNoticia, browser, contenedorWeb, lblEsperando, f)).start();
            
        } else {
            listaNavegadores.put(indiceNoticia, browser);
            contenedorWeb.add(browser);
            f.revalidate();
            browser.setURL(strUrl);
            
        }
        
    }

   /**
    * Opens a video over the page at the scaled rectangle. While the file is still downloading, a
    * spinner holds its place.
    */
   final void abrePopVideo(Form f,int indiceNoticia, String videoFile,
       String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo,
        int altoImagenOriginal, int imagenY,  Boolean auto, Boolean videoPulsado[], Boolean loop){


       grantAnimation=true;

       // coordenadasVentana has the form "x,y-_xf,yf", with the start and end corners in page
       // units split on "-_". Missing parts or non-numeric parts throw before anything is added.
       String coordenadasInicio = Util.split(coordenadasVentana,"-_")[0];
       String coordenadasFinal = Util.split(coordenadasVentana,"-_")[1];
       //coordenadas originales del video en la revista
       int xOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[0]);
       int yOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[1]);
       //coordenadas originales del final del video en la revista
       int xFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[0]);
       int yFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[1]);
       //capturamos las coordenadas x de inicio y final en el dispositivo
       //el tamaño siempre será el de ancho del dispositivo
       int coordenadaX = xOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       int coordenadaXFinal = xFinalOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       //capturamos las cordenadas Y de inicio y final en el dispositivo
       int coordenadaY = yOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
       int coordenadaYFinal = yFinalOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
       //vamos a mostrar un contenedor 

       try {
           
          // Every box here reports the scaled video rectangle as its preferred size, so layouts
          // give it exactly that area.
          Container contenedorVideo = new AreaPopVideoContainer(this, coordenadaXFinal, coordenadaX, coordenadaYFinal, coordenadaY, videoPulsado);

      Container contenedorBloqueVideo = new Container(new BorderLayout());
      

           Media videoMedia = Display.getInstance().createMedia(videoFile, true, () -> recargaVideo(this, indiceNoticia, contenedorVideo, contenedorBloqueVideo, loop, f, videoFile, coordenadasVentana, contenedorVista, altoImagenDispositivo, altoImagenOriginal, imagenY, auto, videoPulsado));
        
            // If there is no media, nothing is added to the view and no thread is started.
            if(videoMedia == null) {
                System.err.println("Video not ready");
                return;
            }

         MediaPlayer player = new MediaPlayer(videoMedia){
                 @Override
                 protected Dimension calcPreferredSize() {
                     return new Dimension(coordenadaXFinal-coordenadaX,
                             coordenadaYFinal-coordenadaY);}
         };
        player.setAutoplay(true);

         // Indices being downloaded are kept as strings, so the int must go through String.valueOf
         // to match.
         if (videosDescargando.contains(String.valueOf(indiceNoticia))){
                
              InfiniteProgress lblEspera = new InfiniteProgress(){
                 @Override
                 protected Dimension calcPreferredSize() {
                     return new Dimension(coordenadaXFinal-coordenadaX,
                             coordenadaYFinal-coordenadaY);}
              };
              
          lblEspera.setUIID("ContenedorBlanco");
          
          // The padding is set in pixels to half the spinner's own preferred size. This pushes it
          // towards the middle of the video box.
          lblEspera.getAllStyles().setPaddingUnit(new byte[] { Style.UNIT_TYPE_PIXELS});
           lblEspera.getAllStyles().setPaddingLeft(lblEspera.getPreferredW()/2);
           lblEspera.getAllStyles().setPaddingTop(lblEspera.getPreferredH()/2);
          
          Container contenedorEspera = new Container(new BorderLayout()){
                @Override
              protected Dimension calcPreferredSize() {
                     return new Dimension(coordenadaXFinal-coordenadaX,
                             coordenadaYFinal-coordenadaY);}
                };
       
      //este no va en el bloque
      contenedorEspera.setTensileDragEnabled(false);
      contenedorEspera.add(BorderLayout.NORTH,lblEspera);
      // In auto mode the waiting container is positioned with margins and has no close button.
      if(auto){
          contenedorEspera.getAllStyles().setMarginLeft(coordenadaX);
             contenedorEspera.getAllStyles().setMarginTop(coordenadaY);
             //debe de iir arriba del todo
             contenedorVista.add(contenedorEspera);
      }else{
          
       //generamos el boton que permitirá cerrar el pop-up
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            //generamos el container para alojar al botón
            Container contBoton = new Container(new FlowLayout());
            //añadimos el boton al container del boton
            contBoton.add(btnCierra);
        //cambiamos las caracteristicas del boton para que genere la imagen de cerrar
        FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
        int coordenadaYRectifica  = coordenadaY-btnCierra.getPreferredH();
        coordenadaYRectifica = coordenadaYRectifica<0?0:coordenadaY;
        contenedorBloqueVideo.getAllStyles().setMarginLeft(coordenadaX);
        contenedorBloqueVideo.getAllStyles().setMarginTop(coordenadaYRectifica);
        contenedorBloqueVideo.add(BorderLayout.NORTH,contBoton).add(BorderLayout.CENTER,contenedorEspera);
      contenedorVista.add(contenedorBloqueVideo);
      btnCierra.addActionListener(e->{
                contenedorVista.removeComponent(contenedorBloqueVideo);
            //siempre se debe invocar un revalidate en el form
                f.revalidate();
                });
      }
      f.revalidate();
         
         // Waits until the index leaves videosDescargando, then removes the placeholder and adds
         // the player; nothing is added if the placeholder was closed meanwhile.
         new EsperaPopVideoThread(this, indiceNoticia, contenedorVista, contenedorBloqueVideo, contenedorEspera, auto, f, coordenadaX, coordenadaY, player, videoMedia, contenedorVideo).start();

      }else{
           addVideo(f,auto,coordenadaX, coordenadaY, player, contenedorVista,indiceNoticia,videoMedia,contenedorVideo,contenedorBloqueVideo);
      
      }
      
      
        }catch(IOException io){
              System.err.println("Can't load video");
        }



   }

    /**
     * Opens a photo slideshow over the page at the scaled rectangle, at most once per rectangle
     * while it stays open.
     */
    final void  abrePopPics(int indiceNoticia, String strUrl, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, ArrayList<String>listaPop, boolean auto){
        
        grantAnimation=true;
        // Magazines listed in dispositivosAltLista load photos from the alternate device folder
        // under baseHome, the language and the publication. All others use raizHome.
        String raizHomeLocal = raizHome;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista)))
                raizHomeLocal = baseHome+cadenaIdioma+'/'+indicePublicacion + dispositivoAlt+'/';
       // For example, prefixRevista 12 and index 5 give "<root>12_revista/5".
       String directorioFotos = raizHomeLocal+prefixRevista+
                       "_revista"+'/'+indiceNoticia;
       // indexOf yields -1 when the index is not in listaNumeroNoticia.
       EnclosedSlide diapo = new EnclosedSlide(strUrl, anchoPaginaRevista, altoImagenDispositivo, altoImagenOriginal, imagenY, directorioFotos, listaNumeroNoticia.indexOf(indiceNoticia), numeroReportajes);
  
       // The window coordinates follow the first "+" in strUrl, in the same "x,y-_xf,yf" form used
       // for videos.
       String coordenadasVentana = Util.split(strUrl,"+")[1];
       
       String coordenadasInicio = Util.split(coordenadasVentana,"-_")[0];
       String coordenadasFinal = Util.split(coordenadasVentana,"-_")[1];
       //coordenadas originales de la foto de la revista
       int xOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[0]);
       int yOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[1]);
       //coordenadas originales del final de la foto de la revista
       int xFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[0]);
       int yFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[1]);
               
       //capturamos las coordenadas x de inicio y final en el dispositivo
       //el tamaño siempre será el de ancho del dispositivo
       int coordenadaX = xOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       int coordenadaXFinal = xFinalOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       //capturamos las cordenadas Y de inicio y final en el dispositivo
       int coordenadaY = yOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
       int coordenadaYFinal = yFinalOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
    //la altura también viene determinada por los parámetros del dispositivo       
       int altura = coordenadaYFinal - coordenadaY;
       //vamos a mostrar un contenedor para cada foto pop-up
       
       //comprobamos qué fotos ya han sido ampliadas
       if (listaPop.contains((xOriginal+","+yOriginal+","+(xFinalOriginal-xOriginal)+","+(yFinalOriginal-yOriginal))))return;
       listaPop.add((xOriginal+","+yOriginal+","+(xFinalOriginal-xOriginal)+","+(yFinalOriginal-yOriginal)));
       final String strElimina = (xOriginal+","+yOriginal+","+(xFinalOriginal-xOriginal)+","+(yFinalOriginal-yOriginal));

       Component compPic = diapo.getSlide();
       if(auto){
       // In auto mode the photo is added with no close button, so its key stays in listaPop.
       contenedorVista.add(compPic);
       }
       
       
       else{
           
            Container contenedorBloquePic = new Container(new BorderLayout());
            //generamos el boton que permitirá cerrar el pop-up
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            //generamos el container para alojar al botón
            Container contBoton = new Container(new FlowLayout());
            //añadimos el boton al container del boton
            contBoton.add(btnCierra);
        //cambiamos las caracteristicas del boton para que genere la imagen de cerrar
        FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
        int coordenadaYRectifica  = coordenadaY-btnCierra.getPreferredH();
        coordenadaYRectifica = coordenadaYRectifica<0?0:coordenadaY;
            contenedorBloquePic.add(BorderLayout.NORTH, contBoton);
             //contenedor posicionado sobre la foto que aloja el boton de cierre
            Container contBloque = new Container();
            // AnimaLayout places the close-button block at the scaled position and size of the
            // photo.
            contBloque.setLayout(new AnimaLayout(new Dimension(coordenadaXFinal-coordenadaX,altura), coordenadaX, coordenadaYRectifica));
            contBloque.add(contenedorBloquePic);
            contenedorVista.add(compPic);
            contenedorVista.add(contBloque);
       
        
        btnCierra.addActionListener(e -> quitaPic(listaPop, strElimina, contenedorVista, compPic, contBloque, e));
       
       }

}
   
/**
 * This registers the media in listaVideos when the player is shown.
 */
final void addVideo(Form f, Boolean auto, int coordenadaX, int coordenadaY, MediaPlayer player, Container contenedorVista,int indiceNoticia, Media videoMedia, Container contenedorVideo, Container contenedorBloqueVideo){
    
    
        //añadimos el reproducitor al container
        contenedorVideo.add(player);
        //añadimos el video al hashTable cuando lo mostamos por pantalla
        listaVideos.put(indiceNoticia,videoMedia);

      
      if(auto){
             contenedorVideo.getAllStyles().setMarginLeft(coordenadaX);
             contenedorVideo.getAllStyles().setMarginTop(coordenadaY);
             contenedorVideo.setTensileDragEnabled(false);
             //debe de iir arriba del todo
             contenedorVista.add(contenedorVideo);
       }
     
      else{
        //generamos el boton que permitirá cerrar el pop-up
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            //generamos el container para alojar al botón
            Container contBoton = new Container(new FlowLayout());
            //añadimos el boton al container del boton
            contBoton.add(btnCierra);
        //cambiamos las caracteristicas del boton para que genere la imagen de cerrar
        FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
        int coordenadaYRectifica  = coordenadaY-btnCierra.getPreferredH();
        coordenadaYRectifica = coordenadaYRectifica<0?0:coordenadaY;
        contenedorBloqueVideo.getAllStyles().setMarginLeft(coordenadaX);
        contenedorBloqueVideo.getAllStyles().setMarginTop(coordenadaYRectifica);
        contenedorBloqueVideo.add(BorderLayout.NORTH,contBoton).add(BorderLayout.CENTER,contenedorVideo);
        
      contenedorVista.add(contenedorBloqueVideo);
        
      btnCierra.addActionListener(e -> quitaVideo(this, videoMedia, contenedorVista, contenedorBloqueVideo, f, indiceNoticia, e));
       
      }
   
    f.revalidate();


}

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
        // With no image, or an image of zero height, there is nothing to show. The animation flags
        // are still released so the caller is not left waiting.
        if (imagenPop == null || imagenPop.getHeight() == 0) {
            grantAnimationAnima = true;
            grantAnimation = true;
            System.out.println("NULL 1");
            return null;
        } else {
            imagenPop.setImageName(rutaImagen);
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
            final Button lblImagenPop = new PopImagenButton(this, coordanadaXDrag, coordanadaYDrag, dragDrop, tabPaginas, contenedorVista, cierraYInicioLocal, cierraYFinalLocal, scrollActual, cierraXInicioLocal, posicionXDrag, coordenadaX, cierraXFinalLocal, posicionYDrag, posicionImgYInicioCopia, f, listaPop, strElimina, anima, anchoImagen, altoImagen, urlImagen, imagenScreen, anchoImagenOrigen, posicionYDragPuro, altoimagenDispositivo, imagenFlipa, imagenPop, imagenParche, contenedorPop, tamAncho, tamAlto, posicX, posicY, contenedorPopParche, prefixRevistaLocal, indiceNoticia, paginaDetectada, rutaImagen);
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
            lblImagenPop.addDragOverListener(evt -> arrastraPop(coordanadaXDrag, posicionXDrag, coordanadaYDrag, posicionYDrag, posicionYDragPuro, anchoImagen, imagenY, altoImagen, altoimagenDispositivo, contenedorPop, imagenScreen, listaPop, indiceListaPop, tabPaginas, evt));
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
        // The background is stretched to the page image size and the page image is drawn over it.
        // The page's transparent areas show the background.
        if (new File(rutaFondo).exists()) {
            Image imgFondo = cargaImagen(rutaFondo);
            gImagen.drawImage(imgFondo, 0, 0, imagenScreen.getWidth(), imagenScreen.getHeight());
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
            raizFileLocal = raizFile == null ? null : baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // With no local root, the page is downloaded. The background is downloaded only after the
        // page succeeds.
        if (raizFileLocal == null) {
            final String raizUrlfinal = raizUrlLocal;
            Util.downloadImageToFileSystem(
                    raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + nombrePagina,
                    directorioFotos + '/' + nombrePagina,
                    imagen -> descargaImagenFondo(this, raizUrlfinal, prefixRevistaLocal, indiceNoticia, nombrePaginaFondo,
                            directorioFotos, imagenesFondo, paginaActual, existeFondo, contenedorPagina, f, alturaPaginas,
                            listaFotos, regiones, numeroPaginas, nombrePagina, tabPaginas, listaNavegadores, snapPagina,
                            paginaDetectadaFondo, divideImagen, contenedorVista, imagen),
                    (sender, err, errorCode, errorMessage) -> reintentaDescargaPagina(this, directorioFotos, nombrePagina, f,
                            prefixRevistaLocal, alturaPaginas, listaFotos, regiones, nombrePaginaFondo, numeroPaginas,
                            paginaActual, contenedorPagina, contenedorVista, indiceNoticia, tabPaginas, snapPagina,
                            conexionesActivas, listaNavegadores, paginaDetectadaFondo, divideImagen, existeFondo,
                            imagenesFondo, sender, err, errorCode, errorMessage));

        } else {
            // For local content the page is copied. The background is copied only when the file
            // exists, and processing goes straight on to show the page.
            copiaFile(raizFileLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + '/' + nombrePagina,
                    directorioFotos + '/' + nombrePagina, TYPE_FILE, false);
            if (new File(raizFileLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + '/' + nombrePaginaFondo)
                    .exists()) {
                copiaFile(raizFileLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + '/'
                                + nombrePaginaFondo, directorioFotos + '/' + nombrePaginaFondo,
                        TYPE_FILE, false);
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

    /**
     * Returns null when the file does not exist or cannot be read.
     */
    final EncodedImage cargaImagen(String rutaImagen){
        EncodedImage imagenPubli = null;
        if(FileSystemStorage.getInstance().exists(rutaImagen)){
            try {
                int size = (int)FileSystemStorage.getInstance().getLength(rutaImagen);
                imagenPubli = 
                        EncodedImage.create(FileSystemStorage.getInstance().openInputStream(rutaImagen), size );
                    
            } catch (IOException ex) {
            }
        }
        return imagenPubli;
    }
    
    /**
     * The placeholder is shown until the download is stored at rutaImagen. The result is scaled to
     * the placeholder's size.
     */
    final URLImage cargaImagenURL(String rutaImagen, String url,Image place){

        URLImage fotoTitulo = URLImage.createToFileSystem(
                EncodedImage.createFromImage(place, false),
                    rutaImagen, url, URLImage.RESIZE_SCALE);


        return fotoTitulo;    
    }
    
    final void showBarraSuperior(Form f,int prefixRevistaLocal,int indiceNoticia, int pagina, Tabs tabPaginas){
        String raizHomeLocal=raizHome;
        // Magazines listed in dispositivosAltLista read their pages from a per-device root instead
        // of raizHome.
        if(dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))){
            raizHomeLocal = baseHome+cadenaIdioma+'/'+ indicePublicacion + dispositivoAlt +'/';
        }
        
        // The bar is built only once per showing. BarraMostrada is unboxed here, so it must be
        // non-null. A thumbnail click resets it so the next form builds its own bar.
        if( BarraMostrada)return;
        
        boolean portadaOculta = false;
        // The cover counts as hidden only when the map holds exactly the string "true" for this
        // magazine.
        if(hashPortadaOculta.containsKey(prefixRevistaLocal) && hashPortadaOculta.get(prefixRevistaLocal).equals("true"))  
                    portadaOculta = true;
        
        
        BarraMostrada = true;
        Style s = UIManager.getInstance().getComponentStyle("ComandoAtras");
        
        Command Libreria=new Command("Revistas"){
            public void actionPerformed(ActionEvent evt) {
                if (!listaVideos.isEmpty()) {
                    Enumeration<Media> media = listaVideos.elements();
                    while (media.hasMoreElements()) {
                        Media video = media.nextElement();
                        if (video != null) {
                            video.cleanup();
                            } else {
                            video.pause();
                        }
                    }
                }
                
                // Clearing the share button's parent frees the button to be added to the next bar.
                if (comparte.getParent() != null) {
                    comparte.getParent().removeAll();
                }
                tabPaginas.removeAll();
                showForm("Main", f.getBackCommand());

            }
        };
        
        Image libre = FontImage.createMaterial(FontImage.MATERIAL_LOCAL_LIBRARY, s);
        Libreria.setIcon(libre);
        
        Command Indice = new Command("Índice"){
            public void actionPerformed(ActionEvent evt) {

                if (!listaVideos.isEmpty()) {
                    Enumeration<Media> media = listaVideos.elements();
                    while (media.hasMoreElements()) {
                        Media video = media.nextElement();
                        if (video != null) {
                            video.cleanup();
                            } else {
                            video.pause();
                        }
                    }
                }
                // Same detach step as in the library command. A missing parent is ignored.
                try{
                    comparte.getParent().removeAll();
                }catch(NullPointerException npex){}   
                
                // Records the current article before the index form is shown.
                cambiaOientacion=numeroNoticia;
                f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 400));
                showForm("ListaNoticias", this);
            }
        }; 
        
        Image back = FontImage.createMaterial(FontImage.MATERIAL_VIEW_LIST, s);
        Indice.setIcon(back);
        Command Marcador = creaMarcadores(f,Libreria,tabPaginas);
        
        Image imgMarcador = FontImage.createMaterial(FontImage.MATERIAL_BOOKMARK_BORDER, s);
        if (Display.getInstance().isTablet())
                imgMarcador=FontImage.createMaterial(FontImage.MATERIAL_BOOKMARK_BORDER, s, 5);
        Marcador.setIcon(imgMarcador);
        
        Button botonIndice = new Button();
        botonIndice.setUIID("ComandoAtras");
        botonIndice.setCommand(Indice);
        Button botonLibreria = new Button();
        botonLibreria.setUIID("ComandoAtras");
        botonLibreria.setCommand(Libreria);
        Button botonMarcador = new Button();
        botonMarcador.setUIID("ComandoAtras");
        botonMarcador.setCommand(Marcador);
        
        
        String rutaPagina;
        // -1 selects the clean cover, portadaLimpia.png. For example, with root "r/", prefix 3,
        // article 2 and page 1, the path is "r/3_revista/2/IMGP1.png".
        if(indiceNoticia != -1)
            rutaPagina= raizHomeLocal+prefixRevistaLocal+"_revista"+'/'+indiceNoticia+'/'+"IMGP"+(pagina)+".png";
        else rutaPagina= raizHomeLocal+prefixRevistaLocal+"_revista"+'/'+"portada"+'/'+"portadaLimpia.png";
        comparte.setImageToShare(rutaPagina ,"image/png"); 
         
        Container ContainerBotones = new Container(new FlowLayout());
        ContainerBotones.addComponent(botonLibreria);
        // The index button appears only outside preview and when there is at least one section.
        if(!previewOn && Secciones.length > 0)
            ContainerBotones.addComponent(botonIndice);
        


        Container ContainerBotonesEast = new Container( new FlowLayout());
        ContainerBotonesEast.addComponent( botonMarcador);
        
        // A component that already has a parent cannot be added again. In that case the share
        // button is detached from its old parent and added here.
        try{
            ContainerBotonesEast.addComponent(comparte);
            }catch (IllegalArgumentException ar){
                if(comparte.getParent().contains(comparte)){
                    comparte.getParent().removeComponent(comparte);
                    ContainerBotonesEast.addComponent(comparte);
                }
            }
        
        Container contenedorBarra = new Container(new BorderLayout());
        Container contSuper = new Container(new BorderLayout());
        contSuper.setUIID("ContainerBarraBorra");
        contSuper.add(BorderLayout.WEST, ContainerBotones);
        if(!previewOn)
            contSuper.add(BorderLayout.EAST, ContainerBotonesEast);
        contenedorBarra.addComponent(BorderLayout.NORTH,contSuper);
        
        Container contBarraInferior = new Container(new BorderLayout());
        
         //Oculta la barra automáticamente si no se interactúa con ella
        UITimer t = new UITimer(() -> ocultaBarraSuperior(this, ContainerBotonesEast, tabPaginas, f, contenedorBarra, contBarraInferior));
         // This is a one-shot hide after 8000 ms, tied to form f. Scrolling the strip cancels it
         // and schedules it again.
         t.schedule(8000,false, f);

        Container contLayerBarra = new Container(new LayeredLayout());
        contLayerBarra.setUIID("TitleArea");
        contBarraInferior.add(BorderLayout.SOUTH,contLayerBarra);
        // The thumbnails go in before the transition lays the bottom bar out.
        Container barraInferior = getBarraInferior(f,t,tabPaginas,portadaOculta);
        contLayerBarra.add(barraInferior);
        
        // Empty placeholders are added to the layer so the bars can slide in by replacing them.
        // The timer reverses this with new placeholders.
        Container dummy = new Container();
        findContainerLayer(f).addComponent( dummy);
        Container dummyDos = new Container();
        findContainerLayer(f).addComponent( dummyDos);
        
        f.revalidate();
        ComponentAnimation conmpSuperior = findContainerLayer(f).createReplaceTransition(dummy, contenedorBarra,
              CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 300));
        ComponentAnimation conmpInferior = findContainerLayer(f).createReplaceTransition(dummyDos, contBarraInferior,
              CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 300));
        ComponentAnimation barras = ComponentAnimation.compoundAnimation(conmpSuperior,conmpInferior);
        findContainerLayer(f).getAnimationManager().addAnimation(barras);        

        
        // Page swiping stays off while the bar is showing, so horizontal drags scroll the
        // thumbnails. The hide timer switches it back on.
        tabPaginas.setSwipeActivated(false);

        
    }
    
    
    private Container getBarraInferior(Form f,UITimer t,Tabs tabPaginas,boolean portadaOculta){
        String raizHomeLocal=raizHome, raizFileLocal=raizFile,raizUrlLocal=raizUrl;
        if(dispositivosAltLista.contains(String.valueOf(prefixRevista))){
            raizHomeLocal = baseHome+cadenaIdioma+'/'+ indicePublicacion + dispositivoAlt +'/';
            raizFileLocal = raizFile == null ? null : baseFile+indicePublicacion+ dispositivoAlt+'/';
            raizUrlLocal = baseUrl+cadenaIdioma+"/"+dispositivoAlt+"/";
        }
        
        // Estado compartido con la clase anónima y los listeners
        final Boolean[] titulo = {false};
        Integer[] valorGrid=new Integer[]{0}; 
        Integer[] valorGridLocal=new Integer[]{0}; 
        Boolean[] bolGrid=new Boolean[]{false};
     
        
        Container barraInferior = new Container(BoxLayout.x()){
            @Override
            protected void setScrollX(int x) {
                // Mientras titulo[0] sea false se mantiene la posición calculada en scrollBarra
                if (!titulo[0])
                    super.setScrollX(scrollBarra);
                else super.setScrollX(x);                
                
            }
            // Tras un arrastre devuelve la posición de rejilla calculada en valorGrid
            protected int getGridPosX() {
                if(!bolGrid[0]){
                    setSnapToGrid(false);
                    return valorGridLocal[0];
                } else{
                    valorGridLocal[0]=valorGrid[0];
                    bolGrid[0]=false;
                    return valorGrid[0];                        
                }
            }
            @Override
            public void pointerDragged(int[] x, int[] y) {
               // pasamos la variable x,y a la función base
               super.pointerDragged(x, y);
               // Snapping is only re-enabled by a drag, paired with bolGrid[0] so the next grid
               // query uses valorGrid.
               setSnapToGrid(true);
               // estado que se pulsó y se desplazo el ratón o el dedo por el control
               bolGrid[0] = true;
            }

        };
        barraInferior.setScrollableX(true);
        barraInferior.setSnapToGrid(true);
        
        Image patronPagina = fetchResourceFile().getImage("imgLoading.png");
        Component visible=null, visibleBarra=null;
        if (strMeta != null){
            Image imagenPatron = fetchResourceFile().getImage("patron.png");
            for(int numeroLista=0; numeroLista < listaNumeroNoticia.size(); numeroLista++){
                String directorioFotos = raizHomeLocal+prefixRevista+"_revista";
                String imagenPath= directorioFotos+'/'+listaNumeroNoticia.get(numeroLista)+'/' +"IMGThumb.png";
                if (listaNumeroNoticia.get(numeroLista)==0 && !portadaOculta)
                    imagenPath= directorioFotos+'/'+"portada"+'/' + "portadaThumb.png";
                // Creates the article directory so the thumbnail can be cached under it.
                if(!FileSystemStorage.getInstance().exists(directorioFotos+'/'+listaNumeroNoticia.get(numeroLista)))
                        FileSystemStorage.getInstance().mkdir(directorioFotos+'/'+listaNumeroNoticia.get(numeroLista));
                String urlImagen= (listaNumeroNoticia.get(numeroLista)
                            ==0 && !portadaOculta)  ? raizUrlLocal+prefixRevista+"_revista/portada/portada.png" : 
                        raizUrlLocal+prefixRevista+"_revista/" + listaNumeroNoticia.get(numeroLista)+ "/"+"IMGP0min.png";
                Button btnMini;
                // With no local file root, thumbnails are downloaded and cached at imagenPath.
                // Otherwise the file is copied there and shown as a background image.
                if(raizFileLocal == null){
                    URLImage fotoTitulo=cargaImagenURL(imagenPath,urlImagen,patronPagina);
                    btnMini = new Button(fotoTitulo);
                    btnMini.setUIID("ContenedorTransparente");
                }else{
                    btnMini = new Button(imagenPatron);
                    btnMini.setUIID("ImagenMini");
                    
                    urlImagen=  numeroLista==0 && !portadaOculta?
                            raizFileLocal+prefixRevista+"_revista"+'/'+"portada"+'/'+"portada.png" :
                            raizFileLocal+prefixRevista+"_revista"+'/'+listaNumeroNoticia.get(numeroLista)+'/'+"IMGP0min.png";
                    copiaFile(urlImagen,imagenPath,TYPE_FILE,false); 
                    btnMini.getAllStyles().setBgImage(cargaImagen(imagenPath));
                }
                barraInferior.add(btnMini);
               
                
                
                                    
                if(listaNumeroNoticia.get(numeroLista).compareTo(listaNumeroNoticia.get(numeroNoticia))==0)
                    visible=btnMini;
                // visibleBarra always ends up as the last thumbnail. visible is the one for
                // numeroNoticia.
                visibleBarra = btnMini;
                int numeroListaLocal = listaNumeroNoticia.get(numeroLista);
                btnMini.addActionListener(evt -> cambiaNoticia(this, numeroListaLocal, f, portadaOculta, evt));


                
            }
        }
        

        // The spacers let the first and last thumbnails reach the middle. For example, with a
        // display 1080 wide and a placeholder 200 wide, espacio is 440 and espacioInicial is 340.
        // espacioFinal is then 640.
        int espacio = (Display.getInstance().getDisplayWidth()/2 )-(patronPagina.getWidth()/2);
        int espacioInicial = (Display.getInstance().getDisplayWidth()/2 )-(patronPagina.getWidth());
        int espacioFinal = (Display.getInstance().getDisplayWidth()/2 )+(patronPagina.getWidth()/2);
        
        Label lblEspacioInicio = new Label(){
            @Override
            protected Dimension calcPreferredSize(){
                return new Dimension(espacio,patronPagina.getHeight());
            }
        };
        lblEspacioInicio.setUIID("ContenedorTransparente");
        Label lblEspacioFinal = new Label(){
            @Override
            protected Dimension calcPreferredSize(){
                return new Dimension(espacio,patronPagina.getHeight());
            }
        };
        lblEspacioFinal.setUIID("ContenedorTransparente");
        // The leading spacer sits at index 0, so button indices are one higher than list
        // positions. That is why the title lookups use i-1.
        barraInferior.addComponent(0,lblEspacioInicio);
        barraInferior.add(lblEspacioFinal);
        
        Label lblTitulo = new Label(nombreApp);
        lblTitulo.setUIID("Invisible");
        FlowLayout flowTitulo=new FlowLayout(Component.CENTER);
        flowTitulo.setFillRows(true);
        Container contTitulo = new Container(flowTitulo);               
        contTitulo.add(lblTitulo);
        
        Container barraCompleta = new Container(new BorderLayout());
        barraCompleta.setUIID("BarraInferior");
        barraCompleta.add(BorderLayout.NORTH,contTitulo).add(BorderLayout.CENTER,barraInferior) ;       
        
        if(visible!=null){
            Component visibleLocal = visible;
            Component visibleBarraLocal = visibleBarra;
            scrollBarra = 0;
            for (Component componPreferred : barraInferior) {
                if ( (componPreferred instanceof Button) && (componPreferred.isVisible()) ){
                    if (componPreferred!=visibleLocal){
                        // Suma los anchos de las anteriores a la normal
                        if(barraInferior.getComponentIndex(visibleLocal)> barraInferior.getComponentIndex(componPreferred)+1 ){
                            scrollBarra=scrollBarra+componPreferred.getPreferredW()+componPreferred.getAllStyles().getPaddingLeftNoRTL()+componPreferred.getAllStyles().getMarginLeftNoRTL();
                            
                        }
                        else {     
                            scrollBarra=scrollBarra+componPreferred.getPreferredW()-(componPreferred.getAllStyles().getPaddingLeftNoRTL()+componPreferred.getAllStyles().getMarginLeftNoRTL());
                        } 
                    }else {
                        String tituloRepor= (barraInferior.getComponentIndex(componPreferred)>1  || portadaOculta)?
                                    strMeta[listaNumeroNoticia.get(barraInferior.getComponentIndex(componPreferred)-1)-1][1]:nombreApp;                            
                        lblTitulo.setText(tituloRepor); 
                        barraInferior.setScrollableY(true);
                        break;
                    }
                }
            }  
            // Runs after layout so positions exist. While titulo[0] is still false, the overridden
            // setScrollX turns this scroll-to-last-button into a jump to scrollBarra. Only then
            // does titulo[0] become true, which frees setScrollX and wakes the scroll listener.
            // After about 600 ms, a strip still at scroll 0 is scrolled once more.
            Display.getInstance().callSerially(() -> scrollBarraVisible(barraInferior, visibleBarraLocal, titulo));   
        }       
     
        // Remembers the last centred title, so valorGrid moves only when that title changes.
        final String[] tituloReporScrollCopia= {""};
        barraInferior.addScrollListener((scrollX, scrollY, oldscrollX, oldscrollY) -> actualizaTituloBarra(this, titulo, t, f, tabPaginas, barraInferior, patronPagina, espacioInicial, espacioFinal, portadaOculta, contTitulo, lblTitulo, tituloReporScrollCopia, valorGrid, scrollX, scrollY, oldscrollX, oldscrollY));
        
        return barraCompleta;

    }

    /**
     * Collects the resources named in the element list of news item indiceNoticia and fetches
     * every one that is not already under directorioFotos. Files come from the network when
     * raizFileLocal is null and are copied from the local root otherwise. conexionesActivas is a
     * one-element array so the lambdas and anonymous requests can change the shared count.
     * listaFotos is shared across calls and keeps photo numbers already requested.
     */
    private  void cargaRecursos(Form formulario,int prefixRevistaLocal,String directorioFotos,int indiceNoticia,
                                ArrayList<Integer> listaFotos,Integer[] conexionesActivas){
        // descarga o copia imagenes, sonidos, html y videos de la noticia; las descargas
        // con downloadUrlToFileSystemInBackground vuelcan el resultado directamente a FileSystemStorage

        // comprobar si hay que descargar imagenes, videos o sonidos
        String raizFileLocal=raizFile;
        String raizUrlLocal=raizUrl;
        // The list holds device prefixes as strings and is checked against the field
        // prefixRevista, not the prefixRevistaLocal parameter. A match takes the alternate
        // device's folders, local only when there is a local root.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))){
            // los recursos se cargan de la raíz del dispositivo alternativo
            raizFileLocal=raizFile == null ? null : baseFile+indicePublicacion+dispositivoAlt+'/';
            raizUrlLocal=baseUrl+cadenaIdioma+"/"+dispositivoAlt+"/";
        }

        // indiceNoticia is 1-based, so row 0 holds news item 1. Column 4 holds the element list
        // parsed below.
        String elementos=strMeta[indiceNoticia-1][4];
        ArrayList<String> listaSoundLocal=new ArrayList<>();
        ArrayList<String> listaHtmlLocal=new ArrayList<>();
        ArrayList<String> listaVideoLocal=new ArrayList<>();
        ArrayList<Integer> listaNoneLocal=new ArrayList<>();
        ArrayList<Integer> listaFlipLocal=new ArrayList<>();
        ArrayList<Integer> listaFadeLocal=new ArrayList<>();
        ArrayList<Integer> listaSlideLocal=new ArrayList<>();
        ArrayList<Integer> listaPopLocal=new ArrayList<>();
        ArrayList<Integer>listaFotosLocal=new ArrayList<>();
        // Elements are split at three levels: "*", then ".-", then "==". Only the innermost pieces
        // are matched by prefix.
        for (java.lang.String ele : Util.split(elementos,"*")){
            for (java.lang.String ele2 : Util.split(ele, ".-")) {
                for (java.lang.String el3 : Util.split(ele2, "==")) {
                    if (el3.startsWith("sound:") || el3.startsWith("autosound:")) {
                        // sonido
                        conexionesActivas[0]++;
                        if (el3.startsWith("sound:")) {
                            listaSoundLocal.add(el3.substring(6));

                        } else {
                            //  se ignora lo que va tras el "+"
                            String el4 = Util.split(el3.substring(10), "+")[0];
                            listaSoundLocal.add(el4);

                        }
                    } else if (el3.startsWith("video:") || el3.startsWith("autovideo:")) {
                        // ejemplos:
                        // video:v500.mp4+01,02@0+01,02@1+0+720+1280+1024
                        // video:v500.mp4+01,02@0
                        String el4 = Util.split(el3, "video:")[1];
                        if (el4.indexOf("+") > -1) {
                            listaVideoLocal.add(Util.split(el4, "+")[0]);
                        } else {
                            // With no "+", anything from "@" on is dropped, so "v500.mp4@0" gives
                            // "v500.mp4".
                            if (el4.indexOf("@") > -1) {
                                el4 = Util.split(el4, "@")[0];
                            }
                            listaVideoLocal.add(el4);
                        }

                    } else if (el3.startsWith("autoweb::") &&
                            (new RE(".*[0-9]+_html_.*\\.zip.*").match(el3.toLowerCase())) || (new RE("^[0-9]+_html_.*\\.zip.*").match(el3.toLowerCase()))) {
                        conexionesActivas[0]++;
                        String el4;
                        if (el3.startsWith("autoweb::")) {
                            // Takes the text after the first "::". For example,
                            // "autoweb::3_html_a.zip+1" gives "3_html_a.zip+1", and the "+" suffix
                            // is cut just below.
                            el4 = Util.split(el3, "::")[1];
                        } else {
                            el4 = el3;
                        }
                        if (el4.indexOf("+") > -1) {
                            el4 = Util.split(el4, "+")[0];

                        }
                            listaHtmlLocal.add(el4);

                    } else if (el3.startsWith("none:")) {
                        conexionesActivas[0]++;
                        listaNoneLocal.add(Integer.parseInt(el3.substring(5)));
                    } else if (el3.startsWith("pic:") || el3.startsWith("autopic:")) {
                        conexionesActivas[0]++;
                        // Splitting on "pic:" serves both "pic:" and "autopic:". A single number
                        // is skipped if listaFotos already has it from an earlier call. The comma
                        // list form only skips numbers repeated within this call.
                        String el4 = Util.split(el3, "pic:")[1];
                        if (el4.indexOf("+") < 0) {
                            if (!listaFotos.contains(Integer.parseInt(el4))) {
                                listaFotos.add(Integer.parseInt(el4));
                                listaFotosLocal.add(Integer.parseInt(el4));
                            }
                        } else {
                            // "pic:1,2+200+300"
                            String listadoFotos = Util.split(el4, "+")[0];
                            String[] arrFotos = Util.split(listadoFotos, ",");
                            for(int t=0;t<arrFotos.length;t++){
                                Integer numeroFoto=Integer.parseInt(arrFotos[t]);
                                if (!listaFotosLocal.contains(numeroFoto)) {
                                    listaFotosLocal.add(numeroFoto);
                                }
                            }
                        }
                    } else if (el3.startsWith("full:")) {
                        conexionesActivas[0]++;
                        listaFlipLocal.add(Integer.parseInt(el3.substring(5)));
                    } else if (el3.startsWith("fade:")) {
                        conexionesActivas[0]++;
                        listaFadeLocal.add(Integer.parseInt(el3.substring(5)));
                    } else if (el3.indexOf("slide:") >= 0&&el3.indexOf("pop")<0) {
                        conexionesActivas[0]++;
                        listaSlideLocal.add(Integer.parseInt(Util.split(el3, ":")[1]));
                    } else if (el3.startsWith("pop") || el3.startsWith("autopop")) {
                        conexionesActivas[0]++;
                        // For "pop:7+..." the photo number is 7. Every numeric field here goes
                        // through Integer.parseInt, so a non-numeric value throws
                        // NumberFormatException and ends the whole call.
                        String[] el4 = Util.split(el3, ":");
                        String[] el5 = Util.split(el4[1], "+");
                        listaPopLocal.add(Integer.parseInt(el5[0]));

                    }
                }
            }
        }
        for (String archivoSonido:listaSoundLocal) {
            if (!nombreDentroDeCarpeta(archivoSonido)) {
                continue;
            }
            String str=directorioFotos+'/'+archivoSonido;
            if (!FileSystemStorage.getInstance().exists(str)) {
                // A null file root means resources come from the network. Each background download
                // adds one to the count and takes it back in its completion callback.
                if (raizFileLocal == null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + archivoSonido, str,
                            e -> decrementaConexionesSonido(conexionesActivas, e));
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista"+'/'+ indiceNoticia + '/' +
                            archivoSonido, str, TYPE_FILE, false);
                }
            }
        }

        for (String archivoHtml: listaHtmlLocal) {
            if (!nombreDentroDeCarpeta(archivoHtml)) {
                // An HTML entry was already counted while parsing. A rejected name or an existing
                // zip takes that count back, because no request will do it.
                conexionesActivas[0]--;
                continue;
            }
            // obtiene nombre de carpeta
            String nuevaCarpeta = archivoHtml.substring(0, archivoHtml.lastIndexOf('.'));
            // se descomprime el html en una carpeta con el nombre del zip html
            // sin extensión
            String str = directorioFotos + '/' + nuevaCarpeta+'/'+ archivoHtml;
            // mirar si existe el html para no volverlo a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal == null) {
                    // crear una carpeta si no existe y descomprimir el zip descargado ahí
                    if (!FileSystemStorage.getInstance().exists(directorioFotos + '/' + nuevaCarpeta)) {
                        // The folder has to exist before readResponse opens the output stream
                        // inside it.
                        FileSystemStorage.getInstance().mkdir(directorioFotos + '/' + nuevaCarpeta);
                    }

                    ConnectionRequest cr = new ConnectionRequest() {
                        @Override
                        protected void readResponse(InputStream input) throws IOException {
                            OutputStream out = FileSystemStorage.getInstance().openOutputStream(str);
                            Util.copy(input, out);
                        }

                        @Override
                        protected void postResponse() {
                            try {
                                // This runs after the whole body is saved. It unzips from the
                                // stored file, not from the network stream. On an IOException the
                                // zip is deleted so a later call fetches it again, and the count
                                // below is still taken down.
                                Unzip(FileSystemStorage.getInstance().openInputStream(str), directorioFotos + '/' + nuevaCarpeta);
                            } catch (IOException ex) {
                                FileSystemStorage.getInstance().delete(str);
                            }
                            conexionesActivas[0]--;
                        }

                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            //un fallo en la conexión se trata como si se hubiese completado
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia+"/" +
                            archivoHtml);
                    CN.addToQueue(cr);
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista"+'/'+ indiceNoticia + '/' +
                            archivoHtml, str, TYPE_FILE, false);
                    try {
                        Unzip(FileSystemStorage.getInstance().openInputStream(str), directorioFotos + '/' + nuevaCarpeta);
                    } catch (IOException ex) {
                        FileSystemStorage.getInstance().delete(str);
                    }
                }
            }else{
                conexionesActivas[0]--;
            }
        }

        for (String archivoVideo:listaVideoLocal) {
            if (!nombreDentroDeCarpeta(archivoVideo)) {
                continue;
            }
            // en el origen el vídeo tiene extensión .zip en lugar de .mp4
            String patternG = ".mp4";
            String stringCambio = ".zip";
            // Every ".mp4" is replaced, so "v500.mp4" is fetched as "v500.zip". It is still saved
            // locally under the ".mp4" name.
            String archivoVideoModificado = StringUtil.replaceAll(archivoVideo, patternG, stringCambio);
            String str = directorioFotos + '/' + archivoVideo;
            // Holds one entry per video in progress, keyed by the news index as a string.
            // remove(Object) drops only one occurrence, so a news item with two videos stays
            // listed until both are finished.
            videosDescargando.add(String.valueOf(indiceNoticia));
                    if (raizFileLocal == null) {
                        ConnectionRequest cr = new ConnectionRequest() {
                            @Override
                            protected void readResponse(InputStream input) throws IOException {
                                OutputStream out = FileSystemStorage.getInstance().openOutputStream(str);
                                Util.copy(input, out);
                            }

                            @Override
                            protected void postResponse() {
                                System.out.println("Vídeo descargado");
                                videosDescargando.remove(String.valueOf(indiceNoticia));
                                // After each finished video, the network thread count is lowered
                                // by one but never goes below 1.
                                CN.updateNetworkThreadCount(NetworkManager.getInstance().getThreadCount() - 1);
                                if(NetworkManager.getInstance().getThreadCount()<1){
                                    CN.updateNetworkThreadCount(1);
                                }
                            }

                            @Override
                            protected void handleErrorResponseCode(int code, String message) {
                                // An error answer is not saved as the video, and the entry is
                                // dropped so nothing waits for it.
                                videosDescargando.remove(String.valueOf(indiceNoticia));
                            }
                        };
                        cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+
                                archivoVideoModificado);
                        cr.setPost(false);
                        cr.setFailSilently(true);
                        cr.setReadResponseForErrors(false);
                        CN.addToQueue(cr);
                    } else {
                        copiaFile(raizFileLocal + prefixRevistaLocal + "_revista"+ '/' + indiceNoticia + '/' +
                                archivoVideoModificado, str, TYPE_FILE, false);
                        // A local copy is finished by the time copiaFile returns, so the entry is
                        // removed at once.
                        videosDescargando.remove(String.valueOf(indiceNoticia));
                    }
        }
        for (int t:listaFotosLocal) {
            // Photos are stored as IMG<n>.png, under the same name as at the source.
            String str = directorioFotos + '/' +"IMG"+t+".png";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    e -> decrementaConexionesFoto(conexionesActivas, e));
                }else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, TYPE_FILE, false);
                }
            }
        }
        // None, full, fade, slide and pop images each come with a ".png.txt" coordinates file.
        // Only the PNG is checked, so the two files are fetched or copied together.
        for (int t:listaNoneLocal) {
            // se descarga la imagen y su archivo de coordenadas
            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    e -> decrementaConexionesNone(conexionesActivas, e));
                    // Adds a second count for the coordinates request, separate from the PNG
                    // download above.
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }

                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            // The error path also takes the count down, so a failed HTTP response
                            // does not leave the counter raised.
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    // The response body is written straight to str2, so no readResponse override
                    // is needed.
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, TYPE_FILE, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, TYPE_FILE, false);
                }
            }
        }
        for (int t:listaFlipLocal) {

            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    e -> decrementaConexionesFlip(conexionesActivas, e));
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else{
                    copiaFile(raizFileLocal+prefixRevistaLocal+"_revista"+'/'+ indiceNoticia+'/'+"IMG"+
                            t+".png", str, TYPE_FILE, false);
                    copiaFile(raizFileLocal+prefixRevistaLocal+"_revista"+'/'+ indiceNoticia+'/'+"IMG"+
                            t+".png.txt", str2, TYPE_FILE, false);
                }
            }
        }
        for (int t:listaFadeLocal) {

            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    e -> decrementaConexionesFade(conexionesActivas, e));
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, TYPE_FILE, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, TYPE_FILE, false);
                }
            }
        }
        for (int t:listaSlideLocal) {
            // se descarga la imagen y su archivo de coordenadas
            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/" +
                                    indiceNoticia + "/IMG" + t + ".png", str,
                                    e -> decrementaConexionesSlide(conexionesActivas, e));
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal +prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else{
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, TYPE_FILE, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, TYPE_FILE, false);
                }
            }
        }
        for (int t:listaPopLocal) {
            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/" +
                                    indiceNoticia + "/IMG" + t + ".png", str,
                                    e -> decrementaConexionesPop(conexionesActivas, e));
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + "IMG" +
                            t + ".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else{
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, TYPE_FILE, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, TYPE_FILE, false);
                }
            }
        }
    }

    /**
     * Accepts a name only if it is non-empty and has no ".." segment once backslashes are turned
     * into slashes. For example, "a\\..\\b" becomes "a/../b" and is rejected, while "..a.mp3"
     * passes because only an exact ".." segment counts. Null gives false.
     */
    private static boolean nombreDentroDeCarpeta(String nombre) {
        if (nombre == null || nombre.length() == 0) {
            return false;
        }
        String normalizado = StringUtil.replaceAll(nombre, "\\", "/");
        for (String parte : Util.split(normalizado, "/")) {
            if (parte.equals("..")) {
                return false;
            }
        }
        return true;
    }

    private void Unzip(InputStream zipFile, String dirDest) throws IOException {
        System.out.println("Unzip: " + dirDest);

        ZipEntry entry;
        try {
            ZipInputStream zipStream = new ZipInputStream(zipFile);
            byte[] buffer = new byte[2048];
            while ((entry = zipStream.getNextEntry()) != null) {
                String s = entry.getName();
                if (!esRutaRelativaInterna(s)) {
                    Log.p("Entrada de zip ignorada: " + s, 0);
                    continue;
                }
                // An entry whose name contains '/' but has no '.' is treated as a directory and
                // created. Every other entry is written as a file, including a top-level name with
                // no extension.
                if (s.indexOf('/') > -1 && s.lastIndexOf(".") < 0) {
                    FileSystemStorage.getInstance().mkdir(dirDest + '/' + s);
                } else {
                    String outpath = dirDest + '/' + entry.getName();
                    OutputStream output = null;
                    try {

                        output = FileSystemStorage.getInstance().openOutputStream(outpath);
                        int len = 0;
                        // Each read returns only data of the current entry and stops at its end.
                        // The same 2048-byte buffer is reused for every entry.
                        while ((len = zipStream.read(buffer)) > 0) {
                            output.write(buffer, 0, len);
                        }

                    } finally {
                        // we must always close the output file
                        if (output != null) {
                            // If close or write throws, the outer catch logs it and passes it on,
                            // and the remaining entries are not extracted.
                            output.close();
                        }
                    }
                }
            }

        } catch (IOException ex) {
            Log.p(ex.getMessage(), 0);
            throw ex;
        }
    }

    /**
     * Returns false when any path segment is exactly "..". Backslashes are turned into '/' first,
     * so "a\..\b" is rejected as well as "a/../b". A name like "a/..b" still passes, because only
     * whole segments are compared.
     */
    private static boolean esRutaRelativaInterna(String nombre) {
        String n = nombre.replace('\\', '/');
        int inicio = 0;
        // The "<=" bound makes the segment after the last '/' get checked too, so a trailing ".."
        // is caught. The loop ends once inicio passes the end.
        while (inicio <= n.length()) {
            int fin = n.indexOf('/', inicio);
            if (fin < 0) {
                fin = n.length();
            }
            if (n.substring(inicio, fin).equals("..")) {
                return false;
            }
            inicio = fin + 1;
        }
        return true;
    }

    /**
     * Pregunta si se desea salir de la aplicacion; siempre devuelve true.
     */
    protected boolean onMainSalir() {
        if (Dialog.show("Salir", "¿Está seguro?", "Aceptar", "Cancelar")) {
            Display.getInstance().exitApplication();
        }
        return true;
    }

    static void decrementaConexionesSonido(Integer[] conexionesActivas, ActionEvent evt) {
        // The counter lives in a one-element array, so the decrement is seen by everyone holding
        // the same array. All seven variants do the same thing.
        conexionesActivas[0]--;
    }

    static void decrementaConexionesFoto(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexionesNone(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexionesFlip(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexionesFade(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexionesSlide(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexionesPop(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void actualizaTituloBarra(StateMachine machine, Boolean[] titulo, UITimer timer, Form f, Tabs tabPaginas, Container barraInferior, Image patronPagina, int espacioInicial, int espacioFinal, boolean portadaOculta, Container contTitulo, Label lblTitulo, String[] tituloReporScrollCopia, Integer[] valorGrid, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
        if (!titulo[0]) {
            return;//solo se actualiza el labelTitulo si esta activado
        }

        // Restarts the one-shot 8-second timer on every scroll. Tab swiping is turned off while
        // the lower bar is scrolled.
        timer.cancel();
        timer.schedule(8000, false, f);
        tabPaginas.setSwipeActivated(false);
        machine.scrollBarra = scrollX;
        int x = 0; // para identificar el primer componente visible
        for (Component componente : barraInferior) {
            // A button counts as visible when its horizontal centre lies strictly between
            // espacioInicial and espacioFinal. The centre is its absolute X plus half the page
            // pattern width.
            if (componente instanceof Button && (componente.isVisible() && ((componente.getAbsoluteX() + patronPagina.getWidth() / 2) > espacioInicial) && ((componente.getAbsoluteX() + patronPagina.getWidth() / 2) < espacioFinal))) {
                String tituloReporScroll;
                if ((barraInferior.getComponentIndex(componente) <= 1) && !portadaOculta) {
                    tituloReporScroll = machine.nombreApp;
                } else {
                    int posComponente = (barraInferior.getComponentIndex(componente) - 1);
                    
                    // The title is used only when the number minus one is below strMeta.length - 1
                    // and the number is not negative. Otherwise the label is cleared.
                    if (machine.strMeta.length - 1 > machine.listaNumeroNoticia.get(posComponente) - 1 && machine.listaNumeroNoticia.get(posComponente) > -1) {
                        
                        // listaNumeroNoticia holds 1-based news numbers at the button index minus
                        // one. For example, button index 3 reads listaNumeroNoticia.get(2); if
                        // that is 5, the title is strMeta[4][1].
                        tituloReporScroll = machine.strMeta[machine.listaNumeroNoticia.get(posComponente) - 1][1];
                        
                    } else {
                        tituloReporScroll = "";
                    }
                    
                }
                contTitulo.repaint();
                lblTitulo.repaint();
                lblTitulo.setText(tituloReporScroll);
                // valorGrid and the copied title change only for the first visible button (x ==
                // 0), and only when its title differs from the stored copy.
                if (!tituloReporScrollCopia[0].equals(tituloReporScroll) && x == 0) {
                    valorGrid[0] = scrollX;
                    
                    
                    if ((barraInferior.getComponentIndex(componente) <= 1) && !portadaOculta) {
                        tituloReporScrollCopia[0] = machine.nombreApp;
                    } else {
                        tituloReporScrollCopia[0] = tituloReporScroll;
                    }
                    
                }
                x++;
            }
        }
    }

    static void scrollBarraVisible(Container barraInferior, Component visibleBarraLocal, Boolean[] titulo) {
        barraInferior.scrollComponentToVisible(visibleBarraLocal);
        titulo[0] = true;

        // invokeAndBlock waits about 600 ms off the event thread, so the UI keeps repainting while
        // it waits.
        Display.getInstance().invokeAndBlock(StateMachine::esperaBreve);

        if (barraInferior.getScrollX() == 0) {
            titulo[0] = false;
            // The retry runs while titulo[0] is false, so a title refresh run during it returns at
            // once. Afterwards the flag is true again.
            barraInferior.scrollComponentToVisible(visibleBarraLocal);
            titulo[0]= true;
        }
    }

    static void esperaBreve() {
        long delayTime = 600L;
        try {
            // An interrupt is swallowed, so the wait can end early.
            Thread.sleep(delayTime);
        } catch (InterruptedException ie) {

        }
    }

    static void cambiaNoticia(StateMachine machine, int numeroListaLocal, Form f, boolean portadaOculta, ActionEvent evt) {
        // The slide direction depends on whether the target number is lower or higher than the
        // current one. When they are equal, nothing changes and no form is shown.
        if (machine.listaNumeroNoticia.get(machine.numeroNoticia) > numeroListaLocal) {
            f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
        } else if (machine.listaNumeroNoticia.get(machine.numeroNoticia) < numeroListaLocal) {

            f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
        } else {
            return;
        }

        if (!machine.listaVideos.isEmpty()) {
            Enumeration media = machine.listaVideos.elements();
            
            while (media.hasMoreElements()) {
                Media video = (Media) media.nextElement();
                if (video != null) {
                    video.cleanup();
                }
                
            }
            machine.listaVideos.clear();
        }
        // numeroNoticia is an index into listaNumeroNoticia. It is shifted by one when the cover
        // page is hidden.
        machine.numeroNoticia = machine.listaNumeroNoticia.indexOf(numeroListaLocal);
        if (portadaOculta) {
            machine.numeroNoticia++;
        }
        
        machine.BarraMostrada = false;
        machine.scrollBarra = 0;
        machine.noticiaOculta = 0;
        machine.vienedeInferior = true;
        // This empties the share button's whole parent, not just the button.
        if (machine.comparte.getParent() != null) {
            machine.comparte.getParent().removeAll();
        }
        machine.showForm("Publi", null);

    }

    static void ocultaBarraSuperior(StateMachine machine, Container ContainerBotonesEast, Tabs tabPaginas, Form f, Container contenedorBarra, Container contBarraInferior) {
        ContainerBotonesEast.removeAll();
        tabPaginas.setSwipeActivated(true);
        if (machine.findContainerLayer(f).contains(contenedorBarra)) {
            ComponentAnimation cAnima = machine.findContainerLayer(f).createReplaceTransition(contenedorBarra, new Container(), CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 100));
            // The lower bar slides the opposite way over 300 ms, and the top bar over 100 ms. Both
            // run as one compound animation, and the call blocks until it ends.
            ComponentAnimation cAnimaInferior = machine.findContainerLayer(f).createReplaceTransition(contBarraInferior, new Container(), CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 300));
            ComponentAnimation barrasCierra = ComponentAnimation.compoundAnimation(cAnima, cAnimaInferior);
            machine.findContainerLayer(f).getAnimationManager().addAnimationAndBlock(barrasCierra);
            // This relies on the two placeholder Containers from the replace transitions being the
            // last two children of the layer. Each line removes one of them.
            machine.findContainerLayer(f).removeComponent(machine.findContainerLayer(f).getComponentAt(machine.findContainerLayer(f).getComponentCount() - 1));
            machine.findContainerLayer(f).removeComponent(machine.findContainerLayer(f).getComponentAt(machine.findContainerLayer(f).getComponentCount() - 1));
            f.revalidate();

        }

        machine.BarraMostrada = false;
        machine.scrollBarra = 0;
    }

    static void reintentaDescargaPagina(StateMachine machine, String directorioFotos, String nombrePagina, Form f, int prefixRevistaLocal, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regiones, String nombrePaginaFondo, int numeroPaginas, int paginaActual, Container contenedorPagina, Container contenedorVista, int indiceNoticia, Tabs tabPaginas, Boolean snapPagina, Integer[] conexionesActivas, Hashtable listaNavegadores, int[] paginaDetectadaFondo, int[] divideImagen, boolean[] existeFondo, EncodedImage[] imagenesFondo, Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("Error downloading url\n Trying again...");
        // Removes whatever was written for this page before starting again. No retry count is
        // kept, so every failure starts another download.
        if (FileSystemStorage.getInstance().exists(directorioFotos + '/' + nombrePagina)) {
            FileSystemStorage.getInstance().delete(directorioFotos + '/' + nombrePagina);

        }
        machine.descargaPaginaPubli(f, prefixRevistaLocal, alturaPaginas, listaFotos, regiones, directorioFotos, nombrePagina, nombrePaginaFondo, numeroPaginas, paginaActual, contenedorPagina, contenedorVista, indiceNoticia, tabPaginas, snapPagina, conexionesActivas, listaNavegadores, paginaDetectadaFondo, divideImagen, existeFondo, imagenesFondo);

    }

    static void descargaImagenFondo(StateMachine machine, String raizUrlfinal, int prefixRevistaLocal, int indiceNoticia, String nombrePaginaFondo, String directorioFotos, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina, Form f, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regiones, int numeroPaginas, String nombrePagina, Tabs tabPaginas, Hashtable listaNavegadores, Boolean snapPagina, int[] paginaDetectadaFondo, int[] divideImagen, Container contenedorVista, Image imagen) {
        // Each call lowers the network thread count by one, never below 1.
        if (NetworkManager.getInstance().getThreadCount() > 1) {
            CN.updateNetworkThreadCount(NetworkManager.getInstance().getThreadCount() - 1);
        }
        // The URL is raizUrlfinal + prefix + "_revista/" + index + "/" + name. For example, prefix
        // 12, index 3 and name "f.jpg" give raizUrlfinal + "12_revista/3/f.jpg". The download is
        // asynchronous, and the page below is added without waiting for it.
        Util.downloadImageToFileSystem(raizUrlfinal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + nombrePaginaFondo, directorioFotos + '/' + nombrePaginaFondo, (e) -> {
            cargaImagenFondo(machine, directorioFotos, nombrePaginaFondo, imagenesFondo, paginaActual, existeFondo, contenedorPagina, e);
        }, StateMachine::errorImagenFondo);
        Label ImagenPubli = machine.vistaImagen(f, prefixRevistaLocal, alturaPaginas, listaFotos, regiones, numeroPaginas, paginaActual, directorioFotos + '/' + nombrePagina, contenedorPagina, indiceNoticia, false, tabPaginas, listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen);

        contenedorVista.addComponent(ImagenPubli);

        if (tabPaginas != null) {
            try {
                contenedorPagina.replace(contenedorPagina.getComponentAt(paginaActual), contenedorVista,
                        CommonTransitions.createEmpty());
            } catch (NullPointerException nullEx) {
                contenedorPagina.replace(contenedorPagina.getComponentAt(paginaActual), contenedorVista,
                        CommonTransitions.createEmpty());
                System.err.println("Unable to add downloaded page");

            }
        } else if (contenedorPagina != null) {
            // Without tabs, the page is swapped with a 200 ms fade, and the call blocks until the
            // swap is done.
            contenedorPagina.replaceAndWait(contenedorPagina.getComponentAt(paginaActual), contenedorVista,
                    CommonTransitions.createFade(200), true);
        } else {
            System.err.println("Not able to add downloaded page");
        }

    }

    static void errorImagenFondo(Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("No existe la imagen de fondo");
    }

    static void cargaImagenFondo(StateMachine machine, String directorioFotos, String nombrePaginaFondo, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina, Image imagen) {
        // The background image is stored only if the file is on disk. imagenesFondo must be longer
        // than paginaActual. existeFondo[0] is one flag shared by all pages.
        if (new File(directorioFotos + '/' + nombrePaginaFondo).exists()) {
            imagenesFondo[paginaActual] = machine.cargaImagen(directorioFotos + '/' + nombrePaginaFondo);
            existeFondo[0] = true;
            contenedorPagina.repaint();
        }
    }

    static void arrastraPop(int[] coordanadaXDrag, int[] posicionXDrag, int[] coordanadaYDrag, int[] posicionYDrag, int[] posicionYDragPuro, float[] anchoImagen, int imagenY, float[] altoImagen, int altoimagenDispositivo, Container contenedorPop, Image imagenScreen, ArrayList listaPop, int indiceListaPop, Tabs tabPaginas, ActionEvent evt) {
        // The offsets between the press point and the window origin come from the values stored
        // before this drag event. This moves the window by the finger's delta, so the grabbed
        // point stays under the finger.
        int puntoX = coordanadaXDrag[0] - posicionXDrag[0];
        int puntoY = coordanadaYDrag[0] - posicionYDrag[0];
        int puntoYPuro = coordanadaYDrag[0] - posicionYDragPuro[0];
        posicionXDrag[0] = evt.getX() - puntoX;                                                                                              // movemos la viewport de acuerdo a lo que hemos movido la imagen
        if (posicionXDrag[0] < 0)//limitamos el movimiento hacia la izquierda
        {
            posicionXDrag[0] = 0;
        }

        // The right bound is checked after the left one. So when the image is wider than the
        // display, this clamp wins and X ends up negative.
        if ((posicionXDrag[0] + anchoImagen[0]) > Display.getInstance().getDisplayWidth())//limitamos el movimiento hacia la derecha
        {
            posicionXDrag[0] = Display.getInstance().getDisplayWidth() - (int) anchoImagen[0];
        }

        // y ahora lo mismo con el eje y :)
        posicionYDrag[0] = evt.getY() - puntoY;
        // posicionYDrag is kept within [imagenY, imagenY + altoimagenDispositivo - altoImagen],
        // which is relative to the visible page.
        if (posicionYDrag[0] < imagenY)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDrag[0] = imagenY;
        }

        if ((posicionYDrag[0] - imagenY + altoImagen[0]) > altoimagenDispositivo)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDrag[0] = altoimagenDispositivo - (int) altoImagen[0] + imagenY;
        }
        //igual pero sin tener en cuenta la ventana, para obtener el punto en la imagen scrolleable
        posicionYDragPuro[0] = evt.getY() - puntoYPuro;

        // posicionYDragPuro is kept within [0, altoimagenDispositivo - altoImagen]. It ignores the
        // window offset, so it can be mapped onto the scrollable image.
        if (posicionYDragPuro[0] < 0)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDragPuro[0] = 0;
        }

        if ((posicionYDragPuro[0] + altoImagen[0]) > altoimagenDispositivo)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDragPuro[0] = altoimagenDispositivo - (int) altoImagen[0];
        }
        contenedorPop.getAllStyles().setMarginLeft(posicionXDrag[0]);
        contenedorPop.getAllStyles().setMarginTop(posicionYDrag[0]);

        // Maps the window's screen position to pixel coordinates in the full image. For example,
        // with a 1080-wide display, a 2160-wide image and posicionXDrag 100, the result is 100 *
        // 2160 / 1080 = 200. Integer division truncates. The result replaces the entry at
        // indiceListaPop as an "x,y" string.
        int coordenadaXNueva = (posicionXDrag[0] * imagenScreen.getWidth()) / Display.getInstance().getDisplayWidth();
        int coordenadaYNueva = (posicionYDragPuro[0] * imagenScreen.getHeight()) / altoimagenDispositivo;
        listaPop.set(indiceListaPop, coordenadaXNueva + "," + coordenadaYNueva);
        tabPaginas.setSwipeActivated(true);
    }

    static void animaPop(String urlImagen, ComponentAnimation[] componenteAnima, Container contenedorPop, Button lblImagenFlipa, Button lblImagenPop, float[] anchoImagen, float[] altoImagen, int coordenadaX, int posicionImgYInicioCopia) {
        // The first matching prefix picks the transition, and each "autopop" prefix behaves like
        // its "pop" form. When no prefix matches, componenteAnima[0] is left unchanged.
        if (urlImagen.startsWith("popnone") || urlImagen.startsWith("autopopnone")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createEmpty());
        } else if (urlImagen.startsWith("popfade") || urlImagen.startsWith("autopopfade")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createFade(600));
        } else if (urlImagen.startsWith("popflip") || urlImagen.startsWith("autopopflip")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, new FlipTransition(ColorUtil.BLACK, 300));
        } else if (urlImagen.startsWith("popdownslide") || urlImagen.startsWith("autopopdownslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 300));
        } else if (urlImagen.startsWith("popupslide") || urlImagen.startsWith("autopopupslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 300));
        } else if (urlImagen.startsWith("popleftslide") || urlImagen.startsWith("autopopleftslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
        } else if (urlImagen.startsWith("poprightslide") || urlImagen.startsWith("autopoprightslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
        } else if (urlImagen.startsWith("popzoom") || urlImagen.startsWith("autopopzoom")) {
            // Zoom replaces the container's layout and animates the layout over 400 ms instead of
            // building a replace transition.
            contenedorPop.setLayout(new AnimaLayout(new Dimension((int) (anchoImagen[0]), (int) (altoImagen[0])), coordenadaX, posicionImgYInicioCopia));
            componenteAnima[0] = contenedorPop.createAnimateLayout(400);
        }

    }

    static void quitaVideo(StateMachine machine, Media videoMedia, Container contenedorVista, Container contenedorBloqueVideo, Form f, int indiceNoticia, ActionEvent evt) {
        // The video is paused before it is cleaned up and its block removed.
        videoMedia.pause();
        videoMedia.cleanup();
        contenedorVista.removeComponent(contenedorBloqueVideo);
        f.revalidate();
        // The key is the news index boxed to Integer, the same key recargaVideo uses.
        machine.listaVideos.remove(indiceNoticia);
    }

    static void quitaPic(ArrayList listaPop, String strElimina, Container contenedorVista, Component compPic, Container contBloque, ActionEvent evt) {
        // strElimina must be in listaPop. Only its first occurrence is removed, by index, since
        // the list is raw.
        int indexElimina = listaPop.indexOf(strElimina);
        listaPop.remove(indexElimina);
        contenedorVista.removeComponent(compPic);
        contenedorVista.removeComponent(contBloque);
        Display.getInstance().getCurrent().revalidate();
    }

    static void quitaBloqueVideo(Container contenedorVista, Container contenedorBloqueVideo, Form f, ActionEvent evt) {
        contenedorVista.removeComponent(contenedorBloqueVideo);
        f.revalidate();
    }

    static void recargaVideo(StateMachine machine, int indiceNoticia, Container contenedorVideo, Container contenedorBloqueVideo, Boolean loop, Form f, String videoFile, String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, Boolean auto, Boolean[] videoPulsado) {
        Media videoMediaIn = machine.listaVideos.get(indiceNoticia);
        if (videoMediaIn != null) {
            videoMediaIn.cleanup();
        }
        if (machine.listaVideos.containsKey(indiceNoticia)) {
            machine.listaVideos.remove(indiceNoticia);
        }
        if (contenedorVideo.getComponentCount() > 0) {
            contenedorVideo.removeAll();
        }
        if (contenedorBloqueVideo.getComponentCount() > 0) {
            contenedorBloqueVideo.removeAll();
        }

        // Any previous video for this news is cleaned up and both containers are emptied before
        // the video is reopened.
        if (loop) {

            machine.abrePopVideo(f, indiceNoticia, videoFile, coordenadasVentana, contenedorVista, altoImagenDispositivo, altoImagenOriginal, imagenY, auto, videoPulsado, loop);
        } else {
            // The containers were emptied above; what is left is to take them out of the view.
            if (contenedorVideo.getParent() != null) {
                contenedorVideo.removeAll();
                contenedorVideo.getParent().removeComponent(contenedorVideo);
                f.revalidate();
            }
            if (contenedorBloqueVideo.getParent() != null) {
                contenedorBloqueVideo.removeAll();
                contenedorBloqueVideo.getParent().removeComponent(contenedorBloqueVideo);
                f.revalidate();
            }
        }
    }

    static void waitForFileAndShowBrowser(String strUrl, Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb, Label lblEsperando, Form f) {
        // There is no timeout: this returns only once the file exists. It blocks the calling
        // thread, so it must not run on the EDT.
        while (!FileSystemStorage.getInstance().exists(strUrl)) {
            Util.sleep(100);
        }
        CN.callSerially(() -> showBrowserInContainer(listaNavegadores, indiceNoticia, browser, contenedorWeb, lblEsperando, f, strUrl));
    }

    static void showBrowserInContainer(Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb,
            Label lblEsperando, Form f, String strUrl) {
        // The browser is registered under its news number before the swap, so removeWebBlock can
        // find and drop it.
        listaNavegadores.put(indiceNoticia, browser);
        contenedorWeb.replace(lblEsperando, browser, null);
        f.revalidate();
        // The URL is set only after the browser is in the layout and revalidated.
        browser.setURL(strUrl);
    }

    static void removeWebBlock(Container contenedorVista, Container contenedorBloqueWeb, BrowserComponent browser, Form f, Hashtable listaNavegadores, int indiceNoticia, ActionEvent evt) {
        contenedorVista.removeComponent(contenedorBloqueWeb);
        browser.destroy();
        f.revalidate();
        // The int key autoboxes to the same Integer used when the browser was stored.
        listaNavegadores.remove(indiceNoticia);
    }

    /**
     * Regions whose URL starts with one of the auto prefixes are grouped by a delay parsed from
     * the URL. Delay 0 or less (sound and video excepted) goes into one start-up group. Everything
     * else is keyed by its delay and run once this page becomes current. Other regions are
     * ignored, and a thread starts only for a non-empty group.
     */
    static void scheduleAutoRegions(final StateMachine machine, final RegionImagen[] regiones, final Tabs tabPaginas, final Form f, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int indiceNoticia, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina, final Container contenedorPagina) {
        Hashtable<Integer, ArrayList<RegionImagen>> regionesHashAuto = new Hashtable<Integer, ArrayList<RegionImagen>>();
        Hashtable<Integer, ArrayList<RegionImagen>> regionesHashAutoInicio = new Hashtable<Integer, ArrayList<RegionImagen>>();
        for (RegionImagen regionesImagen1 : regiones) {
            if (regionesImagen1.getURL().startsWith("autopop") || regionesImagen1.getURL().startsWith("autosound") || regionesImagen1.getURL().startsWith("autovideo") || regionesImagen1.getURL().startsWith("autoweb") || regionesImagen1.getURL().startsWith("autopic")) {
                int tiempoRetraso;
                if (!regionesImagen1.getURL().startsWith("autopop") && !regionesImagen1.getURL().startsWith("autosound")) {
                    if (regionesImagen1.getURL().startsWith("autopop")) {
                        String[] parteDatos = Util.split(regionesImagen1.getURL(), "::");
                        String[] coordeInd = Util.split(parteDatos[1], "+");
                        tiempoRetraso = Integer.parseInt(coordeInd[2]);
                    } else if (regionesImagen1.getURL().startsWith("autopic")){
                        // An autopic URL is split on ':' and its sixth '+' field is the delay,
                        // e.g. "autopic:a+b+c+d+e+4" gives 4.
                        String[] parteDatos = Util.split(regionesImagen1.getURL(), ":");
                        String[] coordeInd = Util.split(parteDatos[1], "+");
                        tiempoRetraso = Integer.parseInt(coordeInd[5]);
                    } else {
                        // For autovideo and autoweb, anything after '@' is dropped and the whole
                        // URL is split on '+'. With fewer than three fields the delay is field 1,
                        // else field 2: "autoweb+7@x" gives 7, "autovideo+a+3" gives 3. A
                        // non-numeric field throws and ends the whole scheduling.
                        String coordenadaLimpia = regionesImagen1.getURL();
                        if (regionesImagen1.getURL().indexOf("@") > -1) {
                            coordenadaLimpia = Util.split(regionesImagen1.getURL(), "@")[0];
                        }
                        String[] parteDatos = Util.split(coordenadaLimpia, "+");
                        tiempoRetraso = parteDatos.length < 3 ? Integer.parseInt(parteDatos[1]) : Integer.parseInt(parteDatos[2]);
                    }
                } else {
                    // For autopop and autosound, the part after ':' is split on '+'. Field 1 must
                    // exist, since it is split on ',' for both prefixes. An autosound delay is
                    // that whole field, and an autopop delay is its third comma value:
                    // "autopop:a+1,2,3" gives 3.
                    String[] parteDatos = Util.split(regionesImagen1.getURL(), ":");
                    String[] coordeInd = Util.split(parteDatos[1], "+");
                    String[] coordenadas = Util.split(coordeInd[1], ",");
                    tiempoRetraso = regionesImagen1.getURL().startsWith("autopop") ? Integer.parseInt(coordenadas[2]) : Integer.parseInt(coordeInd[1]);
                }
                // Sound and video always go to the timed table, even with a delay of 0 or less.
                if (tiempoRetraso <= 0 && !regionesImagen1.getURL().startsWith("autosound") && !regionesImagen1.getURL().startsWith("autovideo")) {
                    // All start-up regions share key 0, so this table holds at most one list.
                    if (regionesHashAutoInicio.containsKey(0)) {
                        ArrayList<RegionImagen> regionesAutoInicio = regionesHashAutoInicio.get(0);
                        regionesAutoInicio.add(regionesImagen1);
                        regionesHashAutoInicio.put(0, regionesAutoInicio);
                    } else {
                        ArrayList<RegionImagen> regionesAutoInicio = new ArrayList<RegionImagen>();
                        regionesAutoInicio.add(regionesImagen1);
                        regionesHashAutoInicio.put(0, regionesAutoInicio);
                    }
                } else {
                    // Regions with equal delay share one list and run together.
                    if (regionesHashAuto.containsKey(tiempoRetraso)) {
                        ArrayList<RegionImagen> regionesAuto = regionesHashAuto.get(tiempoRetraso);
                        regionesAuto.add(regionesImagen1);
                        regionesHashAuto.put(tiempoRetraso, regionesAuto);
                    } else {
                        ArrayList<RegionImagen> regionesAuto = new ArrayList<RegionImagen>();
                        regionesAuto.add(regionesImagen1);
                        regionesHashAuto.put(tiempoRetraso, regionesAuto);
                    }
                }
            }
        }
        if (regionesHashAutoInicio.size() > 0) {
            new Thread(() -> scheduleInitialPops(machine, regionesHashAutoInicio, tabPaginas, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina)).start();
        }
        if (regionesHashAuto.size() > 0) {
            new Thread(() -> waitForPageThenRunPop(machine, indiceNoticia, f, regionesHashAuto, contenedorPagina, tabPaginas, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina)).start();
        }
    }

    static void waitForPageThenRunPop(StateMachine machine, int indiceNoticia, Form f, final Hashtable regionesHashAuto, final Container contenedorPagina, final Tabs tabPaginas, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina) {
        // Polls every 100 ms until the static controlPagina points at this news number.
        // listaNumeroNoticia must hold an entry at controlPagina. The wait gives up if this number
        // falls below the previous entry or above the next one, or if another form is showing.
        while (indiceNoticia != machine.listaNumeroNoticia.get(controlPagina)) {
            Util.sleep(100);
            if (controlPagina - 1 > -1 && indiceNoticia < machine.listaNumeroNoticia.get(controlPagina - 1)) {
                return;
            }
            if (controlPagina + 1 < machine.listaNumeroNoticia.size() && indiceNoticia > machine.listaNumeroNoticia.get(controlPagina + 1)) {
                return;
            }
            if (!f.getName().equals(Display.getInstance().getCurrent().getName())) {
                return;
            }
        }
        try {
            // Short pause before handing the pops to the EDT.
            Thread.sleep(100L);
        } catch (InterruptedException ex) {
        }
        Display.getInstance().callSerially(() -> flushSortedPopsOrRun(machine, regionesHashAuto, contenedorPagina, tabPaginas, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina));
    }

    static void flushSortedPopsOrRun(StateMachine machine, Hashtable regionesHashAuto, Container contenedorPagina, Tabs tabPaginas, Form f, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label ImagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        // Hashtable keys come out in no set order. They are copied and sorted so groups fire by
        // ascending delay, e.g. {5,0,2} runs 0, 2, 5. The delays only order the groups; nothing
        // here waits for them.
        Enumeration<Integer> enumera = regionesHashAuto.keys();
        ArrayList<Integer> tmp = new ArrayList();
        while (enumera.hasMoreElements()) {
            tmp.add(enumera.nextElement());
        }
        int[] arrayClaves = new int[tmp.size()];
        for (int x = 0; x < tmp.size(); x++) {
            arrayClaves[x] = tmp.get(x);
        }
        Arrays.sort(arrayClaves);
        try {
            // The groups run after the container's pending animations finish. If that throws
            // NullPointerException, the same groups run at once in the same order, without turning
            // off swipe.
            contenedorPagina.getAnimationManager().flushAnimation(() -> runPopsInOrder(machine, arrayClaves, tabPaginas, regionesHashAuto, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina));
        } catch (NullPointerException nl) {
            for (int intElemento : arrayClaves) {
                ArrayList<RegionImagen> regionesAuto = (ArrayList) regionesHashAuto.get(intElemento);
                machine.runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, regionesAuto, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, tabPaginas, listaNavegadores, snapPagina);
            }
        }
    }

    static void runPopsInOrder(StateMachine machine, final int[] arrayClaves, final Tabs tabPaginas, final Hashtable regionesHashAuto, final Form f, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int indiceNoticia, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina) {
        for (int intElemento : arrayClaves) {
            // Tab swiping is off while each group runs, so a pop cannot be left on a page swiped
            // away.
            tabPaginas.setSwipeActivated(false);
            ArrayList<RegionImagen> regionesAuto = (ArrayList) regionesHashAuto.get(intElemento);
            machine.runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, regionesAuto, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, tabPaginas, listaNavegadores, snapPagina);
        }
    }

    static void scheduleInitialPops(StateMachine machine, Hashtable regionesHashAutoInicio, Tabs tabPaginas, Form f, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label ImagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina, Container contenedorPagina) {
        Display.getInstance().callSerially(() -> runInitialPops(machine, regionesHashAutoInicio, tabPaginas, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina));
    }

    static void runInitialPops(StateMachine machine, final Hashtable regionesHashAutoInicio, final Tabs tabPaginas, final Form f, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int indiceNoticia, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina, final Container contenedorPagina) {
        // Start-up pops run with swiping off. It is turned back on once the container's animations
        // flush, or at once when that throws NullPointerException.
        Enumeration numAutoInicio = regionesHashAutoInicio.elements();
        while (numAutoInicio.hasMoreElements()) {
            tabPaginas.setSwipeActivated(false);
            ArrayList<RegionImagen> regionesAutoInicio = (ArrayList) numAutoInicio.nextElement();
            machine.runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, regionesAutoInicio, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, tabPaginas, listaNavegadores, snapPagina);
        }
        try {
            contenedorPagina.getAnimationManager().flushAnimation(() -> enableTabSwipe(tabPaginas));
        } catch (NullPointerException nl) {
            tabPaginas.setSwipeActivated(true);
        }
    }

    static void enableTabSwipe(Tabs tabPaginas) {
        tabPaginas.setSwipeActivated(true);
    }

    /**
     * The scroll offset is stored in three places that other handlers read. paginaDetectada is the
     * first page whose cumulative bottom lies below the scroll offset. Heights {800,800,800} and
     * scrollY 1000 give sums 800, 1600, so page 1. Past the total height, it keeps its old value.
     */
    static void updateScrollPositions(StateMachine machine, Integer[] scrollCount, int[] alturaPaginas, int[] paginaDetectada, int[] divideImagen, int[] paginaDetectadaFondo, int sumaFinal, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
        scrollCount[0] = scrollY;
        machine.scrollGlobal = scrollY;
        machine.scrollGlobalPop = scrollY;
        //Queda en que página estás
        int sumaScrolling = 0;
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            sumaScrolling += alturaPaginas[alt];
            if (scrollCount[0] < sumaScrolling) {
                paginaDetectada[0] = alt;
                break;
            }
        }
        int sumaScrollingFondo = 0;
        divideImagen[0] = 0;
        // Same walk for the bottom of the screen. With display height 600, scrollY 1000 and
        // sumaFinal 2400: at sum 1600 the bottom is not above it, so divideImagen = 1600 - 1000 =
        // 600. At 2400 paginaDetectadaFondo becomes 2.
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            sumaScrollingFondo += alturaPaginas[alt];
            if (scrollCount[0] + CN.getDisplayHeight() < sumaScrollingFondo) {
                paginaDetectadaFondo[0] = alt;
                break;
            } else {
                //hay una o más imágenes que hay que dividir
                if (scrollCount[0] < sumaScrollingFondo && sumaFinal > sumaScrollingFondo) {
                    divideImagen[0] = sumaScrollingFondo - scrollCount[0];
                } else {
                    divideImagen[0] = 0;
                }
            }
        }
    }

    /**
     * Sleeps 200 ms on the calling thread, then scrolls a 1x1 rectangle at the stored offset into
     * view. An interrupt skips both the scroll and the reset of error.
     */
    static void restoreScrollPosition(StateMachine machine, final Container contenedorPagina) {
        try {
            Thread.sleep(200L);
            contenedorPagina.scrollRectToVisible(0, machine.scrollGlobal, 1, 1, contenedorPagina);
            machine.error = false;
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Advances one frame per call, and only when frames may animate and all downloads are done.
     * News numbers in any page-change effect list are left alone.
     */
    static void animatePageImages(StateMachine machine, Boolean[] yaDescargadas, int indiceNoticia, Tabs tabPaginas, Container contenedorPagina, final UITimer[] t, int paginaActualAnima, Integer[] posAnimacion, int animaciones, String directorioFotos) {
        if (machine.grantAnimationAnima && yaDescargadas[0]) {
            if (machine.listaNone.contains(indiceNoticia) || machine.listaFlip.contains(indiceNoticia) || machine.listaFade.contains(indiceNoticia) || machine.listadownSlide.contains(indiceNoticia) || machine.listaupSlide.contains(indiceNoticia) || machine.listaleftSlide.contains(indiceNoticia) || machine.listarightSlide.contains(indiceNoticia)) {
                //no hacemos nada: son animaciones especiales de cambio de página
            } else {
                //ninguna animación especial: colocamos las imágenes de animación
                if (!tabPaginas.contains(contenedorPagina)) {
                    // The timer is cancelled once the page has left the tabs, but this tick still
                    // goes on.
                    t[0].cancel();
                }
                // Frames are named IMGP<page>_<pos>.png. When pos passes animaciones the base
                // IMGP<page>.png is shown and pos restarts. With animaciones 3 this gives _0, _1,
                // _2, _3, base, _1, _2 and so on, since the increment below follows the reset.
                String nombrePaginaAnima = "IMGP" + paginaActualAnima + "_" + posAnimacion[0] + ".png";
                Container contCapas = (Container) contenedorPagina.getComponentAt(paginaActualAnima);
                if (contenedorPagina.getComponentCount() - 1 >= paginaActualAnima && contCapas.getComponentAt(0) instanceof Label) {
                    Label imagenPubliAnima = (Label) contCapas.getComponentAt(0);
                    if (posAnimacion[0] > animaciones) {
                        posAnimacion[0] = 0;
                        nombrePaginaAnima = "IMGP" + paginaActualAnima + ".png";
                        String nombrePaginaAnimaLocal = nombrePaginaAnima;
                        // Images are loaded and set on the EDT.
                        Display.getInstance().callSerially(() -> applyFrameAfterAnimation(machine, directorioFotos, nombrePaginaAnimaLocal, imagenPubliAnima));
                    } else if (FileSystemStorage.getInstance().exists(directorioFotos + '/' + nombrePaginaAnima)) {
                        String nombrePaginaAnimaLocal = nombrePaginaAnima;
                        Display.getInstance().callSerially(() -> applyFrame(machine, directorioFotos, nombrePaginaAnimaLocal, imagenPubliAnima));
                    }
                    posAnimacion[0] = posAnimacion[0] + 1;
                }
            }
        }
    }

    static void applyFrameAfterAnimation(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        EncodedImage imgPaginaAnima = machine.cargaImagen(directorioFotosLocal + '/' + nombrePaginaAnimaLocal);
        imagenPubliAnima.getUnselectedStyle().setBgImage(imgPaginaAnima);
        imagenPubliAnima.repaint();
    }

    static void applyFrame(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        EncodedImage imgPaginaAnima = machine.cargaImagen(directorioFotosLocal + '/' + nombrePaginaAnimaLocal);
        imagenPubliAnima.getUnselectedStyle().setBgImage(imgPaginaAnima);
        imagenPubliAnima.repaint();
    }

    /**
     * The partial cache file is deleted so the new request does not find a stale one. Each failure
     * starts another download with the same arguments, with no attempt count.
     */
    static void retryPageAnimationDownload(StateMachine machine, String cache, String url, String urlFile, int index, int animaciones, Boolean[] yaDescargadas, Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("Error downloading url\n Trying again...");
        if (FileSystemStorage.getInstance().exists(cache)) {
            FileSystemStorage.getInstance().delete(cache);
        }
        machine.descargaPaginaAnimacion(url, urlFile, cache, index, animaciones, yaDescargadas);
    }

    /**
     * Only the download whose index equals animaciones sets the flag; earlier frames never do.
     */
    static void markAnimationDownloaded(int index, int animaciones, Boolean[] yaDescargadas, Image value) {
        if (index == animaciones) {
            yaDescargadas[0] = true;
        }
    }

    static void retryPageOnInternet(StateMachine machine, Container contLocked, Form f, int indiceNoticia, Tabs tabPaginas, Hashtable listaNavegadores, ActionEvent evt) {
        // With a connection, the locked placeholder is swapped for a newly built page. Without
        // one, this only runs detection again, and the user must tap again.
        if (machine.internetActivo) {
            contLocked.getParent().replace(contLocked, machine.creaPagina(f, machine.prefixRevista, indiceNoticia, tabPaginas, listaNavegadores), null);
        } else {
            machine.detectaInternet();
        }
    }

    /**
     * Same retry pattern as page animations: delete the partial file, then request again with no
     * attempt count.
     */
    static void retryCleanCoverDownload(StateMachine machine, String directorioPortadaLimpia, Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("Error downloading url\n Trying again...");
        if (FileSystemStorage.getInstance().exists(directorioPortadaLimpia)) {
            FileSystemStorage.getInstance().delete(directorioPortadaLimpia);
        }
        machine.descargaPortadaLimpia(directorioPortadaLimpia);
    }

    static void pauseAfterCoverDownload() {
        try {
            Thread.sleep(300L);
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Queues a GET of dataPortada.txt into the cover folder. The request shows
     * the cover through postDescargaPortada when it ends, on success or error.
     * failSilently stops the default error dialog.
     */
    static void startCoverDataDownload(StateMachine machine, String carpetaPortada, Form f, String directorioPortada, int prefixRevistaLocal, Container contenedorPortada, Container contLoadCenter, Tabs tabPaginas, String raizUrlLocalCopia, Image value) {
        ConnectionRequest cr = new CoverDataDownloadRequest(machine, carpetaPortada, f, directorioPortada, prefixRevistaLocal, contenedorPortada, contLoadCenter, tabPaginas);
        cr.setPost(false);
        cr.setFailSilently(true);
        cr.setUrl(raizUrlLocalCopia + machine.prefixRevista + "_revista/portada/" + "dataPortada.txt");
        cr.setDestinationFile(carpetaPortada + '/' + "dataPortada.txt");
        NetworkManager.getInstance().addToQueue(cr);
    }

    /**
     * Only the vertical offset is kept.
     */
    static void updateCoverScroll(Integer[] scrollCount, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
        scrollCount[0] = scrollY;
    }

        
        static void hideBars(StateMachine machine,Form f,Tabs tabPaginas) {
            // Needs the content plus both bars in the layer. With fewer than three components the
            // bars are not showing and nothing happens.
            if (machine.findContainerLayer(f).getComponentCount()<3){
                return;
            }
            
            // Both bars slide out together. addAnimationAndBlock waits for the animation to end,
            // so the removals below run only after it.
            ComponentAnimation cAnimaInferior = machine.findContainerLayer(f).createReplaceTransition(machine.findContainerLayer(f).getComponentAt(2), new Container(), CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL,true,300));
            ComponentAnimation cAnima = machine.findContainerLayer(f).createReplaceTransition(machine.findContainerLayer(f).getComponentAt(1), new Container(), CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL,false,100));
            ComponentAnimation barrasCierra = ComponentAnimation.compoundAnimation(cAnima,cAnimaInferior);
            machine.findContainerLayer(f).getAnimationManager().addAnimationAndBlock(barrasCierra);
            
            // The replace transitions leave empty containers where the bars were. These two calls
            // drop the last two components, recounting each time.
            machine.findContainerLayer(f).removeComponent(machine.findContainerLayer(f).getComponentAt(machine.findContainerLayer(f).getComponentCount()-1));
            machine.findContainerLayer(f).removeComponent(machine.findContainerLayer(f).getComponentAt(machine.findContainerLayer(f).getComponentCount()-1));
            f.revalidate();
            
            machine.BarraMostrada=false;
            machine.scrollBarra=0;
            // Page swiping is enabled again once the bars are gone.
            tabPaginas.setSwipeActivated(true);
        }
        static void onPageSelectionChanged(StateMachine machine,Form f,Tabs tabPaginas,Hashtable listaNavegadores,boolean portadaOculta, int oldSelected, int newSelected) {
            machine.grantAnimationAnima=true;
            machine.grantAnimation=true;
            Container contActual;
            Container contenedorPaginaSiguiente;    
            
            if (newSelected==oldSelected) {
                return;
            }
            
            machine.paginaPasada=true;
            
            
            // Only the previous, current and next tabs hold content. Going forward builds the page
            // at controlPagina+1 and empties the one at controlPagina-2. Example: moving from tab
            // 3 to 4 builds tab 5 and empties tab 2.
            if (newSelected>oldSelected) {  //paso página para adelante
                
                // controlPagina and numeroNoticia move by exactly one per event, whatever the gap
                // between oldSelected and newSelected. controlPagina is static, so every
                // StateMachine instance shares it.
                controlPagina++;
                machine.numeroNoticia++;

                if (machine.numeroReportajes>controlPagina+1){
                        contenedorPaginaSiguiente = machine.creaPagina(f,machine.prefixRevista,machine.listaNumeroNoticia.get(controlPagina + 1),tabPaginas,listaNavegadores);
                        contActual = (Container)tabPaginas.getTabComponentAt(controlPagina +1);
                        contActual.add(BorderLayout.CENTER,contenedorPaginaSiguiente);
                }
              
                // Emptying old tabs only starts once there are more than three tabs.
                if (tabPaginas.getTabCount()>3){
                        machine.controlaVideos();  
                   if (machine.listaNumeroNoticia.size()>controlPagina){
                      if (machine.listaNumeroNoticia.get(controlPagina)==2){
                             machine.portadaTitulares=false;
                       } 
                   }
                    // Only from tab 2 onward is there a tab two places back to empty.
                    if(newSelected>1){
                        contActual = (Container)tabPaginas.getTabComponentAt(controlPagina-2);
                        contActual.removeComponent(contActual.getComponentAt(0));
                    }
                }      
          
            } else {                            //paso página para atrás
                        // Going back rebuilds the page at controlPagina-1 and empties the one at
                        // controlPagina+2. Tab 0 gets a normal page when portadaOculta is set, and
                        // the cover otherwise.
                        controlPagina--;     //corrijo el número de página
                        machine.numeroNoticia--;    //actualizo el número de reportaje que contiene la página
                        if (controlPagina-1>0){
                            contActual = (Container)tabPaginas.getTabComponentAt(controlPagina-1);       //vuelve a crear la página
                            Container contenedorPagina = machine.creaPagina(f, machine.prefixRevista, machine.listaNumeroNoticia.get(controlPagina - 1), tabPaginas, listaNavegadores);
                            contActual.add(BorderLayout.CENTER,contenedorPagina);
                            
                        } else if (controlPagina-1==0) { //si es la portada
                            contActual = (Container)tabPaginas.getTabComponentAt(0);
                            if (portadaOculta){
                                Container contenedorPagina = machine.creaPagina(f, machine.prefixRevista, machine.listaNumeroNoticia.get(controlPagina - 1), tabPaginas, listaNavegadores);
            
                                contActual.add(BorderLayout.CENTER,contenedorPagina);
                            } else {
                                
                                Container contenedorPortada = machine.creaPortada(f, machine.prefixRevista, tabPaginas, listaNavegadores);
                                contActual.add(BorderLayout.CENTER,contenedorPortada);
                            }
                        }
                        
                        if (tabPaginas.getTabCount()>controlPagina+2){
                            machine.controlaVideos();  

                            contActual = (Container)tabPaginas.getTabComponentAt(controlPagina+2);
                            contActual.removeComponent(contActual.getComponentAt(0));
                        }     
            }
            
          
            // Rows are matched by position. Row i turns orange when the current noticia sits at
            // index i of the bookmark list for this prefix, so the rows must follow the order of
            // that list. Every other row is reset to white.
            if(machine.dlgIsShowing) {
                ArrayList<Object> listaMarcadores=machine.tablaMarcadores.get(machine.prefixRevista);
               
                Container contPane=machine.dlgMarcadores.getContentPane();
                // The list is reached by a fixed path: component 0 of the content pane, then its
                // component 1.
                Container contBorde = (Container)contPane.getComponentAt(0);
                Container contLista = (Container)contBorde.getComponentAt(1);
                for (Component componente:contLista) {
                    componente.setUIID("ContenedorBlanco");
                    if (listaMarcadores!=null){
                       if (listaMarcadores.contains(machine.listaNumeroNoticia.get(controlPagina))){
                           if (listaMarcadores.indexOf(machine.listaNumeroNoticia.get(controlPagina))==contLista.getComponentIndex(componente)){
                               componente.setUIID("ContenedorNaranja");

                               contLista.scrollComponentToVisible(componente);
                           }
                       }
                    }
                }
            }
            
            //Ahora veo si tengo que eliminar algún browser
            if (listaNavegadores!=null){
                if(!listaNavegadores.isEmpty()){
                    Enumeration<Integer> Indices=listaNavegadores.keys();
                    while (Indices.hasMoreElements()) {
                        
                        Integer indiceNoticia = Indices.nextElement();
                        BrowserComponent webElimina=(BrowserComponent)(listaNavegadores.get(indiceNoticia));
                        Container contenedorWeb =webElimina.getParent();
                        
                        // Keys are noticia numbers. Let n be the noticia on the current page. A
                        // browser whose key is more than one away from n is destroyed, the one
                        // equal to n is swapped for a new one, and the two neighbours are
                        // reloaded. Example: n=7 destroys key 5, replaces key 7 and reloads keys 6
                        // and 8. No browser is destroyed while n is at or past strMeta.length-1.
                        if (!(machine.listaNumeroNoticia.get(machine.numeroNoticia)<=indiceNoticia+1 && machine.listaNumeroNoticia.get(machine.numeroNoticia)>=indiceNoticia-1) && machine.listaNumeroNoticia.get(machine.numeroNoticia)<machine.strMeta.length-1){   
                            // The work is queued with callSerially, so removals and puts on
                            // listaNavegadores happen after this enumeration has finished.
                            CN.callSerially(() -> {
                                destroyBrowser(webElimina, listaNavegadores, indiceNoticia);
                            });
                        } else if(machine.listaNumeroNoticia.get(machine.numeroNoticia).compareTo(indiceNoticia)==0){
                            CN.callSerially(() -> {
                                 replaceBrowser(machine, contenedorWeb, webElimina, f, listaNavegadores, indiceNoticia);
                            });
                        } else if(machine.listaNumeroNoticia.get(machine.numeroNoticia)==indiceNoticia+1 || machine.listaNumeroNoticia.get(machine.numeroNoticia)==indiceNoticia-1){
                              CN.callSerially(() -> {
                                 reloadBrowser(webElimina);
                            });
                        }
                    }
                }
            }
              
            // Saved as publication index, prefix and noticia joined by underscores. Example:
            // "0_3_12" when publi is null, the prefix is 3 and the noticia is 12. Nothing is saved
            // in preview or while the cover is hidden.
            if (machine.previewOn == false && portadaOculta == false) {
                int indicePublicacion = machine.publi == null ? 0 : machine.publi.getIndice();
                Preferences.set("paginaComienza", indicePublicacion + "_" + machine.prefixRevista + "_" + machine.listaNumeroNoticia.get(machine.numeroNoticia));
            }
            machine.scrollGlobalPop=0;
        }

        static void reloadBrowser(BrowserComponent webElimina) {
            // Setting the current URL again reloads the page.
            webElimina.setURL(webElimina.getURL());
        }

        static void replaceBrowser(StateMachine machine, Container contenedorWeb, BrowserComponent webElimina, Form f, Hashtable listaNavegadores, Integer indiceNoticia) {
           // This runs later through callSerially, so the browser may no longer be in this
           // container; in that case nothing is done.
           if (contenedorWeb.contains(webElimina)){
               String url=webElimina.getURL();
               contenedorWeb.removeComponent(webElimina); //quita el browser anterior
                 BrowserComponent webNueva = new ReplacementBrowserComponent(machine, webElimina);
                contenedorWeb.add(webNueva);   
                f.revalidate();
                webNueva.setURL(url);   //le meto la url una vez que esta fijado a la ventana
                // The table entry now points at the new browser, so later page changes find it.
                listaNavegadores.put(indiceNoticia,webNueva);
           }
        }

        static void destroyBrowser(BrowserComponent webElimina, Hashtable listaNavegadores, Integer indiceNoticia) {
            webElimina.destroy();
            listaNavegadores.remove(indiceNoticia);
        }
        

        static void openPublicidad(StateMachine machine,Form f,ActionEvent evt) {
            // Does nothing while the first component is named "Navegador". A null name passes
            // through.
            if (machine.findContainer(f).getComponentAt(0).getName()!=null){
                if(machine.findContainer(f).getComponentAt(0).getName().equals("Navegador")){
                    return;
                }
            }
            
            // Orientation state is recorded before leaving for "Publi". cambiaOientacion gets the
            // noticia shown on the current page.
            machine.isPortrait=CN.isPortrait();
            machine.bolOientacionGlobal=2;
            machine.cambiaOientacion= machine.listaNumeroNoticia.get(machine.numeroNoticia);
            
            // All videos are released and the table is cleared before the form changes.
            if (!machine.listaVideos.isEmpty()){
                 Enumeration<Media> media = machine.listaVideos.elements();
                 while (media.hasMoreElements()){
                     Media video = media.nextElement();
                     if (video != null) video.cleanup();
                 }
                 machine.listaVideos.clear();
            }
            machine.vienedeInferior=true;
            // An empty transition switches to "Publi" without animation.
            f.setTransitionOutAnimator(CommonTransitions.createEmpty());
            machine.showForm("Publi", null);
        }
        
        /**
         * video is a one-element array so the replaced media can be written back into the caller's
         * slot.
         */
        static void videoCompleted(StateMachine machine, Boolean loop,Container contenedorVideoGrande,Media[] video, Form f, Command comandoOriginal, String rutaVideo, int indiceNoticia, Tabs tabPaginas) {
                if (loop) {                     //si loop es true reinicio el vídeo
                   if (contenedorVideoGrande!=null){
                        // Component 1 of contenedorVideoGrande is taken as the current player. It
                        // is removed and its media released, then a new player is built with the
                        // same route and loop flag.
                        contenedorVideoGrande.removeComponent(contenedorVideoGrande.getComponentAt(1));
                        if (video[0]!=null) {
                            video[0].cleanup();
                            video[0] = null;
                        }
                        MediaPlayer mp = new MediaPlayer(machine.meteVideo(f,comandoOriginal,rutaVideo, indiceNoticia,contenedorVideoGrande,tabPaginas,loop));
                        mp.setUIID("contenedorZoomMargen");                            
                        mp.setAutoplay(true);
                        contenedorVideoGrande.add(BorderLayout.CENTER,mp);
                        contenedorVideoGrande.revalidate();
                    }else{
                        System.err.println("Can't loop video");
                    }
                } else {
                    if (video[0]!=null) {
                        video[0].cleanup();
                        video[0] = null;
                    } 
                    machine.isPortrait = Display.getInstance().isPortrait();
                    machine.bolOientacionGlobal = 2;
                    machine.cambiaOientacion = machine.listaNumeroNoticia.get(machine.numeroNoticia);
                    f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL,false,300));

                    machine.showForm("Publi", null);                    
                } 
        }
        
        
        static void showLargePhoto(StateMachine machine, Form f, Tabs tabs, Container contenedorFotoGrande) {
             // replaceAndWait blocks until the cover transition has finished.
             machine.findContainer(f).replaceAndWait(tabs, contenedorFotoGrande, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL,false,300),true);
        }

        static void onPhotoSelected(StateMachine machine, DefaultListModel modeloFotos, Image imagenGeneral, String directorioFotos, ArrayList listaFotos, Button btnCierra, Container contLabel, Label lblLeft, Form f, Label lblRight, int oldSelected, int newSelected) {
          
            if (newSelected==oldSelected) {
                return;
            }
            // Only the photos around the selected one hold their own image. The one left behind is
            // reset to the shared placeholder imagenGeneral, and the next one in the direction of
            // travel is loaded. Example: going from 3 to 4 resets item 2 and loads item 5 from
            // directorioFotos/IMG<listaFotos[5]>.png.
            if (newSelected>oldSelected) {  //paso página para adelante
                // Index 0 is never reset here, because the test is oldSelected-1>0.
                if (oldSelected-1>0) {
                    modeloFotos.setItem(oldSelected-1, imagenGeneral);
                }
                //Cargo la siguiente en la lista
                if (newSelected+1<modeloFotos.getSize()) {
                    String imagenPathLocal=directorioFotos + "/" +  "IMG"+ listaFotos.get(newSelected+1) + ".png";   
                    machine.creaFoto(newSelected+1,imagenPathLocal,modeloFotos);
                }
            } else {                            //paso página para atrás
                if (oldSelected+1<modeloFotos.getSize()) {
                    modeloFotos.setItem(oldSelected+1, imagenGeneral);
                }
                //Cargo la anterior en la lista
                if (newSelected-1>=0) {
                    String imagenPathLocal=directorioFotos + "/" + "IMG" + listaFotos.get(newSelected-1) + ".png";   
                    machine.creaFoto(newSelected-1,imagenPathLocal,modeloFotos);
                }

            }
            // The counter is one-based: the fifth of ten photos shows "5 de 10".
            btnCierra.setText((modeloFotos.getSelectedIndex()+1) + " de " + modeloFotos.getSize());
            // The first photo shows only the right arrow, the last only the left, and the others
            // both. A single photo shows no arrow.
            if (modeloFotos.getSelectedIndex()==0) { //si es la primera sólo flecha a la derecha
                if (contLabel.contains(lblLeft)) {
                    contLabel.removeComponent(lblLeft);
                    f.revalidate();
                }
                if (modeloFotos.getSize()>1 && !contLabel.contains(lblRight)) {
                    contLabel.addComponent(BorderLayout.EAST,lblRight);
                }
            } else if (modeloFotos.getSelectedIndex()==modeloFotos.getSize()-1) { //si es la última sólo flecha a la izquierda
                if (contLabel.contains(lblRight)) {
                    contLabel.removeComponent(lblRight);
                    f.revalidate();
                }
                if (modeloFotos.getSize()>1 && !contLabel.contains(lblLeft)) {
                    contLabel.addComponent(BorderLayout.WEST,lblLeft);
                }
            } else {
                if (!contLabel.contains(lblLeft)) {
                    // An IllegalArgumentException from the add is ignored, and the arrows stay as
                    // they are.
                    try {
                        contLabel.addComponent(BorderLayout.WEST,lblLeft);
                    } catch (IllegalArgumentException ill){};
                }
                if (!contLabel.contains(lblRight)) {
                    try {
                        contLabel.addComponent(BorderLayout.EAST,lblRight);
                    } catch (IllegalArgumentException ill){};
                }
                    f.revalidate();
            }
        }

        static void openNotice(StateMachine machine,int numeroLista,int prefixLista,ActionEvent evt) {
            // grantAnimation is false while addSection or removeSection runs, and taps are ignored
            // until it is set back.
            if (machine.grantAnimation==false){
            return;
            }
            machine.numeroNoticia=numeroLista;
            machine.prefixRevista=prefixLista;

            if( machine.listaPrefix!=null) {
                // Section metadata is reloaded for the new prefix once. listaPrefix is then
                // cleared so later opens skip this step.
                if(!machine.listaPrefix.isEmpty()) {
                    machine.seccionesMetadata(null, 1, machine.prefixRevista);
                    machine.listaPrefix.clear();

                }
            }
        
            machine.showForm("Publi", null);
        }

        static void openCarouselItem(StateMachine machine,int numeroCarrusel,ActionEvent evt) {
            // prefixRevista is left unchanged.
            machine.numeroNoticia=numeroCarrusel; 
            machine.showForm("Publi", null);
        }

       

        static void addSection(StateMachine machine, int y, Form f, Container contAdd,Container containerExplica,Container contClose,SpanLabel labelInfo, ActionEvent evt) {
             // grantAnimation stops a second add or remove from starting while this one runs. It
             // is set back to true at the end.
             if (machine.grantAnimation==false){
                 return;
            } else {
                machine.grantAnimation=false;
            }
           
            int y1= y;
            int posicion; //posición en findContainer11
            
            // y1 is lowered to the component count so the insert index is valid. Example: y1=5
            // with 3 components inserts at the end, index 3.
            posicion=y1;
            while (machine.findContainer11(f).getComponentCount()<posicion) posicion--;
            machine.findContainer11(f).addComponent(posicion,contAdd);  //metemos la sección en la parte de la línea de tiempo
           
            f.revalidate(); 
            
            // indexOf returns an int, so this removes by position and takes out the entry equal to
            // y1. y1 must be in the list, since indexOf gives -1 otherwise and remove(-1) throws.
            machine.seccionesPersonalizar.remove(machine.seccionesPersonalizar.indexOf(y1));
            // The list is written to Storage on every change, under language + prefix +
            // "seccionesPersonalizar" + indiceSinSeparador.
            Storage.getInstance().writeObject(machine.cadenaIdioma+machine.prefixRevista+"seccionesPersonalizar"+machine.indiceSinSeparador,machine.seccionesPersonalizar); 
                
            int componentes=machine.findContainer1(f).getComponentCount();
            
            // Always takes index 0, so after the loop findContainer1 is empty.
            for (int x=0;x<componentes;x++){          //la primera hay que borrarla componentes que tengan secciones
                Container contBorra= (Container)machine.findContainer1(f).getComponentAt(0);
                contBorra.removeAll();
                machine.findContainer1(f).removeComponent(contBorra);
            }
            
            // With no sections left, only the explanation container is shown.
            if (machine.seccionesPersonalizar.isEmpty()==true){
                BorderLayout bordeExplica = new BorderLayout();
                bordeExplica.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);
                machine.findContainer1(f).setLayout(bordeExplica);
                
                machine.findContainer1(f).addComponent(BorderLayout.CENTER,containerExplica);
                f.revalidate();
             } else {
                // Names come out in Secciones order, not in the order they were added. Example:
                // with [4,1] the array holds Secciones[1] then Secciones[4].
                String[] SeccionesPersona=new String[machine.seccionesPersonalizar.size()];
                int z=0;
                for (int x=0;x<machine.Secciones.length;x++){
                    if (machine.seccionesPersonalizar.contains(x)==true){
                        SeccionesPersona[z]=machine.Secciones[x];
                        z++;
                    }                       
                }    
                machine.preparaComponentesPersonaliza(f,SeccionesPersona);
            }
            Container dummy = new Container();
            // contClose is animated out by swapping it for an empty container, which is then
            // removed.
            machine.findContainer13(f).replaceAndWait(contClose, dummy, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 200),true);
            machine.findContainer13(f).removeComponent(dummy);
            f.revalidate(); 
            // When findContainer13 ends up empty, labelInfo is put back.
            if (machine.findContainer13(f).getComponentCount()==0){
                 machine.findContainer13(f).addComponent(labelInfo);          //añadimos el label al principio del contenedor botonX/label
                 f.revalidate(); 
            }
            machine.grantAnimation=true;
            
            }

        static void removeSection(StateMachine machine, int y, Form f,SpanLabel labelInfo,Container contClose,Container contAdd, ActionEvent evt) {
            if (machine.grantAnimation==false){
                return;
            } else {
                machine.grantAnimation=false;
            }
           
            int y1=y;
            int posicion=0; //posición en findContainer13
            
            if(machine.findContainer13(f).getComponentCount()>0){
                // labelInfo is removed only when the first child is a SpanLabel, that is, while
                // the hint is showing.
                if (machine.findContainer13(f).getComponentAt(0) instanceof SpanLabel) machine.findContainer13(f).removeComponent(labelInfo);  //removemos el label sólo si ya existe.
            }
            
            // Same clamp as in addSection. An IllegalArgumentException from the insert is ignored.
            posicion=y1;
            while (machine.findContainer13(f).getComponentCount()<posicion) posicion--;
            try{
                machine.findContainer13(f).addComponent(posicion,contClose);
            }catch(IllegalArgumentException ill){
            }
            
            // Checked before y1 is added. An empty list means findContainer1 shows the explanation
            // placed by addSection, which removeAll clears.
            if (machine.seccionesPersonalizar.isEmpty()){
                Container contNoticias = machine.findContainer1(f);
                contNoticias.removeAll();
            
            }else{
                int componentes=machine.findContainer1(f).getComponentCount();
            
                for (int x=0;x<componentes;x++){          //la primera hay que borrarla componentes que tengan secciones
                    Container contBorra= (Container)machine.findContainer1(f).getComponentAt(0);
                    contBorra.removeAll();
                    machine.findContainer1(f).removeComponent(contBorra);
                }
            }
            
            machine.seccionesPersonalizar.add(y1);
            Storage.getInstance().writeObject(machine.cadenaIdioma+machine.prefixRevista+"seccionesPersonalizar"+machine.indiceSinSeparador,machine.seccionesPersonalizar); 
                
            String[] SeccionesPersona=new String[machine.seccionesPersonalizar.size()];
            int z=0;
            for (int x=0;x<machine.Secciones.length;x++){
                if (machine.seccionesPersonalizar.contains(x)){
                    SeccionesPersona[z]=machine.Secciones[x];
                    z++;
                }                       
            }    
            machine.preparaComponentesPersonaliza(f,SeccionesPersona);
            Container dummy = new Container();
            // contAdd slides out of findContainer11 the same way contClose does in addSection.
            machine.findContainer11(f).replaceAndWait(contAdd, dummy, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 200),true);
            machine.findContainer11(f).removeComponent(dummy);
            machine.grantAnimation=true;
            f.revalidate(); 
        }
       
        static void refreshReportajes(StateMachine machine, Form f) {
            // Refreshes only when Yae is not paused, actualizaCarrusel is set and no section
            // animation is running. An IndexOutOfBoundsException leaves the carousel as it was.
            if ((Yae.getPausa() == false)&&(machine.actualizaCarrusel == true) && (machine.grantAnimation == true)) {
                try {
                    machine.actualizaCarrusel(f);
                } catch (IndexOutOfBoundsException ind) {
                }
            }
        }

        static void searchAction(StateMachine machine, TextField txtBusca, Form f, Toolbar comandosLista) {
            String[][] strMeta = machine.strMeta;
            // The last row of strMeta is not searched.
            int longitud = strMeta.length - 1;   //el último es una cadena vacía
            String cadenaBusqueda = txtBusca.getText();
            // Only the empty string is rejected. A query of spaces trims to "", which every row
            // contains, so all rows match.
            if (cadenaBusqueda.equals("")) {
                return;
            }
            ArrayList<Integer> indexEncontrados= new ArrayList<>();
            
            //Buscamos en los metadatos
            for (int x = 0; x < longitud; x++) {
                // A row matches when the query is a case-insensitive substring of column 1, 3 or
                // 7, or of its section name (column 2 read as an index into Secciones). Column 7
                // is tested with the untrimmed query, so its comma-separated keywords are then
                // compared whole against the trimmed query. Example: "casa " misses "casa, perro"
                // as a substring but matches the keyword "casa".
                if(strMeta[x][1].toLowerCase().indexOf(cadenaBusqueda.trim().toLowerCase())<0 && strMeta[x][3].toLowerCase().indexOf(cadenaBusqueda.trim().toLowerCase())<0 && strMeta[x][7].toLowerCase().indexOf(cadenaBusqueda.toLowerCase())<0 && machine.Secciones[Integer.parseInt(strMeta[x][2])].toLowerCase().indexOf(cadenaBusqueda.trim().toLowerCase())<0){
                    String[] claves=Util.split(strMeta[x][7].toLowerCase(),",");
                    for (String palabra:claves) {
                        if (palabra.trim().equals(cadenaBusqueda.trim().toLowerCase())) {
                            indexEncontrados.add(x);
                            break;
                        }
                    }
                }else{
                     indexEncontrados.add(x);
                }
            }
            
            // Results are shown on a later pass of the event thread.
            Display.getInstance().callSerially(() -> {
                showSearchResults(machine,indexEncontrados,f,comandosLista);
            });
        }
        
        static void showSearchResults(StateMachine machine,ArrayList indexEncontrados,Form f,Toolbar comandosLista){
            if (indexEncontrados.isEmpty()){
                Display.getInstance().callSerially(() -> {
                    showNoResults();
                });               
            }else{
                 // Switches to tab 1 with animation and titles the list "Búsqueda".
                 machine.findTabs3(f).setSelectedIndex(1, true);  
                 String[] path={"Búsqueda"};
                 comandosLista.setTitleComponent(machine.getBarraSeccion(f, machine.findContainer17(f),path[0],false));               
                 machine.previewOn = false;
                 machine.creaGuiNoticias(path,machine.findContainer17(f),false,indexEncontrados,false);                 
            }        
        }
        static void showNoResults(){
            // The toast stays up for 4000 ms.
            ToastBar.showErrorMessage("No se ha encontrado ningún resultado", 4000);      
        }

	// muestra el popup de opciones de la barra
	static void muestraOpciones(StateMachine machine,Form f, Command Revista, Toolbar comandosLista,Button btnOpciones,
			ActionEvent evt) {
		Dialog dlgOpciones = new Dialog(); // diálogo con las opciones
		dlgOpciones.setTransitionInAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 200));
		dlgOpciones.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 300));

        Button btnBuscar = new Button("Buscar");
        btnBuscar.setUIID("ComandoOpciones");

        FontImage.setMaterialIcon(btnBuscar, FontImage.MATERIAL_SEARCH);

		btnBuscar.addActionListener(evtBuscar -> abrePanelBusquedaOpciones(machine, dlgOpciones, f, Revista, comandosLista, evtBuscar));

		Container contListaOpciones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contListaOpciones.addComponent(btnBuscar);

        //contenedor del FlowLayout para centrar el Dialog
        FlowLayout flowBoton = new FlowLayout();
        flowBoton.setAlign(Component.CENTER);
        flowBoton.setValign(Component.CENTER);

        Container contFlow = new Container(flowBoton);
        contFlow.addComponent(contListaOpciones);

        Container contOpciones = new Container(new BorderLayout());
        contOpciones.add(BorderLayout.CENTER, contFlow);

        dlgOpciones.setLayout(new BorderLayout());
        dlgOpciones.addComponent(BorderLayout.CENTER,contOpciones);
        dlgOpciones.showPopupDialog(btnOpciones); // popup      
	}

	// marca como seleccionado el botón de la pestaña activa
	static void actualizaBotonesTabs(StateMachine machine,Form f, int oldSelected, int newSelected) {
		switch (oldSelected)
		{
		case 0 :
			machine.findContainer7(f).setUIID("BotonesTabs"); 
			// devuelve el UIID original no seleccionado
			break;
		case 1 :
			machine.findContainer8(f).setUIID("BotonesTabs"); 
			// devuelve el UIID original no seleccionado
			break;
		case 2: 
			
			machine.findContainer9(f).setUIID("BotonesTabs"); 
			// devuelve el UIID original no seleccionado
			break;
		}

		switch (newSelected)
		{
		case 0:
			machine.findContainer7(f).setUIID("BotonesTabsSeleccionado"); 
			machine.findContainer6(f).scrollComponentToVisible(machine.findContainer7(f));
			break;
		case 1:
			machine.findContainer8(f).setUIID("BotonesTabsSeleccionado"); 
			machine.findContainer6(f).scrollComponentToVisible(machine.findContainer8(f));
			break;
		case 2:
			machine.findContainer9(f).setUIID("BotonesTabsSeleccionado"); 
			machine.findContainer6(f).scrollComponentToVisible(machine.findContainer9(f));
			break;
		}
	}

	// refresca los contenedores internos al rotar
	static void actualizaOrientacion(StateMachine machine,Form f, ActionEvent evt) {
		machine.isPortrait = Display.getInstance().isPortrait();
        
        // en la primera ejecución absoluta no se recolocan los contenedores
        if (machine.primeraEjecucionAbsoluta)
            return;

        machine.rotaComponentes(machine.findContainer(f), false);
        machine.rotaComponentes(machine.findContainer1(f), false);
        machine.rotaComponentes(machine.findContainer17(f), true);		
	}

	// abre la revista actual con la noticia indicada como parámetro
	static void abreRevistaTrasDescarga(StateMachine machine,Button descargar, int noticiaLocal, ActionEvent evt) {
		if (descargar != null)
		{
			machine.dlgPrevio.dispose();
			}

				machine.numeroNoticia = noticiaLocal;
				machine.seccionesMetadata(null, 1, machine.prefixRevista);
	
				// se marca el libro como descargado
				machine.librosDescargados.set((int) machine.tablaPosiciones.get(machine.prefixRevista), true);
	
				machine.showForm("Publi",null);

	}


	// muestra información de la portada en el mismo dialog
	static void muestraInfoPortada(StateMachine machine, int revistaNumeroLocal, Image imagen, Container contDialog, Container dialogComponentes, ActionEvent evt) {
		
		Container contInfo = new Container(new BorderLayout());
		contInfo.setUIID("ContenedorBlanco");
		
		Label lblTitulo = new Label("");
    	lblTitulo.setUIID("Title"); 
		if (machine.hashTitulos.containsKey(revistaNumeroLocal))
			lblTitulo.setText(machine.hashTitulos.get(revistaNumeroLocal));	
	               	
        SpanLabel lblDescripciones = new SpanLabel(machine.hashDescripciones.get(revistaNumeroLocal));
        lblDescripciones.setTextUIID("TextoCuerpo");

        Container contDescripcion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contDescripcion.setScrollableY(true);
        contDescripcion.setTensileDragEnabled(false);
        
        contDescripcion.add(lblDescripciones);
        
        Button btnVolver = new Button("Volver");
        btnVolver.setUIID("ButtonMain");
         
        Container contTextos = new WatermarkContainer(machine, new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE), imagen);

                contTextos.add(BorderLayout.NORTH, lblTitulo);
                contTextos.add(BorderLayout.CENTER, contDescripcion);
	
		contInfo.add(BorderLayout.CENTER, contTextos);
		
		contInfo.add(BorderLayout.SOUTH, btnVolver);

		contDialog.replace(dialogComponentes, contInfo, new FlipTransition(ColorUtil.BLACK, 250));
		

		
        btnVolver.addActionListener(evento -> vuelveDeInfoPortada(contDialog, contInfo, dialogComponentes, evento));
	}	

	static void vuelveDeInfoPortada(Container contDialog, Container contInfo, Container dialogComponentes, ActionEvent evt) {
			contDialog.replace(contInfo,dialogComponentes, new FlipTransition(ColorUtil.BLACK, 250)); 
	}

	static void muestraAvisoArchivada() {
					ToastBar.Status msgArchivada = ToastBar.getInstance().createStatus();
					msgArchivada.setExpires(4000);
					msgArchivada.setMessage("Se ha archivado la entrada seleccionada");
					msgArchivada.setMessageUIID("LabelSeccion");
					msgArchivada.show();
	}

	static void avisoArchivadaDiferido() {
				CN.callSerially(() -> muestraAvisoArchivada());
	}
	
	
	// acción del botón de descarga
	static void abreDescarga(StateMachine machine,Button descargar, ActionEvent evt) {
		machine.posicionLibreria = 0;
		machine.previewOn = false;
		machine.intentaAbrir(descargar);
	}	
	
	static void abrePreview(StateMachine machine,Button preview, ActionEvent evt) {
		
		machine.posicionLibreria = 0;
		machine.previewOn = true;
		machine.intentaAbrir(preview);
	}	
	
	// opción de solicita compra de una revista desde la portada (botón de compra)
	static void solicitaCompra(StateMachine machine, int revistaNumeroLocal, ActionEvent evt) {
		machine.dlgPrevio.dispose();

		if (Dialog.show("Compra", "Se ha hecho una solicitud de compra. ¿Aceptar?", "Sí", "Cancelar")) {
			ArrayList<Integer> listPagos;
 			
			if (Storage.getInstance().exists(cadenaIdioma + "pagos" + machine.indiceSinSeparador))
				listPagos = (ArrayList<Integer>) Storage.getInstance().readObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador);
			else
				listPagos = new ArrayList<Integer>();
			
			listPagos.add(revistaNumeroLocal);

			// escribimos el storage con los pagos que se quieren hacer
			Storage.getInstance().writeObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador, listPagos);
			ToastBar.showMessage("Gracias. Su compra está ya disponible en su librería", FontImage.MATERIAL_THUMB_UP);			
		}
		else {
			ToastBar.showErrorMessage("La compra no se ha producido");
		}
	}
	
	// archiva la revista actual desde el diálogo de la portada
	static void archivaPortada(StateMachine machine, Container contenedorLayered, Form f, Image imagenCargandoPortada, Button btnPortada, Image imagen, ActionEvent evt) {
		if (Dialog.show("Archivar contenido","¿Seguro que quiere archivar este contenido? Seguirá estando disponible para descarga"
				, Dialog.TYPE_WARNING, FontImage.createMaterial(FontImage.MATERIAL_WARNING, "ComandoAtras", 4.0f),"Eliminar", "Cancelar")) 
			{
			if (machine.archivaRevista(machine.prefixRevista))
				{
				machine.dlgPrevio.dispose(); 

				
			machine.fotosDescarga.clear();

			machine.primeraEjecucion.remove((Integer) machine.prefixRevista);

			// actualiza el icono de la portada
			machine.iconoPortada(contenedorLayered, false, machine.prefixRevista);
			

				machine.librosDescargados.set((int) machine.tablaPosiciones.get(machine.prefixRevista), false);
				
				// SE ELIMINAN los marcadores de esta revista específica
				if (Storage.getInstance().exists(cadenaIdioma + "marcadores" + machine.indiceSinSeparador)) {
					machine.tablaMarcadores = (Hashtable<Object, ArrayList<Object>>) Storage.getInstance().readObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador);
					machine.tablaMarcadores.put(machine.prefixRevista, new ArrayList<Object>());

					Storage.getInstance().writeObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador, machine.tablaMarcadores);
				}
				

				machine.creaLibreriaDescargadas(f, imagenCargandoPortada);

				Display.getInstance().invokeAndBlock(() -> { 
					try {					
						Thread.sleep(300);
					} catch(InterruptedException ex) {}
					}
				);

	            //pone solo la portada sin texto
	            btnPortada.getAllStyles().setBgImage(imagen);

				Display.getInstance().callSerially(() -> muestraAvisoArchivada());
				}
			else
				{
				ToastBar.showErrorMessage("No se ha podido archivar la entrada seleccionada", 4000);
				}
		}
	}	

	// enviar comparación de coordenadas de la portada
	static void enviaComparaCoordenadas(StateMachine machine,String cacheCoordenadas, String tempCoordenadaDirect, ActionEvent evt) {
		machine.postComparaCoordenadaPortada(cacheCoordenadas, tempCoordenadaDirect);
	}

	// navegación a la revista anterior en el Tabs de revistas
	static void revistaAnterior(StateMachine machine,Tabs tabRevistas, Container contNavega, Button btnAnteriores, Button btnRecientes, ActionEvent evt) {
		tabRevistas.setSelectedIndex(tabRevistas.getSelectedIndex() - 1, true);
		machine.posicionRevistas = tabRevistas.getSelectedIndex()-1;

		tabRevistas.getAnimationManager().flushAnimation(() -> muestraBotonAnteriores(contNavega, btnAnteriores, tabRevistas, btnRecientes));
	}

	static void muestraBotonAnteriores(Container contNavega, Button btnAnteriores, Tabs tabRevistas, Button btnRecientes) {
				if (!contNavega.contains(btnAnteriores))
				{
					contNavega.add(BorderLayout.EAST, btnAnteriores); 
					contNavega.revalidate();
				}

				if (tabRevistas.getSelectedIndex() == 1)
				{
					contNavega.removeComponent(btnRecientes);
					contNavega.revalidate();
				}
	}
	
	static void revistaSiguiente(StateMachine machine,Tabs tabRevistas, Container contNavega, Button btnRecientes, Button btnAnteriores, ActionEvent evt) {
		tabRevistas.setSelectedIndex(tabRevistas.getSelectedIndex() + 1, true);
		machine.posicionRevistas = tabRevistas.getSelectedIndex() + 1;

		tabRevistas.getAnimationManager().flushAnimation(() -> muestraBotonRecientes(contNavega, btnRecientes, tabRevistas, btnAnteriores));
	}

	static void muestraBotonRecientes(Container contNavega, Button btnRecientes, Tabs tabRevistas, Button btnAnteriores) {
				if (!contNavega.contains(btnRecientes))
				{
					contNavega.add(BorderLayout.WEST, btnRecientes); 
					contNavega.revalidate();
				}

				if (tabRevistas.getTabCount() - 2 == tabRevistas.getSelectedIndex())
				{
				contNavega.removeComponent(btnAnteriores);
				contNavega.revalidate();
				}
	}

	// abre la revista actual, saltando la portada si está oculta
	static void abreSinPortada(StateMachine machine,boolean portadaOculta, ActionEvent evt) {
		machine.posicionLibreria = 0;
		machine.numeroNoticia = portadaOculta?1:0;
		machine.seccionesMetadata(null, 1, machine.prefixRevista);

		// el campo numeroNoticia se usará en el formulario "Publi"
		machine.showForm("Publi",null);
	}	

	// abre una revista destacada, la compra o la descarga según su estado
	static void abreRevistaDestacada(StateMachine machine, int revistaNumero, boolean portadaOculta, String sku, boolean[] pagado, Container contBotones, Button[] btnAbrir, ActionEvent evt) {
		Boolean descargaCompletaAction = false;

		if (Storage.getInstance().exists(cadenaIdioma + revistaNumero + "metadata" + machine.indiceSinSeparador))
		{
			descargaCompletaAction = true;
		}	            

		if (descargaCompletaAction) 
		{
			machine.prefixRevista = revistaNumero;
			machine.posicionLibreria = 0;
			machine.numeroNoticia = portadaOculta?1:0;
			machine.seccionesMetadata(null, 1, revistaNumero);
			// el campo numeroNoticia se usará en el formulario "Publi"
			machine.showForm("Publi", null);
		}
		else {

			// revista de pago sin comprar: se registra la solicitud de compra
			if ((machine.hashPagos.containsKey(revistaNumero)) && (!sku.equals("")) && (!pagado[0]))
				{
				if (Dialog.show("Compra", "Se ha hecho una solicitud de compra. ¿Aceptar?", "Sí", "Cancelar")) {
					ArrayList<Integer> listPagos;
		 			
					if (Storage.getInstance().exists(cadenaIdioma + "pagos" + machine.indiceSinSeparador))
						listPagos = (ArrayList<Integer>) Storage.getInstance().readObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador);
					else
						listPagos = new ArrayList<Integer>();
					
					listPagos.add(revistaNumero);
	
					// escribimos el storage con los pagos que se quieren hacer
					Storage.getInstance().writeObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador, listPagos);

					contBotones.removeAll();
					// ahora se puede abrir la revista
					btnAbrir[0].setText("Abrir");
					btnAbrir[0].setUIID("ButtonMainDestacado");
					contBotones.add(btnAbrir[0]);
					btnAbrir[0].repaint();
					contBotones.revalidate();
					pagado[0] = true;					
					
					ToastBar.showMessage("Gracias. Su compra está ya disponible en su librería", FontImage.MATERIAL_THUMB_UP);							
				}
				else
					{
					ToastBar.showErrorMessage("La compra no se ha producido");
					}
				}
			else
			{
			machine.prefixRevista = revistaNumero;

			btnAbrir[0].setEnabled(false);
			InfiniteProgress ip = new InfiniteProgress();
			ip.setUIID("botonInvisible");
			
			Container contInfinite = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
			contInfinite.add(BorderLayout.CENTER, ip); 
			contBotones.replace(btnAbrir[0],contInfinite,null);
			contBotones.revalidate();
			
			machine.posicionLibreria = 0;
			machine.previewOn = false;
			
			machine.intentaAbrir(null);
			}
		}
	}	
	
		static void previsualizaDestacada(StateMachine machine,int revistaNumero, ActionEvent evt) {
		machine.prefixRevista = revistaNumero;

		machine.posicionLibreria = 0;
		machine.previewOn = true;
		
		machine.intentaAbrir(null);
	}	
			
	static void archivaDestacada(StateMachine machine,int revistaNumero, Form f, Image imagenCargandoGrande, Container contBotones, Button[] btnAlternativo, ActionEvent evt) {
		if (Dialog.show("Archivar contenido","¿Seguro que quiere archivar este contenido? Seguirá estando disponible para descarga"
				, Dialog.TYPE_WARNING, FontImage.createMaterial(FontImage.MATERIAL_WARNING, "ComandoAtras", 4.0f),"Eliminar", "Cancelar")) 
			{
			if (machine.archivaRevista(revistaNumero))
				{
			machine.fotosDescarga.clear();

			machine.primeraEjecucion.remove((Integer) revistaNumero);

			machine.librosDescargados.set((int) machine.tablaPosiciones.get(revistaNumero), false);

			// SE ELIMINAN los marcadores de esta revista específica
			if (Storage.getInstance().exists(cadenaIdioma + "marcadores" + machine.indiceSinSeparador)) {
				machine.tablaMarcadores = (Hashtable) Storage.getInstance().readObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador);
				machine.tablaMarcadores.put(revistaNumero, new ArrayList<Object>());

				Storage.getInstance().writeObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador, machine.tablaMarcadores);
			}
			
			machine.creaLibreriaDescargadas(f, imagenCargandoGrande);

			contBotones.removeComponent(btnAlternativo[0]);
			contBotones.revalidate();

			// aviso de archivado tras una breve espera
			new UITimer(() -> avisoArchivadaDiferido()).schedule(300,false, f);
			}
			else
				{
				ToastBar.showErrorMessage("No se ha podido archivar la entrada seleccionada", 4000);
				}
			}                    
	}


    
    
    static void onDeviceSelected(StateMachine machine, ComboBox lista, Form f, ActionEvent evt) {
        String seleccionado = (String)lista.getSelectedItem();
        machine.indexDispositivo = lista.getSelectedIndex();
        // Example: baseHome "h/", cadenaIdioma "es", indicePublicacion "2/", device "tablet" gives
        // "h/es/2/tablet/". For publication "0" the index part is empty, giving "h/es/tablet/".
        machine.raizHome = machine.baseHome + cadenaIdioma + '/' + machine.indicePublicacion+seleccionado+'/';
        machine.dispositivoPrevistoSelec = seleccionado;
        // Deferred so iniciaMain runs after the combo's selection event completes.
        Display.getInstance().callSerially(()->goToMainAfterDevice(machine, f));
            
    }

    static void goToMainAfterDevice(StateMachine machine, Form f) {
        machine.iniciaMain(f);
    }

    static void loadOrdenAndDeviceList(StateMachine machine, Form f, Container contenedor, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande, Container tituloCont) {
        machine.cargaOrdenRevistas(f, contenedor, imagenCargandoPortada, imagenCargandoGrande);
        // The device combo is only added when the loaded order defines a device list.
        if (machine.dispositivosPrevistos!=null) {
            ComboBox comboDispositivos=machine.creaListaDispositivos(f);
            tituloCont.addComponent(BorderLayout.EAST, comboDispositivos);
            tituloCont.revalidate();
        }
    }

    static void onHomeTabPressed(StateMachine machine, Form f, Tabs tabLibrerias, Container contBorder, Container contNavega, Button btnHome, Button btLeft, Button btnRight, ActionEvent evt) {
        //Si no se ha hecho detección antes de la conexión, se hace
        if (!machine.comprobandoRed) {
            machine.detectaInternet();
        }
        //Mostramos Home
        if (machine.findButton1(f).getUIID().equals("ButtonMainSelected")) {
            return;//No hacemos nada
        }
        machine.findButton1(f).setUIID("ButtonMainSelected");
        machine.findButton(f).setUIID("ButtonMain");
        Container dummy=new Container();
        dummy.setUIID("ContenedorBlanco");
        // The slide runs towards a plain white container. contBorder then replaces it with no
        // transition, and the browser is only added to contBorder afterwards.
        machine.findContainer3(f).replaceAndWait(tabLibrerias, dummy, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300), true);
        machine.findContainer3(f).replace(dummy, contBorder, null);
        //Añadimos la rueda a contNavega en su última posición
        InfiniteProgress ip = new InfiniteProgress();
        // Drops every trailing progress wheel left by earlier visits before the new one is added.
        // contNavega must hold at least one other component, because on an empty container index
        // -1 throws.
        while (contNavega.getComponentAt(contNavega.getComponentCount()-1) instanceof InfiniteProgress) {
            contNavega.removeComponent(contNavega.getComponentAt(contNavega.getComponentCount()-1));
            f.revalidate();
        }
        Component.setSameHeight(btnHome, btLeft, btnRight, ip);
        if (!contNavega.contains(ip)) {
            contNavega.addComponent(ip);
            f.revalidate();
        }
        // internetActivo must already be set by the detection above or earlier. A null value
        // throws on unboxing.
        if (machine.internetActivo==false) {
            if (!(contNavega.getComponentAt(contNavega.getComponentCount()-1) instanceof InfiniteProgress)) {
                Display.getInstance().callSerially(()->addProgressBack(contNavega, ip, f));
            }
            contBorder.addComponent(BorderLayout.CENTER, machine.sinInternetBrowser());
        } else {
            BrowserComponent navegaHome = new BrowserComponent();
            contBorder.addComponent(BorderLayout.CENTER, navegaHome);
            f.revalidate();
            navegaHome.setURL(machine.direccionWeb);
            //Al navegar se muestra la rueda de progreso; se retira con el evento onLoad
            navegaHome.addBrowserNavigationCallback(url->{
                // Returning true lets every navigation proceed. The wheel is shown only if it is
                // not already last, so repeated navigations do not stack wheels.
                return addProgressOnNavigate(contNavega, ip, f, url);
            });
            navegaHome.addWebEventListener("onLoad", evtCarga->{
                //Si el último componente no es la rueda de progreso, no hacemos nada
                removeProgressOnLoad(contNavega, ip, f, evtCarga);
                });
        }
    }

    static void removeProgressOnLoad(Container contNavega, InfiniteProgress ip, Form f, ActionEvent evt) {
        // Removes only when the last component is a wheel, so a load event that arrives after the
        // wheel is gone changes nothing.
        if (contNavega.getComponentAt(contNavega.getComponentCount()-1) instanceof InfiniteProgress) {
            contNavega.removeComponent(ip);
            f.revalidate();
        }
    }

    static boolean addProgressOnNavigate(Container contNavega, InfiniteProgress ip, Form f, String url) {
        //Añadimos la rueda de progreso y se retirará cuando finalice la carga de la página
        if (!(contNavega.getComponentAt(contNavega.getComponentCount()-1) instanceof InfiniteProgress)) {
            contNavega.addComponent(ip);
            f.revalidate();
        }
        return true;
    }

    static void addProgressBack(Container contNavega, InfiniteProgress ip, Form f) {
        //Añadimos la rueda de progreso
        contNavega.addComponent(ip);
        f.revalidate();
    }

    static void onLibraryTabPressed(StateMachine machine, Form f, Container contNavega, Container contBorder, Tabs tabLibrerias, ActionEvent evt) {
        //Mostramos Libraries
        if (machine.findButton(f).getUIID().equals("ButtonMainSelected")) {
            return;//No hacemos nada
        }
        while (contNavega.getComponentAt(contNavega.getComponentCount()-1) instanceof InfiniteProgress) {
            contNavega.removeComponent(contNavega.getComponentAt(contNavega.getComponentCount()-1));
            f.revalidate();
        }

        machine.findButton(f).setUIID("ButtonMainSelected");
        machine.findButton1(f).setUIID("ButtonMain");
        machine.findContainer3(f).replaceAndWait(contBorder, tabLibrerias, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300), true);

        //Destruimos navega para que no consuma recursos
        if (contBorder.getComponentAt(1) instanceof BrowserComponent) {
            BrowserComponent navegaHome = (BrowserComponent)contBorder.getComponentAt(1);
            contBorder.removeComponent(contBorder.getComponentAt(1));
            navegaHome.destroy();
        }
    }

    static void goForwardBrowser(Container contBorder, ActionEvent evt) {
        // Only valid while the home view shows a BrowserComponent at index 1. Anything else there
        // throws ClassCastException.
        BrowserComponent navegaHome = (BrowserComponent)contBorder.getComponentAt(1);
        if (navegaHome.hasForward()) {
            navegaHome.forward();
        }
    }

    static void goBackBrowser(Container contBorder, ActionEvent evt) {
        // Same precondition as forward: index 1 must hold the browser.
        BrowserComponent navegaHome = (BrowserComponent)contBorder.getComponentAt(1);
        if (navegaHome.hasBack()) {
            navegaHome.back();
        }
    }

    static void reloadHomeBrowser(StateMachine machine, Container contBorder, ActionEvent evt) {
        // Reloads the configured start page rather than the current page.
        BrowserComponent navegaHome = (BrowserComponent)contBorder.getComponentAt(1);
        navegaHome.setURL(machine.direccionWeb);
    }

    static void updateSectionButtons(StateMachine machine, Container contLibreria, Container contDescargada, Button botonLibreria, Button botonDescargadas, int oldSelected, int newSelected) {
        // Only tabs 0 and 1 change the state. Other indexes leave posicionLibreria and the styles
        // unchanged.
        switch(newSelected){
            case 0:
                machine.posicionLibreria = 0;
                contLibreria.setUIID("InicioTwitter");
                contDescargada.setUIID("InicioTrans");
                botonLibreria.setUIID("LabelSeccionNegro");
                botonDescargadas.setUIID("LabelSeccion");
                break;
            case 1:
                machine.posicionLibreria = 1;
                contLibreria.setUIID("InicioTrans");
                contDescargada.setUIID("InicioTwitter");
                botonLibreria.setUIID("LabelSeccion");
                botonDescargadas.setUIID("LabelSeccionNegro");
                break;
            default:
                break;
        }
        // Icons are rebuilt after the UIID change so they take the colours of the new style.
        FontImage.setMaterialIcon(botonLibreria, FontImage.MATERIAL_SHOPPING_CART);
        FontImage.setMaterialIcon(botonDescargadas, FontImage.MATERIAL_BOOK);
    }

    static void resetLibraryOnRefresh(StateMachine machine, Form f, Container contenedor, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande, ActionEvent evt) {
        //Reseteamos el estado de la librería
        machine.librosDescargados.clear();
        machine.indicesPresentes.clear();
        machine.nuevasRevistas=false;

        //Comprobamos y rehacemos la librería
        if (Display.getInstance().isPortrait()) {
            machine.isPortrait=true;
            // Portrait shows 3 items per row of the library.
            machine.numero = 3;
            try {
                machine.creaLibreria(f, contenedor, false, imagenCargandoPortada, imagenCargandoGrande);
            } catch (IndexOutOfBoundsException e) {
                //Siguiente ciclo de creaLibrería lo solucionará
            }
        } else {
            machine.isPortrait=false;
            // Landscape shows 4 items per row.
            machine.numero = 4;
            try {
                machine.creaLibreria(f, contenedor, false, imagenCargandoPortada, imagenCargandoGrande);
            } catch (IndexOutOfBoundsException e) {
                //Siguiente ciclo de creaLibrería lo solucionará
            }
        }
    }

    static void restartLoading(StateMachine machine, Container contenedor, Form f, ActionEvent evt) {
        // Emptied first so the loading view does not stack on top of the old library.
        contenedor.removeAll();
        machine.iniciaCargando(f, true);
    }

    static void openSideMenu(Form f, ActionEvent evt) {
        f.getToolbar().openSideMenu();
    }

    static void selectSecondTab(Tabs tabLibrerias, ActionEvent evt) {
        tabLibrerias.setSelectedIndex(1, true);
    }

    static void selectFirstTab(Tabs tabLibrerias, ActionEvent evt) {
        tabLibrerias.setSelectedIndex(0, true);
    }

    static void onPublicacionSelected(StateMachine machine, String indice, int xCopia, String titulo, Form f, Container contPublicaciones, ActionEvent evt) {
        // Publication "0" is the root, so it adds no folder to the paths. Any other index becomes
        // a folder prefix with a trailing '/'.
        if (indice.equals("0")) {
            machine.indicePublicacion="";
            machine.indiceSinSeparador="";
        } else {
            machine.indicePublicacion=indice+'/';
            machine.indiceSinSeparador=indice;
        }
        // A non-numeric indice throws NumberFormatException here, before machine.publi is
        // replaced.
        int indicePub=Integer.parseInt(indice);
        // Row xCopia of strPublicaciones needs at least nine columns, and column 0 must parse as
        // an int. Columns 1 and 2 are not read, because the title is passed in separately.
        machine.publi = new Publicacion(Integer.parseInt(machine.strPublicaciones[xCopia][0]), indicePub, titulo, machine.strPublicaciones[xCopia][3],
                machine.strPublicaciones[xCopia][4], machine.strPublicaciones[xCopia][5], machine.strPublicaciones[xCopia][6], machine.strPublicaciones[xCopia][7], machine.strPublicaciones[xCopia][8]);
        f.replaceAndWait(contPublicaciones, machine.findContainerLayer(f), CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
        machine.iniciaMain(f);
    }

    static void onResetContent(StateMachine machine, ActionEvent evt) {
          if (Dialog.show("Reset contenido", "Esta acción reseteará todos los contenidos", Dialog.TYPE_WARNING, FontImage.createMaterial(FontImage.MATERIAL_WARNING, "ComandoAtras", 4.0f), "Resetear", "Cancelar")==true) {
           //Se borran todos los valores en memoria
           try {
               machine.baseUrl=null;
               machine.raizUrl=null;
               machine.raizUrlOrden=null;
               machine.raizFile=null;
               machine.ordenRevistas=null;
               machine.dispositivosPrevistos=null;
               machine.tablaMarcadores.clear();
               machine.tablaPosiciones.clear();
               machine.librosNuevos.clear();
               machine.listaNone.clear();
               machine.listaFlip.clear();
               machine.listaFade.clear();
               machine.listadownSlide.clear();
               machine.listaupSlide.clear();
               machine.listaleftSlide.clear();
               machine.listarightSlide.clear();
           } catch (NullPointerException e) {}
           Preferences.clearAll();
           Storage.getInstance().clearStorage();
           Storage.getInstance().clearCache();
           //Borramos todo el directorio
           machine.recursivoElimina(machine.baseHome.substring(0,machine.baseHome.length() - 1), true);
           // Deferred so the form reloads after this event and the dialog have finished.
           Display.getInstance().callSerially(()->reloadFormAfterReset(machine));
       }
    }

    static void reloadFormAfterReset(StateMachine machine) {
        machine.reloadForm();
    }

    static void showInvalidUrlError() {
        com.codename1.components.ToastBar.showErrorMessage("La dirección introducida no es válida", 5000);
    }

    static void openFileChooser(StateMachine machine, Form f, Container contenedorURL, ActionEvent evt) {
        ActionListener callback = e-> {
                onFileChosen(machine, f, contenedorURL, e);
        };
        // When no file chooser is available the button does nothing.
        if (FileChooser.isAvailable()) {
            FileChooser.showOpenDialog(".xml",callback);
        }
    }

    static void onFileChosen(StateMachine machine, Form f, Container contenedorURL, ActionEvent e) {
        try{
            if (Display.getInstance().isSimulator()) {
                machine.raizFile="file:///Users/demo/Documents/proyecto/export/es/";
                machine.raizFileOrden="file:///Users/demo/Documents/proyecto/export/es/";
                machine.baseFile="file:///Users/demo/Documents/proyecto/export/es/"; 
                machine.leeProject("file:///Users/demo/Documents/proyecto/export/es/appConfig.xml");
                System.out.println(e.getSource().toString());
            } else {
                String file=(String)e.getSource();
                machine.leeProject(file);
                // The export folder sits beside the chosen file, e.g. "/a/b/project.xml" with "es"
                // gives "/a/b/export/es/".
                file=file.substring(0,file.lastIndexOf('/'))+'/'+"export"+'/'+cadenaIdioma+'/';
                machine.raizFile=file;
                machine.raizFileOrden=file;
                machine.baseFile=file;
            }
            // Stored so the language and source folder are available on a later start.
            Preferences.set("idiomaOrigen", cadenaIdioma);
            Preferences.set("fileOrigen",machine.raizFile);
            f.replaceAndWait(contenedorURL, machine.findContainerLayer(f), CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 300));
            machine.iniciaCargando(f, false);

        } catch(NullPointerException nl) {
            System.out.println("No file selected"); 
        }
    }

    static void submitUrlFromField(StateMachine machine, Form f, TextField txtURL, Container contenedorURL, ActionEvent evt) {
        machine.pulsaURL(f, txtURL, contenedorURL);
    }

    static void submitUrlFromButton(StateMachine machine, Form f, TextField txtURL, Container contenedorURL, ActionEvent evt) {
        machine.pulsaURL(f, txtURL, contenedorURL);
    }

    static void onEntryTypeChanged(StateMachine machine, ComboBox pickEntrada, Container contCentro, Form f, Container contenedorURL, ActionEvent evt) {
        // Index 0 is the local project file; any other index is a public URL. contCentro must
        // already hold components at indexes 1 and 2, which are swapped for the matching label and
        // input.
        if (pickEntrada.getSelectedIndex()==0) {
            SpanLabel lblCarpeta = new SpanLabel("Selecciona el archivo project.xml del proyecto   ");
            lblCarpeta.setTextUIID("botonInvisible");
            contCentro.replace(contCentro.getComponentAt(1), lblCarpeta, null);
            contCentro.replace(contCentro.getComponentAt(2), machine.getContURL(f, pickEntrada.getSelectedIndex(), contenedorURL), null);
        } else {
            SpanLabel lblDireccion = new SpanLabel("Escribe aquí la URL pública que apunta a los contenidos   ");
            lblDireccion.setTextUIID("botonInvisible");
            contCentro.replace(contCentro.getComponentAt(1), lblDireccion, null);
            contCentro.replace(contCentro.getComponentAt(2), machine.getContURL(f, pickEntrada.getSelectedIndex(), contenedorURL), null);
        }
    }

    static void openDownloadAndClose(Dialog dlgVersion, String url, ActionEvent evt) {
        // The dialog closes before the download URL is handed to the platform.
        dlgVersion.dispose();
        CN.execute(url);
    }

    static void closeVersionDialog(Dialog dlgVersion, ActionEvent evt) {
        dlgVersion.dispose();
    }

    static void checkVersionUpdate(StateMachine machine, int[] versionInstalada, CheckVersion check, String version) {
        // Version text loses its dots before comparing, e.g. "1.2.3" becomes 123. A two-part "1.2"
        // gives 12, and the next step scales it to 120 so it compares on the same three-digit
        // scale as versionInstalada[0].
        int versionActual=Integer.parseInt(StringUtil.replaceAll(version, ".", ""));
        if (versionActual<100) {
            versionActual*=10;
        }
        // Only a strictly newer version opens the dialog. Equal or older versions do nothing.
        if (versionActual>versionInstalada[0]) {
            // Any platform other than "win" gets the Mac download URL.
            if (Display.getInstance().getPlatformName().equals("win")) {
                machine.nuevaVersion(version, check.getURLWin());
            } else {
                machine.nuevaVersion(version, check.getURLMac());
            }
        }
    }

    static void onWebReload(Container contenedorComandos, InfiniteProgress ip, BrowserComponent browser, ActionEvent evt) {
        // Deferred so the wheel is removed after the current event has been processed.
        Display.getInstance().callSerially(()->{
                finishWebReload(contenedorComandos, ip, browser);
            });
    }

    static void finishWebReload(Container contenedorComandos, InfiniteProgress ip, BrowserComponent browser) {
        // Removes the wheel only if it is the last component, so a second reload event is
        // harmless.
        if (contenedorComandos.getComponentAt(contenedorComandos.getComponentCount()-1) instanceof InfiniteProgress) {
            contenedorComandos.removeComponent(ip);
            contenedorComandos.revalidate();
        }
        browser.repaint();
    }

    static void addWebProgress(Container contenedorComandos, InfiniteProgress ip, Form f) {
        // The contains check keeps the same wheel from being added twice.
        if (!contenedorComandos.contains(ip)) {
            contenedorComandos.addComponent(ip);
            f.revalidate();
        }
    }

    static void executeWebUrl(StateMachine machine, ActionEvent evt) {
        Display.getInstance().execute(machine.urlWeb);
    }

    static void forwardWeb(StateMachine machine, BrowserComponent browser, ActionEvent evt) {
        machine.actionForwardBrowser(browser);
    }

    static void backWeb(StateMachine machine, BrowserComponent browser, ActionEvent evt) {
        machine.actionBackBrowser(browser);
    }

    static void homeWeb(StateMachine machine, BrowserComponent browser, ActionEvent evt) {
        machine.actionHome(browser);
    }

    static void showNoResultsError() {
        com.codename1.components.ToastBar.showErrorMessage("No se ha encontrado ningún resultado", 4000);
    }
    
    /**
     * Despliega el panel de suscripciones en lugar del contenido de la forma
     * @param f
     * @param modosSuscripcion precios de cada modo de suscripción, vacío si el modo no se ofrece
     * @param evt
     */
    void showSubscriptionPanel(Form f,  String[] modosSuscripcion, ActionEvent evt) {
        f.getToolbar().closeSideMenu();
        // recorra los componentes del contenedor para averiguar si el panel ya se llamó
        int sizeComponents = findContainerLayer(f).getComponentCount();
        // Stops if a component named "bordeSuscribe" (the name set below) is already in the layer,
        // so repeated taps never stack a second panel.
        for(int x = 0; x < sizeComponents; x++){
            Component componente = findContainerLayer(f).getComponentAt(x);
            if("bordeSuscribe".equals(componente.getName())) return;
        }
        
        //agrega una etiqueta del titulo
        Label lblTitulo = new Label("Suscripciones");
        lblTitulo.setUIID(CN.isTablet()?"LabelPersona":"LabelPersonaPhone");
        //obtiene el layer del getcontent de la forma
        Container contOriginal = (Container)findContainerLayer(f).getComponentAt(0);
        //panel de suscripciones, con una línea blanca bajo el título
        Container borderSuscribe = new SubscriptionPanelContainer(this, new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE), lblTitulo);
        borderSuscribe.setUIID("ComandoOpciones");
        borderSuscribe.setName("bordeSuscribe");
        Command cmdCierra = new CloseSubscriptionPanelCommand(this, "", f, borderSuscribe, contOriginal);
        Button btnCierra = new Button();
        btnCierra.setUIID("Invisible");
        Label lblAviso = new SubscriptionNoticeLabel(this, "Suscripción a "+nombreApp);
        lblAviso.setUIID("LabelSplash");
        Button btnSuscribeme = new Button("Suscríbeme");
        btnSuscribeme.setUIID("BotonPersona");
        Container contOpciones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contOpciones.setUIID("contSuscripciones");
        RadioButton tresMeses = new RadioButton("");
        RadioButton seisMeses = new RadioButton("");
        RadioButton doceMeses = new RadioButton("");
        ButtonGroup buttonsSuscripcion = new ButtonGroup(new RadioButton[] {tresMeses, 
            seisMeses, doceMeses});
        // Index 0, 1 and 2 map to three, six and twelve months, and indexes past 2 are ignored. An
        // empty entry means that plan is not offered and its radio button is never added.
        for(int x = 0;x<modosSuscripcion.length;x++){
            if(modosSuscripcion[x].equals("")) continue;
            switch(x){
                case 0:
                    // Each entry must contain "+". The first two parts are joined with a space, so
                    // "9.99+USD" becomes "9.99 USD". An entry without "+" throws
                    // ArrayIndexOutOfBoundsException.
                    String precio = Util.split(modosSuscripcion[x],"+")[0]+" "+
                            Util.split(modosSuscripcion[x],"+")[1];
                    tresMeses.setText("Tres meses por "+precio);
                    tresMeses.setGap(10);
                    tresMeses.setUIID("Invisible");
                    // All three buttons share one ButtonGroup, so every later setSelected replaces
                    // this one. The longest offered plan ends up preselected.
                    tresMeses.setSelected(true);
                    contOpciones.add(tresMeses);
                    break;
                case 1:
                    String precio1 = Util.split(modosSuscripcion[x],"+")[0]+" "+
                            Util.split(modosSuscripcion[x],"+")[1];
                    seisMeses.setText("Seis meses por "+precio1);
                    seisMeses.setGap(10);
                    seisMeses.setUIID("Invisible");
                    seisMeses.setSelected(true);
                    contOpciones.add(seisMeses);
                    break;
                case 2:
                    String precio2 = Util.split(modosSuscripcion[x],"+")[0]+" "+
                            Util.split(modosSuscripcion[x],"+")[1];
                    doceMeses.setText("Un año por "+precio2);
                    doceMeses.setGap(10);
                    doceMeses.setUIID("Invisible");
                    doceMeses.setSelected(true);
                    contOpciones.add(doceMeses);
                    break;
            }
        }
        
        Container contCentro = new Container(new BorderLayout());
        contCentro.add(BorderLayout.NORTH, lblAviso);
        contCentro.add(BorderLayout.CENTER, contOpciones);
        contCentro.add(BorderLayout.SOUTH, btnSuscribeme);
        Container contSuperior = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
        contSuperior.add(BorderLayout.WEST,btnCierra).add(BorderLayout.CENTER, lblTitulo);
        FontImage icono = FontImage.createMaterial(FontImage.MATERIAL_CLOSE, 
                btnCierra.getUnselectedStyle(),6);
        cmdCierra.setIcon(icono);
        btnCierra.setCommand(cmdCierra);
        borderSuscribe.add(BorderLayout.NORTH, contSuperior);
        borderSuscribe.add(BorderLayout.CENTER, contCentro);
        // The hardware/toolbar back action runs the same close command as the X button.
        f.setBackCommand(cmdCierra);
        // la animación para colocar el panel empieza con un retraso de 600 ms
        UITimer.timer(600,false, () -> {
            addSubscriptionPanel(f,  borderSuscribe,  contOriginal);
        });
    }
    
    /**
     * Agrega el panel de sucripciones con una animación y quita el contenido original
     * @param f
     * @param borderSuscribe
     * @param contOriginal
     */
    void addSubscriptionPanel(Form f,  Container borderSuscribe,  Container contOriginal){
        //añade el panel
        findContainerLayer(f).add(borderSuscribe);
        f.revalidate();
        // After revalidate the panel has its laid-out position. Moving it down by its own height
        // makes animateLayout slide it back up into place.
        borderSuscribe.setY(borderSuscribe.getHeight());
        //anima el panel hasta su posición
        borderSuscribe.setShouldCalcPreferredSize(true);
        findContainerLayer(f).animateLayout(300);
        // The original content is removed only here, and the close command is what re-adds it.
        findContainerLayer(f).removeComponent(contOriginal);
    }
    
    /**
     * Muestra el panel de búsqueda dentro de la forma
     * @param f
     * @param evt el evento del botón de búsqueda del panel oculto
     */
    void showSearchPanel(Form f, ActionEvent evt) {
        f.getToolbar().closeSideMenu();
        Container borderOpciones = new Container(new BorderLayout());
        
        Command cmdCierra = new CloseSearchPanelCommand(this, "", f, borderOpciones);
        //agrega un estilo para el cierre transparente del panel
        Button btnCierra = new Button();
        btnCierra.setUIID("Invisible");
        btnCierra.setCommand(cmdCierra);
        Label lblBuscar = new Label("Busca reportajes");
        DefaultListModel<String> options = new DefaultListModel<>();
        AutoCompleteTextField txtBusca = new GlobalCompletionField(this, options, options);
        Button btnAccionBusca = new Button();
        btnAccionBusca.setUIID("botonBusca");
        
        // The keyboard Done action and the search button both close the panel before searching
        // with the trimmed text.
        txtBusca.setDoneListener(evtBusca -> searchFromField(this, f, borderOpciones, txtBusca, evtBusca));
        btnAccionBusca.addActionListener(evtBusca -> searchFromButton(this, f, borderOpciones, txtBusca, evtBusca));
        // Only iOS tablets get the "Invisible" style for the field and label.
        if(Display.getInstance().getPlatformName().equals("ios") && Display.getInstance().isTablet()){
            txtBusca.setUIID("Invisible");
            lblBuscar.setUIID("Invisible");
        } else {
            txtBusca.setUIID("botonInvisible");
            lblBuscar.setUIID("botonInvisible");
        }
        Container flowBoton = FlowLayout.encloseCenter(btnAccionBusca);
        flowBoton.setUIID("InicioFacebool");
        // Making the button the lead component lets a tap anywhere in the centred flow container
        // start the search.
        flowBoton.setLeadComponent(btnAccionBusca);
        FontImage.setMaterialIcon(btnAccionBusca, FontImage.MATERIAL_SEARCH);
        // Measured before the field is placed in a container. The list container's preferred width
        // is this value.
        int ancho = txtBusca.getPreferredW();
        Container contListaBusca = new FixedWidthContainer(this, new BorderLayout(), ancho);
        contListaBusca.setUIID("ComponenteSecciones");
        contListaBusca.add(BorderLayout.CENTER, 
        ComponentGroup.enclose(lblBuscar, txtBusca, flowBoton));
        FlowLayout flowDialogo = new FlowLayout();
        flowDialogo.setAlign(Component.CENTER);
        flowDialogo.setValign(Component.CENTER);
        Container contFlowDialogo = new Container();
        contFlowDialogo.setLayout(flowDialogo);
        contFlowDialogo.addComponent(contListaBusca);
        // The invisible close button fills the area under the search box, so tapping outside it
        // closes the panel.
        borderOpciones.add(BorderLayout.NORTH, contFlowDialogo).add(BorderLayout.CENTER, btnCierra);
        f.setBackCommand(cmdCierra);
        
        //agrega un contenedor vacío que después se reemplaza por el panel
        Container dummy = new Container();
        // The empty placeholder gives replaceAndWait a component to swap out once the 600 ms delay
        // ends.
        findContainerLayer(f).add(dummy);
        f.revalidate();
        //espera 600 ms antes de animar la entrada del panel
        UITimer.timer(600, false, () -> {
            showSearchPanelAnimated(f,  dummy,  borderOpciones,  txtBusca);
        });
            
    }
    
    /**
     * Reemplaza el panel dummy por el panel de búsqueda con una transición de deslizamiento
     * y después abre el editor de la caja de texto
     * @param f
     * @param dummy
     * @param borderOpciones
     * @param txtBusca
     */
    void showSearchPanelAnimated(Form f,  Container dummy,  Container borderOpciones,  AutoCompleteTextField txtBusca){
        // Blocks until the 400 ms horizontal slide finishes, so the search panel is in place
        // before focus is requested.
        findContainerLayer(f).replaceAndWait(dummy, borderOpciones,CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 400), true);
        // Queued so the editor opens on a later EDT cycle, after the replacement has settled.
        Display.getInstance().callSerially(()-> {
            focusSearchField(txtBusca);
        });
    }
    
    /**
     * Abre el editor virtual sobre la caja de texto de búsqueda
     */
    static void searchFromField(StateMachine machine, Form f, Container borderOpciones, AutoCompleteTextField txtBusca, ActionEvent evt) {
            machine.findContainerLayer(f).removeComponent(borderOpciones);
            f.revalidate();
            machine.buscarGlobal(txtBusca.getText().trim());
    }

    static void searchFromButton(StateMachine machine, Form f, Container borderOpciones, AutoCompleteTextField txtBusca, ActionEvent evt) {
            machine.findContainerLayer(f).removeComponent(borderOpciones);
            f.revalidate();
            machine.buscarGlobal(txtBusca.getText().trim());
    }

    static void focusSearchField(AutoCompleteTextField txtBusca){
        // Opens native editing with a 55-character limit and any input type. An
        // IndexOutOfBoundsException from the editor is swallowed so the panel stays open.
        try {
            //selecciona la caja de texto de búsqueda y coloca el editor virtual
            Display.getInstance().editString(txtBusca, 55, TextArea.ANY, "");
        } catch(java.lang.IndexOutOfBoundsException e){
        }
    }
    
    
    /**
     * Muestra un diálogo en la que se pregunta si se resetean los contenidos
     * @param f pantalla con el menú lateral
     * @param evt
     */
    void confirmResetContent(Form f, ActionEvent evt) {
        f.getToolbar().closeSideMenu();
        // True only when "Resetear" is chosen. Cancel leaves everything untouched.
        boolean userOk = Dialog.show("Reset contenido","Esta acción reseteará todos los contenidos",
            Dialog.TYPE_WARNING,
            FontImage.createMaterial(FontImage.MATERIAL_WARNING, "ComandoAtras", 4),
            "Resetear",
            "Cancelar");
        if(userOk){
            // Fields are cleared in this order. The first collection that is still null throws,
            // the catch swallows it, and every collection after it keeps its contents. The disk
            // cleanup below still runs. baseHome must be non-null and non-empty: its last
            // character is dropped, so "home/app/" becomes "home/app", and a null baseHome throws
            // outside the try.
            try {
                //limpia todos los contenidos en memoria
                baseUrl = null;
                raizUrl = null;
                raizUrlOrden = null;
                raizFile = null;
                ordenRevistas = null;
                dispositivosPrevistos = null;
                tablaMarcadores.clear();
                tablaPosiciones.clear();
                librosNuevos.clear();
                listaNone.clear();
                listaFlip.clear();
                listaFade.clear();
                listadownSlide.clear();
                listaupSlide.clear();
                listaleftSlide.clear();
                listarightSlide.clear();
            } catch (java.lang.NullPointerException e){
                
            }
                    //limpia las preferencias
                    Preferences.clearAll();
                    //limpia los contenidos en disco
                    Storage.getInstance().clearStorage();
                    //limpia los internos de storage
                    Storage.getInstance().clearCache();
                    //borra todo lo que haya en el directorio raíz de la aplicación
                    recursivoElimina(baseHome.substring(0,
                            baseHome.length() -1), true);
            
            // The reload is queued so it runs after the dialog has closed and after preferences,
            // storage and files are cleared.
            Display.getInstance().callSerially(()-> {
                reloadForm();
            });
            
        }
    }

	// espera breve tras cerrar el diálogo de la portada (300 ms; esperaBreve waits 600 ms)
	static void esperaBrevePortada() {
		try {
			Thread.sleep(300);
		} catch(InterruptedException ex) {}
	}

	// acción del botón Buscar del popup de opciones: abre la capa de búsqueda
	static void abrePanelBusquedaOpciones(StateMachine machine, Dialog dlgOpciones, Form f, Command Revista, Toolbar comandosLista, ActionEvent evento) {
				dlgOpciones.dispose(); // cierra el popup

				Container borderOpciones = new Container(new BorderLayout());

				// comando para que el botón de atrás cierre la capa de búsqueda
                Command cmdCierra = new RevertOpcionesCommand(machine, "", f, borderOpciones, Revista);

                Button btnCierra = new Button();
                btnCierra.setUIID("Invisible");
                btnCierra.setCommand(cmdCierra);

                Label lblBuscar = new Label("Busca reportajes");

				DefaultListModel<String> options = new DefaultListModel<>();
				AutoCompleteTextField txtBusca = new CompletionField(machine, options, options);

				Button btnAccionBusca = new Button();
                btnAccionBusca.setUIID("botonBusca");

				txtBusca.setDoneListener(evt -> buscaDesdeTecladoOpciones(machine, f, Revista, borderOpciones, txtBusca, comandosLista, evt));

				btnAccionBusca.addActionListener(evt -> buscaDesdeBotonOpciones(machine, f, Revista, borderOpciones, txtBusca, comandosLista, evt));

				if (Display.getInstance().getPlatformName().equals("ios"))
				{
	                txtBusca.setUIID("Invisible");
	                lblBuscar.setUIID("Invisible");
				}
				else // resto de plataformas
				{
	                txtBusca.setUIID("botonInvisible");
	                lblBuscar.setUIID("botonInvisible");
				}

				// se mete el botón dentro para que se le aplique el centrado
				Container flowBotonBusca = FlowLayout.encloseCenter(btnAccionBusca);
                flowBotonBusca.setUIID("InicioFacebool");
                flowBotonBusca.setLeadComponent(btnAccionBusca);
                FontImage.setMaterialIcon(btnAccionBusca, FontImage.MATERIAL_SEARCH);

                // ancho preferido del campo de búsqueda
                int ancho = txtBusca.getPreferredW();

                Container contListaBusca = new FixedWidthPanel(machine, new BorderLayout(), ancho);
               
                contListaBusca.setUIID("ComponenteSecciones");
                
                Container grupoComp=ComponentGroup.enclose(lblBuscar, txtBusca, flowBotonBusca);

                contListaBusca.add(BorderLayout.CENTER, grupoComp);

		        //contenedor del FlowLayout para centrar el Dialog
		        FlowLayout flowDialogo = new FlowLayout();
		        flowDialogo.setAlign(Component.CENTER);
		        flowDialogo.setValign(Component.CENTER);
	
		        Container contFlowDialogo = new Container(flowDialogo);
		        contFlowDialogo.addComponent(contListaBusca);
	
		        borderOpciones.add(BorderLayout.NORTH, contFlowDialogo).add(BorderLayout.CENTER,btnCierra);
		        f.setBackCommand(cmdCierra);
		
		        Container dummy = new Container();
		        machine.findContainerLayer(f).add(dummy);
		        f.revalidate();
		
		        Display.getInstance().callSerially(() -> muestraPanelBusquedaOpciones(machine, f, dummy, borderOpciones, txtBusca));
	}

	// búsqueda desde el teclado (Done) de la capa de búsqueda
	static void buscaDesdeTecladoOpciones(StateMachine machine, Form f, Command Revista, Container borderOpciones, AutoCompleteTextField txtBusca, Toolbar comandosLista, ActionEvent evt) {
			f.setBackCommand(Revista); 
			machine.findContainerLayer(f).removeComponent(borderOpciones); 
			f.revalidate(); 
			machine.accionBusca(f, txtBusca, comandosLista);
	}

	// búsqueda desde el botón de la capa de búsqueda
	static void buscaDesdeBotonOpciones(StateMachine machine, Form f, Command Revista, Container borderOpciones, AutoCompleteTextField txtBusca, Toolbar comandosLista, ActionEvent evt) {
							f.setBackCommand(Revista); 
							machine.findContainerLayer(f).removeComponent(borderOpciones); 
							f.revalidate(); 					
							machine.accionBusca(f, txtBusca, comandosLista); 
	}

	// entrada animada de la capa de búsqueda y apertura del editor
	static void muestraPanelBusquedaOpciones(StateMachine machine, Form f, Container dummy, Container borderOpciones, AutoCompleteTextField txtBusca) {
				        	try
				        	{
				        		machine.findTabs(f).getAnimationManager().flushAnimation(() -> reemplazaPanelBusquedaOpciones(machine, f, dummy, borderOpciones));
				        		Display.getInstance().editString(txtBusca, 55, TextArea.ANY, "");
				        	}
					        catch (java.lang.IndexOutOfBoundsException ex)
				        	{
					        // se ignora
					        }
	}

	// reemplaza el contenedor vacío por la capa de búsqueda
	static void reemplazaPanelBusquedaOpciones(StateMachine machine, Form f, Container dummy, Container borderOpciones) {
		machine.findContainerLayer(f).replaceAndWait(dummy, borderOpciones, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL,false, 400), true);
	}
}
