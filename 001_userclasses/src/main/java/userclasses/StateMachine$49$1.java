package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

/**
 * Pinch zoom viewer. It puts the tabs back into contenedorPadre on a shrinking pinch after growth,
 * or on a release outside the double-tap window.
 */
class StateMachine$49$1 extends ImageViewer {
    Boolean activo = false;
    /**
     * activo records that the pinch first grew past 1. Only a later scale below 1 closes the
     * viewer, so the opening pinch never closes it.
     */
    protected boolean pinch(float scale) {


        if(scale>1) activo = true;
        if(activo)
            if (scale < 1) {
                if (!outer.flip) outer.owner.grantAnimationAnima = true;
                outer.pincAct = false;

                activo = false;
                outer.Dragged = false;
                outer.activaZoom = false;
                contenedorPadre.replace(this, tabs, null);
                this.repaint();
                outer.f.revalidate();
            }

        return super.pinch(scale);
    }
    Boolean DragZoom = false;

    public void pointerDragged(int[] x, int[] y) {
        super.pointerDragged(x, y);
        DragZoom = true;
    }

    public void pointerReleased(int x, int y){
        super.pointerReleased(x, y);

        // When zoomed in, the first release opens a 500 ms window. At zoom 1, or on a second tap,
        // the viewer closes. This uses the label's clickCount, shared with its own tap logic.
        if(this.outer.clickCount<1 && getZoom()>1.0) {
            this.outer.clickCount++;
            UITimer t = new UITimer(StateMachine$49$1$$Lambda$1.lambdaFactory$(this));
            t.schedule(500, false, outer.f);
        } else {

            if (!outer.flip) outer.owner.grantAnimationAnima = true;
            outer.pincAct = false;

            activo = false;
            outer.Dragged = false;
            outer.activaZoom = false;
            this.contenedorPadre.replace(this, tabs, null);
            this.repaint();
            outer.f.revalidate();
        }
    }
    final StateMachine$49 outer;
    final Container contenedorPadre;
    final Tabs tabs;


    StateMachine$49$1(StateMachine$49 outer,Container contenedorPadre,Tabs tabs) {
        this.outer = outer;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;

    }

    static void _lambda$pointerReleased$123(StateMachine$49$1 visor) {
        visor.outer.clickCount = 0;
    }
}
