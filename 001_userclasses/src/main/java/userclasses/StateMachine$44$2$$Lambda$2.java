package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Deferred callback that swaps the viewer back for the tabs. It captures the parent, tabs and form
 * at scheduling time.
 */
final class StateMachine$44$2$$Lambda$2 implements java.lang.Runnable {
    private final userclasses.StateMachine$44$2 owner;
    private final Container contenedorPadre;
    private final Tabs tabs;
    private final Form form;

    public static java.lang.Runnable lambdaFactory$(userclasses.StateMachine$44$2 owner, Container contenedorPadre, Tabs tabs, Form form) {
        return new StateMachine$44$2$$Lambda$2(owner, contenedorPadre, tabs, form);
    }

    private StateMachine$44$2$$Lambda$2(userclasses.StateMachine$44$2 owner, Container contenedorPadre, Tabs tabs, Form form) {
        this.owner = owner;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;
        this.form = form;
    }

    public void run() {
        userclasses.StateMachine$44$2.cierraVistaZoom(this.owner, this.contenedorPadre, this.tabs, this.form);
    }
}
