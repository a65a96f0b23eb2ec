package userclasses;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.SelectionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;
import com.dorrovel.Publicacion;
import com.dorrovel.RegionImagen;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {
    String currentForm;
    int prefixRevista;
    Hashtable<Object, ArrayList<Object>> tablaMarcadores;
    Boolean dlgIsShowing;
    String[][] strMeta;
    private Publicacion publi;
    private String indicePublicacion;
    String indiceSinSeparador;
    Hashtable<Integer,String> hashPortadaOculta;
    boolean previewOn;
    private String dispositivoAlt;
    private String dispositivoDefecto;
    private List<String> dispositivosAltLista;
    int numeroNoticia;
    int noticiaOculta;
    ArrayList<Integer> listaNumeroNoticia;
    private ArrayList<Integer> reportajesCarrusel;
    private ArrayList<Integer> reportajesIndice;
    ArrayList<Integer> listaNone;
    ArrayList<Integer> listaFlip;
    ArrayList<Integer> listaFade;
    ArrayList<Integer> listadownSlide;
    ArrayList<Integer> listaupSlide;
    ArrayList<Integer> listaleftSlide;
    ArrayList<Integer> listarightSlide;
    Boolean portadaTitulares;
    Boolean actualizaPaginas;
    Boolean grantAnimation;
    private Boolean comprobandoRed;
    Boolean BarraMostrada;
    int numeroReportajes;
    private Boolean internetActivo;
    private String baseUrl;
    private String raizUrl;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;
    private Hashtable<Integer, Integer> listaPrefix;
    Hashtable<Integer, Media> listaVideos;
    ArrayList<String> videosDescargando;
    private Boolean vieneDeMain;
    private boolean vienedeInferior;
    private static int controlPagina;
    int scrollBarra;
    private int anchoPaginaRevista;
    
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
        
        if(numeroNoticia > numeroReportajes){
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
            Image libre = FontImage.createMaterial('\ue54b',s);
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
                    }else{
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
            f.addOrientationListener(e ->  {   
                refreshNoticias(f,false);
                // Flips vieneDeMain on each rotation, so a later beforePubli may or may not
                // trigger a refresh depending on how many rotations happened.
                vieneDeMain = !vieneDeMain; 
                if(!listaVideos.isEmpty()){
                    Enumeration <Media> media = listaVideos.elements();
                    while(media.hasMoreElements()){
                        Media video = media.nextElement();
                        if(video != null){
                            video.pause();
                        }
                    }
                }
            });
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
        SelectionListener seleccion = (int oldSelected, int newSelected)->{
            //No hay cambio
            if(newSelected == controlPagina){
                return;
            }
            controlPagina = newSelected;
            numeroNoticia = newSelected;
            if(!previewOn && !portadaOculta){
                int indicePublicacionLocal = (publi == null ? 0 : publi.getIndice());
                Preferences.set("paginaComienza",indicePublicacionLocal+"_"+prefixRevista+"_"+listaNumeroNoticia.get(newSelected));
            }
            controlaVideos();
            //Cargamos las páginas vecinas que aún estén vacías
            for(int indice=newSelected-1;indice<=newSelected+1;indice++){
                if(indice<0 || indice>=tabPaginas.getTabCount()){
                    continue;
                }
                Container contFake = (Container) tabPaginas.getTabComponentAt(indice);
                if(contFake.getComponentCount() == 0){
                    // Tab 0 holds the cover only when it is shown. Otherwise it is an ordinary
                    // page.
                    if(indice == 0 && !portadaOculta){
                        contFake.add(BorderLayout.CENTER,creaPortada(f,prefixRevista,tabPaginas,listaNavegadores));
                    }else{
                        contFake.add(BorderLayout.CENTER,creaPagina(f,prefixRevista,listaNumeroNoticia.get(indice),tabPaginas,listaNavegadores));
                    }
                }
            }
            tabPaginas.revalidate();
        };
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
        String raizHomeLocalCopia = raizHomeLocal;
        String raizUrlLocalCopia = raizUrlLocal;
        Command Marcador = new Command("") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Guards against a second tap while a bookmark is being saved.
                if(dlgIsShowing){
                    return;
                }
                dlgIsShowing = true;
                int indicePagina = listaNumeroNoticia.get(tabPaginas.getSelectedIndex());
                if(tablaMarcadores == null){
                    tablaMarcadores = new Hashtable<Object, ArrayList<Object>>();
                }
                //Guardamos la página visible como marcador
                Object Id = Long.valueOf(System.currentTimeMillis());
                // The order of the fields is fixed: id, publication, prefix, label, page index,
                // local folder and remote root. Readers of the stored table depend on this order.
                ArrayList<Object> elementos = new ArrayList<Object>();
                elementos.add(Id);
                elementos.add(indicePublicacion);
                elementos.add(prefixRevista);
                // The label is one-based, so page index 3 is shown as "Página 4".
                elementos.add("Página "+(indicePagina+1));
                elementos.add(String.valueOf(indicePagina));
                elementos.add(raizHomeLocalCopia+prefixRevista+"_revista"+'/');
                elementos.add(raizUrlLocalCopia);
                tablaMarcadores.put(Id, elementos);
                // The whole table is rewritten under the same key that beforePubli reads, scoped
                // by language and publication.
                Storage.getInstance().writeObject(cadenaIdioma+"marcadores"+indiceSinSeparador,tablaMarcadores);
                setIcon(patronGrande);
                f.setBackCommand(Libreria);
                dlgIsShowing = false;
            }
        };
        return Marcador;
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
        findContainerLayer(f).getAnimationManager().flushAnimation(()-> {
            if(f.getToolbar() != null){
                f.getToolbar().setHidden(true);
            }
            BarraMostrada = false;
            tabPaginas.revalidate();
        });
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

        // These are single-element arrays so that the anonymous Label and the lambda can read and
        // update them.
        Integer [] scrollCount = {0};
        Image [] imagenPortadaLocal = {imagenPortada};
        String raizHomeLocal = raizHome;
        if(dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))){
            raizHomeLocal = baseHome+cadenaIdioma+'/'+dispositivoAlt+'/';
        }
        String raizHomeLocalCopia = raizHomeLocal;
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
        RegionImagen[] regionesImagenLocal = regionesImagen;
        int anchoImagenOrigen = imagenPortadaLocal[0].getWidth();
        int altoImagenorigen = imagenPortadaLocal[0].getHeight();
        // This is the cover height scaled to the display width with the aspect ratio kept. An
        // image of 600x900 on a 400-wide display gives 600.
        int altoimagenDispositivo = (Display.getInstance().getDisplayWidth()*altoImagenorigen)/anchoImagenOrigen;
        // In landscape the scaled height is used, so the cover can extend below the screen. In
        // portrait it fills the display height.
        int altoDispositivo = (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight() ? altoimagenDispositivo : Display.getInstance().getDisplayHeight());
        
        Label imgVista = new  Label(){ 
            @Override
            protected void paintBackground(Graphics g) {
                int alturaAux = getY();
                int posX = getX();
                if(portadaTitulares){
                    try{
                        g.drawImage(imagenPortadaLocal[0], posX, alturaAux,imagenPortadaLocal[0].getWidth(),altoDispositivo);
                    }catch(NullPointerException e){
                        //regeneramos la portada
                        portadaTitulares = false;
                        findContainer(f).revalidate();
                    }
                }else{
                    g.drawImage(imagenPortadaLocal[0], posX, alturaAux,imagenPortadaLocal[0].getWidth(),altoDispositivo);
                }
                if(regionesImagenLocal != null){
                    g.setColor(0xF61751);                    
                    // Only the first region is outlined, shifted down by the drawn cover height.
                    int xSizeRegion = regionesImagenLocal[0].getAnchoInicio();
                    int ySizeRegion = regionesImagenLocal[0].getAltoInicio();
                    int wSizeRegion = regionesImagenLocal[0].getAnchoFinal();
                    int hSizeRegion = regionesImagenLocal[0].getAltoFinal();
                    g.drawRoundRect(xSizeRegion, ySizeRegion+altoDispositivo, wSizeRegion,hSizeRegion, 1, 1);                    
                }
            }
        };
        imgVista.setUIID("VistaImagen");

        //Contamos los desplazamientos del contenedor de la portada
        contenedorPortada.addScrollListener((int scrollX, int scrollY, int dx, int dy) -> {
            scrollCount[0]++;
        });
        return imgVista;
    }

}
