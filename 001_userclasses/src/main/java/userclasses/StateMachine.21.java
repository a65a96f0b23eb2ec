package userclasses;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.SpanLabel;
import com.codename1.components.ToastBar;
import com.codename1.ext.filechooser.FileChooser;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.ComboBox;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextField;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.util.StringUtil;
import com.dorrovel.CheckVersion;
import com.dorrovel.Publicacion;

import generated.StateMachineBase;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The main controller class of the application. All actions are implemented here.
 *
 */
public class StateMachine extends StateMachineBase {
    private String direccionWeb;

    Hashtable tablaPosiciones;
    Hashtable<Object,ArrayList<Object>> tablaMarcadores;
    Boolean nuevasRevistas;

    //Tamaño de la librería dependiendo de la orientación
    private int numero;
    private int posicionLibreria; //Para recordar cual era la última sección de librería en que se estuvo
    private String[][] strPublicaciones;
    private Publicacion publi;
    private String indicePublicacion;
    String indiceSinSeparador;

    //Boolean que almacena si se puede abrir el libro o está descargándose
    ArrayList<Boolean> librosDescargados;

    //Indices de las revistas que se encontraban en el XML para poder borrar las que ya no están.
    private ArrayList<Integer> indicesPresentes;

    //Indice de revistas que son más recientes que la fecha almacenada en preferencia del último acceso
    private ArrayList<Integer> librosNuevos;

    //Orden en que se mostrarán las ediciones de la revista en la tab librería
    List<String>ordenRevistas;

    //Array list con los indices del objeto tablaMarcadores almacenado previamente o rellenado por defecto, para cada revista
    ArrayList<Integer> listaNone;
    ArrayList<Integer> listaFlip;
    ArrayList<Integer> listaFade;
    ArrayList<Integer> listadownSlide;
    ArrayList<Integer> listaupSlide;
    ArrayList<Integer> listaleftSlide;
    ArrayList<Integer> listarightSlide;

    //Variables de comprobación de la conexión a Internet
    private Boolean comprobandoRed;
    private Boolean internetActivo;

    //Raíces de los archivos de localización
    String urlWeb;
    private String baseUrl;
    private String raizUrl;
    private String raizUrlOrden;
    private String baseFile;
    private String raizFile;
    private String raizFileOrden;
    Boolean isPortrait;

    String raizHome;
    private String baseHome;
    static String cadenaIdioma;

    //Variables para gestionar los diversos dispositivos previstos
    private ArrayList<String> dispositivosPrevistos;
    private String dispositivoPrevistoSelec;
    private int indexDispositivo;

    
    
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
            navegaHome.addWebEventListener("onLoad", evt1->{
                //Si el último componente no es la rueda de progreso, no hacemos nada
                removeProgressOnLoad(contNavega, ip, f, evt1);
                });
        }
    }

    static void removeProgressOnLoad(Container contNavega, InfiniteProgress ip, Form f, ActionEvent evt1) {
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
        FontImage.setMaterialIcon(botonLibreria, '\ue8cc');
        FontImage.setMaterialIcon(botonDescargadas, '\ue865');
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
          if (Dialog.show("Reset contenido", "Esta acción reseteará todos los contenidos", 5, FontImage.createMaterial('\ue002', "ComandoAtras", 4.0f), "Resetear", "Cancelar")==true) {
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

}
