package userclasses;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

/**
 * ImageViewer that puts val$tabs back in its place inside val$contenedorPadre when the user
 * pinches in or taps to close. The tap count lives on this$1, so it is shared with that object.
 */
class StateMachine$44$1 extends ImageViewer {
    Boolean activo = false;
    final Container val$contenedorPadre;
    final Tabs val$tabs;

    final StateMachine$44 this$1;

    StateMachine$44$1(StateMachine$44 this$1, Container container, Tabs tabs) {
        this.this$1 = this$1;
        this.val$contenedorPadre = container;
        this.val$tabs = tabs;
    }

    @Override // com.codename1.components.ImageViewer
    protected boolean pinch(float scale) {
        // Pinching out arms activo. Only a later pinch in closes the viewer, so a pinch that
        // starts small does nothing.
        if (scale > 1.0f) {
            this.activo = true;
        }
        if (this.activo && scale < 1.0f) {
            this.this$1.Dragged = false;
            this.this$1.activaZoom = false;
            this.this$1.pincAct = false;
            this.activo = false;
            this.val$contenedorPadre.replace(this, this.val$tabs, null);
        }
        return super.pinch(scale);
    }

    @Override // com.codename1.ui.Component
    public void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        // While zoomed in, the first release only counts and starts a 500 ms timer that resets the
        // count. A second release within that window closes the viewer. When the image is not
        // zoomed, any release closes it.
        if (this.this$1.clickCount < 1 && getZoom() > 1.0d) {
            this.this$1.clickCount++;
            new UITimer(StateMachine$44$1$$Lambda$1.lambdaFactory$(this)).schedule(500, false, this.this$1.val$f);
            return;
        }
        this.this$1.Dragged = false;
        this.this$1.activaZoom = false;
        this.this$1.pincAct = false;
        this.activo = false;
        this.val$contenedorPadre.replace(this, this.val$tabs, null);
        repaint();
        this.this$1.val$f.revalidate();
    }

    static void _lambda$pointerReleased$107(StateMachine$44$1 o) {
        o.this$1.clickCount = 0;
    }
}
