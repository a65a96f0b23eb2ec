package userclasses;
import com.codename1.components.InteractionDialog;
import com.codename1.components.MediaPlayer;
import com.codename1.components.SpanLabel;
import com.codename1.components.ToastBar;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextField;
import com.codename1.ui.Toolbar;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.list.DefaultListModel;
import com.dorrovel.Publicacion;
import com.dorrovel.Yae;

import generated.StateMachineBase;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

//-- DON'T EDIT ABOVE THIS LINE --
@SuppressWarnings("all")
public class StateMachine extends StateMachineBase {
        
        int prefixRevista;
        Hashtable<Object,ArrayList<Object>> tablaMarcadores= new Hashtable<>();
        InteractionDialog dlgMarcadores;
        Boolean dlgIsShowing;
        String[][] strMeta;
        private Publicacion publi;
        String indiceSinSeparador;
        boolean previewOn;
        String[] Secciones;
        int numeroNoticia;
        ArrayList<Integer> listaNumeroNoticia;
        ArrayList<Integer> seccionesPersonalizar;
        Boolean portadaTitulares;
        
        private Boolean actualizaCarrusel;
       
        Boolean grantAnimation;
        Boolean grantAnimationAnima;

        Boolean BarraMostrada;
        int numeroReportajes;
        Boolean paginaPasada;
        Boolean isPortrait;

        static String cadenaIdioma;
        int scrollGlobalPop;
        int bolOientacionGlobal;
        private Hashtable<Integer,Integer> listaPrefix;

        Hashtable<Integer,Media> listaVideos= new Hashtable<>();
        private boolean vienedeInferior;
        int cambiaOientacion;
        private static int controlPagina;
        int scrollBarra;

        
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
                        Container contenedorWeb =(Container)webElimina.getParent();
                        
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
                 BrowserComponent webNueva = new BrowserComponent() {
                    {
                        // The new browser keeps the old one's navigation callback.
                        setBrowserNavigationCallback(webElimina.getBrowserNavigationCallback());
                    }
                };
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
                    machine.cambiaOientacion = machine.numeroNoticia;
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

       

        static void addSection(StateMachine machine, int yCopia, Form f, Container contAdd,Container containerExplica,Container contClose,SpanLabel labelInfo, ActionEvent evt) {
             // grantAnimation stops a second add or remove from starting while this one runs. It
             // is set back to true at the end.
             if (machine.grantAnimation==false){
                 return;
            } else {
                machine.grantAnimation=false;
            }
           
            int y1= yCopia;
            int posicion; //posición en findi11
            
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
                bordeExplica.setCenterBehavior(2);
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

        static void removeSection(StateMachine machine, int yCopia, Form f,SpanLabel labelInfo,Container contClose,Container contAdd, ActionEvent evt) {
            if (machine.grantAnimation==false){
                return;
            } else {
                machine.grantAnimation=false;
            }
           
            int y1=yCopia;
            int posicion=0; //posición en findi11
            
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
}
