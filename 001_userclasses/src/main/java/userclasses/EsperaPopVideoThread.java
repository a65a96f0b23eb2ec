/*
 * Runs on its own thread and polls StateMachine.videosDescargando every 100 ms for this news
 * index. The poll continues only while the view still holds the video block or the waiting
 * container, so it also ends once both are gone. The thread then posts work to the EDT through
 * callSerially. There it removes the placeholder that fits the mode: the waiting container when
 * auto is set, the block otherwise. Only if that placeholder was still present does it call
 * addVideo with the values fixed in the constructor.
 */
package userclasses;

import com.codename1.components.MediaPlayer;
import com.codename1.media.Media;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

/**
 * Waits while the video is still downloading and then swaps the placeholder
 * for the video.
 */
class EsperaPopVideoThread extends Thread {

    final StateMachine stateMachine;

    
        
    final int indiceNoticia;

    
        
    final Container contenedorVista;

    
        
    final Container contenedorBloqueVideo;

    
        
    final Container contenedorEspera;

    
        
    final Boolean auto;

    
        
    final Form f;

    
        
    final int coordenadaX;

    
        
    final int coordenadaY;

    
        
    final MediaPlayer player;

    
        
    final Media videoMedia;

    
        
    final Container contenedorVideo;

    EsperaPopVideoThread(StateMachine stateMachine, int indiceNoticia, Container contenedorVista,
            Container contenedorBloqueVideo, Container contenedorEspera, Boolean auto, Form f, int coordenadaX,
            int coordenadaY, MediaPlayer player, Media videoMedia, Container contenedorVideo) {
        this.stateMachine = stateMachine;
        this.indiceNoticia = indiceNoticia;
        this.contenedorVista = contenedorVista;
        this.contenedorBloqueVideo = contenedorBloqueVideo;
        this.contenedorEspera = contenedorEspera;
        this.auto = auto;
        this.f = f;
        this.coordenadaX = coordenadaX;
        this.coordenadaY = coordenadaY;
        this.player = player;
        this.videoMedia = videoMedia;
        this.contenedorVideo = contenedorVideo;
    }

    
        
    public void run(){
            
           // A one-element array, because the lambda below can capture only effectively final
           // locals; it records whether a placeholder was actually removed.
           Boolean[] creaVideo = {false};
            
           // The key is the decimal string of the index, so 7 is looked up as "7". If the user
           // leaves and both containers disappear, the wait ends even while the download
           // continues.
           while(stateMachine.videosDescargando.contains(String.valueOf(indiceNoticia)) && (contenedorVista.contains(contenedorBloqueVideo)||contenedorVista.contains(contenedorEspera))){  
             // InterruptedException is ignored, so interrupting this thread does not end the wait
             // early.
             try{Thread.sleep(100L);}catch(InterruptedException ie){}
          }
                
         Display.getInstance().callSerially(()->{
                 
                if(auto) {
                  if(contenedorVista.contains(contenedorEspera)) 
                  { 
                      contenedorVista.removeComponent(contenedorEspera);
                            
                    creaVideo   [0] = true;
                            
                  }
                }else{
                       if(contenedorVista.contains(contenedorBloqueVideo)) 
                       {
                             contenedorVista.removeComponent(contenedorBloqueVideo);                                              
                             creaVideo   [0] = true;
                        }
                 } 
                        
                 // If the expected placeholder was already gone, addVideo is skipped and no video
                 // is placed.
                 if (creaVideo[0]) 
                 {                
                  
                   stateMachine.addVideo(f, auto, coordenadaX, coordenadaY, player, contenedorVista,
                                                                          indiceNoticia,  videoMedia, contenedorVideo, contenedorBloqueVideo);
                                                    
                 }
                                
       });
                            
}
} //final
