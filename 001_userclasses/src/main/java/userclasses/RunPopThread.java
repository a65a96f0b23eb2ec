/*
 * Runs on its own thread: sleeps for tiempoRetraso[0] milliseconds, then queues onto the EDT, in
 * this order, the page's animations, sounds, local videos, pictures and web pop-ups, each group
 * only when its list or array is non-empty. The constructor stores every input in a final field,
 * and run reads those same list objects when it executes. The video, picture and web groups split
 * '+'-separated entry strings and hand the pieces to the state machine's abrePopVideo, abrePopPics
 * and abrePopWeb. Each queued group ends by turning page swiping back on.
 */
package userclasses;

import com.codename1.io.FileSystemStorage;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.media.MediaManager;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.util.regex.RE;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Waits the configured delay and then starts the page's animations, sounds,
 * local videos, pictures and web pop-ups on the EDT.
 */
class RunPopThread extends Thread {

    final StateMachine stateMachine;

    
        
    /**
     * Only element 0 is read, as the number of milliseconds run sleeps before queuing anything.
     */
    final int[] tiempoRetraso;

    
        
    final ComponentAnimation[] arrayAnimaciones;

    
        
    final Label ImagenPubli;

    
        
    final ArrayList listaPopParche;

    
        
    final Tabs tabPaginas;

    
        
    final ArrayList listaSonidos;

    
        
    final ArrayList listaVideosLocal;

    
        
    /**
     * Root of local content; run builds paths as this root, then prefixRevistaLocal, then
     * "_revista/", then the indiceNoticia folder.
     */
    final String raizHomeLocalCopia;

    
        
    final int prefixRevistaLocal;

    
        
    final int indiceNoticia;

    
        
    final Form f;

    
        
    /**
     * Passed unchanged, together with altoImagenOriginal and imagenY, to every abrePopVideo,
     * abrePopPics and abrePopWeb call.
     */
    final int altoImagenDispositivo;

    
        
    final int altoImagenOriginal;

    
        
    final int imagenY;

    
        
    final ArrayList listaPics;

    
        
    final ArrayList listaPop;

    
        
    final ArrayList listaWeb;

    
        
    /**
     * The same table goes to abrePopWeb for every web entry.
     */
    final Hashtable listaNavegadores;

    RunPopThread(StateMachine stateMachine, int[] tiempoRetraso, ComponentAnimation[] arrayAnimaciones,
            Label ImagenPubli, ArrayList listaPopParche, Tabs tabPaginas, ArrayList listaSonidos,
            ArrayList listaVideosLocal, String raizHomeLocalCopia, int prefixRevistaLocal, int indiceNoticia, Form f,
            int altoImagenDispositivo, int altoImagenOriginal, int imagenY, ArrayList listaPics, ArrayList listaPop,
            ArrayList listaWeb, Hashtable listaNavegadores) {
        this.stateMachine = stateMachine;
        this.tiempoRetraso = tiempoRetraso;
        this.arrayAnimaciones = arrayAnimaciones;
        this.ImagenPubli = ImagenPubli;
        this.listaPopParche = listaPopParche;
        this.tabPaginas = tabPaginas;
        this.listaSonidos = listaSonidos;
        this.listaVideosLocal = listaVideosLocal;
        this.raizHomeLocalCopia = raizHomeLocalCopia;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.indiceNoticia = indiceNoticia;
        this.f = f;
        this.altoImagenDispositivo = altoImagenDispositivo;
        this.altoImagenOriginal = altoImagenOriginal;
        this.imagenY = imagenY;
        this.listaPics = listaPics;
        this.listaPop = listaPop;
        this.listaWeb = listaWeb;
        this.listaNavegadores = listaNavegadores;
    }

    
            
    public void run(){
         
              // An interrupt is swallowed: the sleep just ends early and the groups below are
              // still queued.
              try {Thread.sleep(tiempoRetraso[0]);} 
              
              catch (InterruptedException ex) {
              }
            
              // Each callSerially posts its group to the EDT, so the groups run there in the order
              // they are queued here.
              if(arrayAnimaciones.length>0) 
              {
                 Display.getInstance().callSerially(LanzaAnimacionesRunnable.create(arrayAnimaciones, ImagenPubli, listaPopParche, tabPaginas));              
              } 
            
              if(listaSonidos.size()>0) 
              {
                  Display.getInstance().callSerially(ReproduceSonidosRunnable.create(listaSonidos,tabPaginas));              
              } 
              
              if(listaVideosLocal.size()>0)
                {
            
                
                //si hay lista de videos!! pasamos
                Display.getInstance().callSerially(() -> {
                for (String enlaces : (ArrayList<String>)listaVideosLocal) {      
                    
                    // Entries with fewer than three '+' parts are skipped; only part 0, the file
                    // name, and part 1, the window coordinates, are used.
                    if(Util.split(enlaces, "+").length<3) continue;
                    String enlace = Util.split(enlaces, "+")[0];
                    String coordenadasVentana = Util.split(enlaces, "+")[1];
                    
                    // Example: root "r/", prefix 7, index 3 and file "a.mp4" give
                    // "r/7_revista/3/a.mp4".
                    String rutaVideo = raizHomeLocalCopia + prefixRevistaLocal + "_revista" + "/" + indiceNoticia + "/" + enlace;
                    // An '@' anywhere in the entry, not only in the file name, turns looping on.
                    Boolean loop = (enlaces.indexOf("@")>-1);
                    stateMachine.abrePopVideo (f, indiceNoticia, rutaVideo, coordenadasVentana, ImagenPubli.getParent(), 
                                        altoImagenDispositivo, altoImagenOriginal, imagenY, true, new Boolean[]{false}, loop);
                    
                   }
                
                //reactivamos el deslizamiento de páginas
                tabPaginas.setSwipeActivated(true);
                
                });
                                                                            
                
                }//final de ver si hay videos que cargar
            
                
            
                if (listaPics.size()>0) 
                 {
                     Display.getInstance().callSerially(() -> {
                        for (String picActual :  (ArrayList<String>)listaPics){
                            // Entries whose coordinates part equals "0,0-_0,0" are skipped;
                            // abrePopPics receives the whole entry string, not just its
                            // coordinates.
                            String coordenadasVentana = Util.split(picActual, "+")[1];
                            if(coordenadasVentana.equals("0,0-_0,0")) continue;
                            stateMachine.abrePopPics(indiceNoticia, picActual,ImagenPubli.getParent(), altoImagenDispositivo, altoImagenOriginal, imagenY, listaPop, true);
                        }
                        tabPaginas.setSwipeActivated(true);
                     }); 
                 }
            
            if(listaWeb.size()>0)
            {
            //si hay lista de web!! pasamos
                CN.callSerially(() -> {
                  for (String webActual : (ArrayList<String>)listaWeb) {
                    if(Util.split(webActual, "+").length<3) continue;
                    String coordenadasVentana =Util.split(webActual, "+")[1];
                    // Entries with digits followed by "_html_" and later ".zip" are treated as
                    // local HTML packages and resolved to an index.html under the page folder.
                    if (new RE(".*[0-9]+_html_.*\\.zip.*").match(webActual)){
                        String raizHtml= raizHomeLocalCopia + prefixRevistaLocal + "_revista" + "/" + indiceNoticia;
                        webActual = Util.split(webActual, "+")[0];
                        // Example: first part "12_html_x.zip" gives directory "12_html_x" and the
                        // path raizHtml + "/12_html_x/index.html".
                        String directorio= webActual.substring(0,webActual.lastIndexOf('.'));
                        webActual = raizHtml + "/" + directorio + "/index.html";
                        stateMachine.abrePopWeb(f, indiceNoticia, webActual, coordenadasVentana, ImagenPubli.getParent(), 
                                                    altoImagenDispositivo, altoImagenOriginal, imagenY, listaNavegadores, true, true );
                    }else{
                        // Any other entry passes its first part as is, with the last flag false
                        // where the package branch passes true.
                        webActual = Util.split(webActual, "+")[0];
                        stateMachine.abrePopWeb(f, indiceNoticia, webActual, coordenadasVentana, ImagenPubli.getParent(), 
                                                    altoImagenDispositivo, altoImagenOriginal, imagenY, listaNavegadores, true, false );                      
                      }
                   }
                  tabPaginas.setSwipeActivated(true);
                  });
               }
            

            } //final thread.run()

    // Plays the page's sounds, then re-enables page swiping.
    static void reproduceSonidos(ArrayList listaSonidos, Tabs tabPaginas) {
        // Each path is opened from FileSystemStorage as MPEG audio; an IOException for one file is
        // ignored, so the remaining files are still tried.
        for (String sonido : (ArrayList<String>) listaSonidos) {
            try {
                Media m = MediaManager.createMedia(FileSystemStorage.getInstance().openInputStream(sonido),
                        "audio/mpeg");
                m.prepare();
                m.play();
            } catch (IOException ex) {}
        }
        tabPaginas.setSwipeActivated(true);
    }

    // Starts the page's animations, then re-enables page swiping.
    static void lanzaAnimaciones(ComponentAnimation[] arrayAnimaciones, Label ImagenPubli, ArrayList listaPopParche,
            Tabs tabPaginas) {
        // All animations are combined into one, which is registered with the page image's parent
        // container.
        ComponentAnimation animacionCombinada = ComponentAnimation.compoundAnimation(arrayAnimaciones);
        ImagenPubli.getParent().getAnimationManager().addAnimation(animacionCombinada);
        // Every patch container still inside the image's parent is removed, and the parent is
        // revalidated after each removal.
        for (Container contenedorPopParche : (ArrayList<Container>) listaPopParche) {
            if (ImagenPubli.getParent().contains(contenedorPopParche)) {
                ImagenPubli.getParent().removeComponent(contenedorPopParche);
                ImagenPubli.getParent().revalidate();
            }
        }
        tabPaginas.setSwipeActivated(true);
    }
} //FINAL!
