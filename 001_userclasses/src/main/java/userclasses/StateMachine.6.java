package userclasses;
import com.codename1.components.InfiniteProgress;
import com.codename1.io.CSVParser;
import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.media.Media;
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
import com.codename1.ui.TextField;
import com.codename1.ui.Toolbar;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.util.CaseInsensitiveOrder;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.cynodex.connectivity.Connectivity;

public class StateMachine extends StateMachineBase {

    int prefixRevista;

    Hashtable tablaPosiciones;

    private ArrayList<Integer> contenedoresDescargando;

    private Dialog dlgPrevio;

    String[][] strMeta;

    private String indicePublicacion;

    String indiceSinSeparador;

    private ArrayList<String> urlsDescargando;

    Hashtable<Integer, String> hashPortadaOculta;

    private String dispositivoAlt;

    private List<String> dispositivosAltLista;

    int numeroNoticia;
    int noticiaOculta;

    Hashtable<Integer, Boolean> buscaNuevoCarrusel;
    private Hashtable<Integer, Boolean> permiteCarrusel;
    ArrayList<Integer> seccionesPersonalizar;
    private int posicionPestPersona;
    Boolean primeraEjecucionAbsoluta;
    ArrayList<Integer> primeraEjecucion;
    Boolean grantAnimation;
    Boolean grantAnimationAnima;
    private Boolean comprobandoRed;
    Boolean BarraMostrada;

    private Boolean internetActivo;
    private String baseUrl, raizUrl, baseFile, raizFile;

    static String cadenaIdioma;
    int bolOientacionGlobal;
    private ArrayList<Integer> indexEncontradosGlobal;
    private Hashtable<Integer, Integer> listaPrefix;
    Hashtable<Integer, Media> listaVideos;
    int scrollBarra;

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
        // For publications in dispositivosAltLista the local root is built by string
        // concatenation, which is never null, so they always take the local-copy branch below.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // A null raizFile means there is no local copy: the metadata is downloaded to Storage and
        // the publication opens in the callback.
        if (raizFileLocal == null) {
            // Sin copia local: se descarga el metadata y se abre al terminar
            Util.downloadUrlToStorageInBackground(raizUrlLocal + prefixRevista + "_revista/metadata.csv",
                    cadenaIdioma + prefixRevista + "metadata" + indiceSinSeparador, e -> {
                        if (dlgPrevio != null) {
                            dlgPrevio.dispose();
                        }
                        numeroNoticia = noticiaLocal;
                        seccionesMetadata(null, 1, prefixRevista);
                        // If the position from tablaPosiciones is outside librosDescargados, the
                        // downloaded flag is simply not set.
                        try {
                            librosDescargados.set((Integer) tablaPosiciones.get(prefixRevista), true);
                        } catch (IndexOutOfBoundsException ex) {
                        }
                        showForm("Publi", null);
                    });
        } else {
            copiaFile(raizFileLocal + prefixRevista + "_revista" + '/' + "metadata.csv",
                    cadenaIdioma + prefixRevista + "metadata" + indiceSinSeparador, 0, false);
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
            raizHomeLocal = baseHome + cadenaIdioma + '/' + dispositivoAlt + '/';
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
                // While this probe runs, compruebaRed returns true at once and beforeListaNoticias
                // starts no second probe.
                comprobandoRed = true;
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
                comprobandoRed = false;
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
            if (!mensajeInternet()) {
                return false;
            } else {
                compruebaRed(f, movil);
            }
        } else {
            // With movil true, a mobile connection needs user confirmation and the dialog answer
            // becomes the result.
            if (movil && tipoConexion().equals("mobile")) {
                detecInternet = false;
                return mensajeMovil();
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
    
    String currentForm;

    @Override
    protected void beforeListaNoticias(Form f) {
        //Se prepara el transition out
        f.setTransitionOutAnimator(CommonTransitions.createUncover(1, true, 350));
        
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
    String[] Secciones;
    
     int componentesTotales;
     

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
            bordeProgess.setCenterBehavior(2);
            Container contProgress = new Container(bordeProgess);
            contProgress.addComponent(BorderLayout.CENTER, new InfiniteProgress());
            findContainer(f).addComponent(contProgress);
            f.revalidate();
            // When the user cancels or declines mobile data, navigation goes back to Main.
            if (!compruebaRed(f, true)) {
                showForm("Main", f.getBackCommand());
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
        f.addOrientationListener(evt -> {
            actualizaPantallaReportajes(f);
            f.revalidate();
        });

        findTabs1(f).addSelectionListener((int oldSelectedIndex, int newSelectedIndex) -> {
            posicionPestPersona = newSelectedIndex;
            f.revalidate();
        });
        // Restores the last tab selected in findTabs1, tracked by the listener above.
        findTabs1(f).setSelectedIndex(posicionPestPersona);
    }

    private int seccionesMetadata(Form f, int numeroLista, int prefixRevistaLocal) {
        // Secciones is reset first and stays empty when the sections entry is missing or cannot be
        // read.
        Secciones = new String[]{};
        
        String raizHomeLocal = raizHome;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))){
            raizHomeLocal = baseHome + cadenaIdioma + '/' + dispositivoAlt + '/';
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

    boolean previewOn;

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
                f.setTransitionOutAnimator(CommonTransitions.createUncover(1, false, 350));
                showForm("Publi", f.getBackCommand());
            }
        };
        
        Button btnInicio = new Button();
        btnInicio.setUIID("ComandoAtras");        
        Image back = FontImage.createMaterial('\ue5c7', btnInicio.getUnselectedStyle(), 4f);
        Revista.setIcon(back);
        btnInicio.setCommand(Revista);

        Button btnOpciones = new Button(opciones);
        btnOpciones.setUIID("botonOpciones");
        Container containerBarra = new Container(new BorderLayout());

        btnOpciones.addActionListener(e -> {
            comandosLista.openSideMenu();
        });

        containerBarra.addComponent(BorderLayout.WEST, btnInicio);
        containerBarra.addComponent(BorderLayout.EAST, btnOpciones);

        // The same command serves as the on-screen back button and the form's back command, so
        // both follow the same path.
        f.setBackCommand(Revista);
        return containerBarra;

    }

    private void accionBusca(final Form f, TextField txtBusca, final Toolbar comandosLista) {
        Display.getInstance().scheduleBackgroundTask(() -> {
            // An empty search does nothing.
            if (txtBusca.getText().length() == 0) {
                return;
            }
            // UI changes are posted to the EDT because this block runs on a background thread.
            Display.getInstance().callSerially(() -> {
                findTabs3(f).setSelectedIndex(1, false);
                comandosLista.setTitleComponent(getBarraSeccion(f, findContainer17(f), "Búsqueda", true));
                creaGuiNoticias(new String[]{"Búsqueda"}, findContainer17(f), false, indexEncontradosGlobal, false);
                f.revalidate();
            });
        });
    }

    private Boolean containsIgonoreCase(ArrayList<String> lista, String texto) {
        for (String str : lista) {
            if (str.equalsIgnoreCase(texto)) {
                return true;
            }
        }
        return false;
    }

    List<String> ordenRevistas;
    ArrayList<Boolean> librosDescargados;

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

	private String baseHome;
    String raizHome;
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
}
