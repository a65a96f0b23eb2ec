package userclasses;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.InteractionDialog;
import com.codename1.components.ShareButton;
import com.codename1.io.CSVParser;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.Toolbar;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.util.Resources;
import com.codename1.util.StringUtil;
import com.dorrovel.CheckVersion;
import com.dorrovel.Publicacion;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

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

        FontImage.setMaterialIcon(btnSuscribe, '\ue02f');
        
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
        btnUrl.addActionListener(e -> {

            // Confirming clears the saved server and the first-run flag, hides the side toolbar
            // and shows Main again.
            if (Dialog.show("Confirmación", "¿Desea eliminar todos los datos?", "OK", "Cancel")) {
                Preferences.set("Servidor", null);
                Preferences.set("primera_ejecucion", false);
                f.getToolbar().hideToolbar();
                showForm("Main", null);
            }

        });
        
        btnBuscar.addActionListener(e -> {

            Dialog dlgBuscar = new Dialog("Buscar en la tienda");
                dlgBuscar.setLayout(new BorderLayout());
                dlgBuscar.setDisposeWhenPointerOutOfBounds(true);

                //Texto del dialogo con texto box
                Container cntFondo = new Container(new BoxLayout(BoxLayout.Y_AXIS));
                Label lblTextoDialogo = new Label("Escriba su búsqueda:");
                lblTextoDialogo.setUIID("TextoInteraccion");
                TextField txtBuscar = new TextField();
                txtBuscar.setUIID("PadronCuadradoFino");
                cntFondo.addAll(lblTextoDialogo, txtBuscar);
                dlgBuscar.addComponent(BorderLayout.NORTH, cntFondo);

                //Botones del dialogo
                TextArea txtAyuda = new TextArea("Escriba una palabra clave (titular, autor, tema...) y pulse en BUSCAR para buscar en la tienda");
                        txtAyuda.setUIID("Basico");
                        txtAyuda.setEditable(false);
                        txtAyuda.setFocusable(false);
                        txtAyuda.setRows(5);

                Button btnCancel = new Button("Cancelar");
                Button btnOk = new Button("Buscar");
                Button btnAyuda = new Button();
                FontImage.setMaterialIcon(btnAyuda,FontImage.MATERIAL_HELP_OUTLINE);

                if (Display.getInstance().isTablet()) {
                	btnAyuda.setUIID("ComandoNormalTablet");
                } else {
                	btnAyuda.setUIID("ComandoNormal");
                }
                
                // Help and the search field share one slot, and each tap swaps them. pack and
                // revalidate resize the dialog to the new content.
                btnAyuda.addActionListener(evt -> {
                    if (txtAyuda.getParent() != null) {
                        dlgBuscar.replace(txtAyuda, cntFondo, null);
                    } else {
						dlgBuscar.replace(cntFondo, txtAyuda, null);
					}
                    
                    dlgBuscar.pack();
                    dlgBuscar.revalidate();

                });

                Container cntBotones = new Container(new GridLayout(1, 3));
                cntBotones.addAll(btnAyuda, btnCancel, btnOk);

                btnCancel.addActionListener(l -> {
                    dlgBuscar.dispose();
                });

                //En caso de que le des al botón de ok
                btnOk.addActionListener(l -> {
                    // Only a fully empty text is rejected. Spaces alone still start a search.
                    if (txtBuscar.getText().isEmpty()) {
                        Dialog.show("Información", "Escriba una palabra clave para buscar.", "Aceptar", null);
                    } else {
                        dlgBuscar.dispose();
                        buscarGlobal(txtBuscar.getText());
                    }
                });

                //Ensamblar todos los componentes
                Container cntSur = BorderLayout.south(cntBotones);

                dlgBuscar.addComponent(BorderLayout.SOUTH, cntSur);

                //Tamaño del dialogo y propiedades
                dlgBuscar.setDialogUIID("PopUpBuscar");
                // The dialog is packed to its content and anchored at the top of the screen.
                dlgBuscar.showPacked(BorderLayout.NORTH, true);
            });

        //Boton Suscribirse
        btnSuscribe.addActionListener(e -> {      
            Form fTienda = new Form("Tienda");
            fTienda.setUIID("nuevaInteraccion");
            fTienda.setLayout(new BorderLayout());
            // The store form opens and closes without any transition.
            fTienda.setTransitionInAnimator(CommonTransitions.createEmpty());
            fTienda.setTransitionOutAnimator(CommonTransitions.createEmpty());

            //Toolbar botones de los componentes
            Toolbar tbAtras = new Toolbar();
            fTienda.setToolbar(tbAtras);

            tbAtras.removeAll();

            Button btnBack = new Button();
            btnBack.setName("AtrasWeb");
            Button btnCerrar = new Button();
            btnCerrar.setName("CerrarForm");

            if (Display.getInstance().isTablet()) {
                btnBack.setUIID("ComandoAtrasTablet");
                btnCerrar.setUIID("ComandoNormalTablet");
            } else {
                btnBack.setUIID("ComandoAtras");
                btnCerrar.setUIID("ComandoNormal");
            }

            FontImage.setMaterialIcon(btnBack, FontImage.MATERIAL_ARROW_BACK);
            FontImage.setMaterialIcon(btnCerrar, FontImage.MATERIAL_CLOSE);
            // Back and close on the store form both return to Main and reopen the URL entry.
            Command cmdAtras = new Command(btnBack.getText(), btnBack.getIcon()) {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    showForm("Main", null);
                    introduceUrl(f);
                }
            };
            tbAtras.setBackCommand(cmdAtras);

            tbAtras.addComponent(BorderLayout.EAST, btnCerrar);

            Image logoTienda = fetchResourceFile().getImage("logo_pocprie.png");

            Label lblLogo = new Label(logoTienda);
            lblLogo.setUIID("LabelBasicoOscuro");
            tbAtras.setTitleComponent(lblLogo);
            
            Container cntTienda = new Container();
            cntTienda.setLayout(new BorderLayout());
            cntTienda.setUIID("ContPaddingBlanco");
            fTienda.addComponent(BorderLayout.CENTER, cntTienda);

            btnCerrar.addActionListener(evt -> {
            	showForm("Main", null);
            	introduceUrl(f);
            });

            fTienda.show();
        });

        return cntPanel;
    }
 
	private void buscarGlobal(String busqueda){
		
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
        FontImage.setMaterialIcon(botonExterno, '\ue879');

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
        	  
        	// The progress indicator is added on the next EDT cycle and removed when the page
        	// fires onLoad.
        	Display.getInstance().callSerially(() ->{
        		contenedorComandos.addComponent(ip);
        		f.revalidate();
        	});
        	  
        	browser.addWebEventListener("onLoad" ,e  ->{
        		contenedorComandos.removeComponent(ip);
        		contenedorComandos.revalidate();
        	});
            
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
	        check.versionActual(v -> {
	        	
	        	int versionPlay = v;
	        	
		        // The dialog only informs the user. Nothing here blocks the app when the remote
		        // number is higher.
		        if(versionPlay > versionInstalada[0]) {
		        	Dialog.show("Nueva Versión Disponible", "Debe descargar la versión más reciente de la App para poder usarla", "Ok", null);
				}
	        });
			
			// This is cleared after the first postMain, so the version check runs once per
			// StateMachine instance.
			checkVersion = false;
		}

    }

}
