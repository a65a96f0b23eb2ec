/*
 * A container whose size comes from two coordinate pairs and which records in a shared flag
 * whether the pointer is down on it. The flag is set on press and cleared on the EDT about 200 ms
 * after release.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.geom.Dimension;

/**
 * Video area that flags when it is being pressed.
 */
class AreaPopVideoContainer extends Container {

    final StateMachine stateMachine;

    
        
    final int coordenadaXFinal;

    
        
    final int coordenadaX;

    
        
    final int coordenadaYFinal;

    
        
    final int coordenadaY;

    
        
    /**
     * A one-element array shared with the creator; reading videoPulsado[0] is how other code
     * learns the pressed state.
     */
    final Boolean[] videoPulsado;

    AreaPopVideoContainer(StateMachine stateMachine, int coordenadaXFinal, int coordenadaX, int coordenadaYFinal,
            int coordenadaY, Boolean[] videoPulsado) {
        this.stateMachine = stateMachine;
        this.coordenadaXFinal = coordenadaXFinal;
        this.coordenadaX = coordenadaX;
        this.coordenadaYFinal = coordenadaYFinal;
        this.coordenadaY = coordenadaY;
        this.videoPulsado = videoPulsado;
    }

    
            
    @Override
    protected Dimension calcPreferredSize() {

        // Width is coordenadaXFinal minus coordenadaX, and height is found the same way; for
        // example, x from 20 to 340 and y from 50 to 230 gives 320 by 180.
        return
             new Dimension(coordenadaXFinal-coordenadaX,coordenadaYFinal-coordenadaY);
            }

    
                
    /**
     * A press on the video area sets the flag shared with the caller.
     */
    public void pointerPressed(int x, int y){
        videoPulsado  [0] = true;
    }

    
                
    public void pointerReleased(int x, int y){
       
        // clear the pressed flag shortly after release
        Display.getInstance().scheduleBackgroundTask(()->{
            // The sleep runs on a background thread so the EDT is not blocked; an interrupt just
            // ends the wait early.
            try {Thread.sleep(200);}
            catch (InterruptedException ex) {
            }
            // The flag is cleared back on the EDT through callSerially, the same thread
            // pointerPressed runs on, so the two writes do not race.
            Display.getInstance().callSerially(()->{
             
            videoPulsado  [0] = false;
            });
        });
            
    }
} //final
