package userclasses;
import com.codename1.components.ShareButton;
import com.codename1.io.FileSystemStorage;
import com.codename1.media.Media;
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
import com.codename1.ui.Tabs;
import com.codename1.ui.URLImage;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.util.UITimer;

import generated.StateMachineBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase
{
    private String nombreApp,indicePublicacion;
    int prefixRevista;
    String[][] strMeta;
    Hashtable<Integer,String> hashPortadaOculta;
    boolean previewOn;
    
    private String dispositivoAlt;
    private List<String> dispositivosAltLista;
    String [] Secciones;
    int numeroNoticia;
    ArrayList<Integer> listaNumeroNoticia;
    Boolean BarraMostrada;
    ShareButton comparte;
    

    private String baseUrl, raizUrl;
    private String baseFile, raizFile;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;
    Hashtable<Integer, Media> listaVideos;
    int cambiaOientacion;
    
    int scrollBarra;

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
            raizHomeLocal = baseHome+cadenaIdioma+'/'+ dispositivoAlt +'/';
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
        
        Image libre = FontImage.createMaterial('\ue54b', s);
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
        
        Image back = FontImage.createMaterial('\ue8ef', s);
        Indice.setIcon(back);
        Command Marcador = creaMarcadores(f,Libreria,tabPaginas);
        
        Image imgMarcador = FontImage.createMaterial('\ue867', s);
        if (Display.getInstance().isTablet())
                imgMarcador=FontImage.createMaterial('\ue867', s, 5);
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
        // -1 selects the cover. For example, with root "r/", prefix 3, article 2 and page 1, the
        // path is "r/3_revista/2/IMGP1.png".
        if(indiceNoticia != -1)
            rutaPagina= raizHomeLocal+prefixRevistaLocal+"_revista"+'/'+indiceNoticia+'/'+"IMGP"+(pagina)+".png";
        else rutaPagina= raizHomeLocal+prefixRevistaLocal+"_revista"+'/'+"portada"+'/'+"portada.png";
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
        UITimer t = new UITimer(() ->
        {
            ContainerBotonesEast.setHidden(true);
            if(!previewOn)
                ContainerBotonesEast.setVisible(false);
            ContainerBotonesEast.getParent().setHidden(true);
            if(!previewOn)
                ContainerBotonesEast.getParent().setVisible(false);
            
            tabPaginas.setSwipeActivated(true); 
            Container dummy = new Container();
            findContainerLayer(f).addComponent( dummy);
            ComponentAnimation conmpAniPagina = findContainerLayer(f).createReplaceTransition(contenedorBarra, dummy,
              CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 200));
            Container dummyDos = new Container();
            findContainerLayer(f).addComponent( dummyDos);
            ComponentAnimation conmpAniBarraInferior = findContainerLayer(f).createReplaceTransition(contBarraInferior,dummyDos,
              CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 200));
            
            f.forceRevalidate();
            ComponentAnimation barras = ComponentAnimation.compoundAnimation(conmpAniPagina,conmpAniBarraInferior);
            findContainerLayer(f).getAnimationManager().addAnimation(barras);
            
        
       
        });
         // This is a one-shot hide after 8000 ms, tied to form f. Scrolling the strip cancels it
         // and schedules it again.
         t.schedule(8000,false, f);

        Container contLayerBarra = new Container(new LayeredLayout());
        contLayerBarra.setUIID("TitleArea");
        contBarraInferior.add(BorderLayout.SOUTH,contLayerBarra);
        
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
        Container barraInferior = getBarraInferior(f,t,tabPaginas,portadaOculta);
        contLayerBarra.add(barraInferior);

        
    }
    
    
    private Container getBarraInferior(Form f,UITimer t,Tabs tabPaginas,boolean portadaOculta){
        String raizHomeLocal=raizHome, raizFileLocal=raizFile,raizUrlLocal=raizUrl;
        if(dispositivosAltLista.contains(String.valueOf(prefixRevista))){
            raizHomeLocal = baseHome+cadenaIdioma+'/'+ indicePublicacion + dispositivoAlt +'/';
            raizFileLocal = baseFile+indicePublicacion+ dispositivoAlt+'/';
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
                    copiaFile(urlImagen,imagenPath,1,false); 
                    btnMini.getAllStyles().setBgImage(cargaImagen(imagenPath));
                }
                barraInferior.add(btnMini);
               
                
                
                                    
                if(listaNumeroNoticia.get(numeroLista).compareTo(listaNumeroNoticia.get(numeroNoticia))==0)
                    visible=btnMini;
                // visibleBarra always ends up as the last thumbnail. visible is the one for
                // numeroNoticia.
                visibleBarra = btnMini;
                int numeroListaLocal = listaNumeroNoticia.get(numeroLista);
                btnMini.addActionListener(evt -> {
                        try{
                            comparte.getParent().removeAll();
                        }catch(NullPointerException npex){}
                        // A hidden cover opens the article list. Any other thumbnail stores its
                        // article number minus one and opens "Titulo".
                        if(portadaOculta && numeroListaLocal == 0){
                            numeroNoticia = 0;
                            showForm("ListaNoticias", f.getBackCommand()); 
                            return;
                        }
                        numeroNoticia = numeroListaLocal-1;
                        BarraMostrada = false;
                        showForm("Titulo", f.getBackCommand());  
                    });


                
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
            Display.getInstance().callSerially(() ->{
                    barraInferior.scrollComponentToVisible(visibleBarraLocal);
                    titulo[0]=true; 
            });   
        }       
     
        // Remembers the last title shown, so the label is revalidated only when the title changes.
        final String[] tituloReporScrollCopia= {""};
        barraInferior.addScrollListener((scrollX, scrollY, oldscrollX, oldscrollY) -> {
            // Scroll events from the initial positioning are ignored.
            if(!titulo[0]){
                return;
            }
            // Mientras se desplaza la barra se reinicia el temporizador que la oculta
            t.cancel();
            t.schedule(8000,false,f);
            tabPaginas.setSwipeActivated(false);

            // Busca la miniatura que queda en el centro de la barra
            for(int i=0;i<barraInferior.getComponentCount();i++){
                Component componente = barraInferior.getComponentAt(i);
                if(!(componente instanceof Button) || !componente.isVisible())
                    continue;
                int posicion = componente.getX();
                // A thumbnail counts as centred when its x lies within [scrollX+espacioInicial,
                // scrollX+espacioFinal]. Only the first such button is taken.
                if(posicion < scrollX+espacioInicial || posicion > scrollX+espacioFinal)
                    continue;
                valorGrid[0]=i;
                // Index 1 is the cover, titled nombreApp unless the cover is hidden. Article n
                // takes its title from row n-1 of strMeta, column 1.
                String tituloRepor= (i>1 || portadaOculta)?
                        strMeta[listaNumeroNoticia.get(i-1)-1][1]:nombreApp;
                if(tituloReporScrollCopia[0].compareTo(tituloRepor)!=0){
                    lblTitulo.setText(tituloRepor);
                    tituloReporScrollCopia[0]=tituloRepor;
                    contTitulo.revalidate();
                }
                break;
            }
        });
        
        return barraCompleta;

    }
    
}
