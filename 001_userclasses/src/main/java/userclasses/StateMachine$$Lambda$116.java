package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable forwarding a form and two containers to StateMachine._lambda$null$77.
 */
final class StateMachine$$Lambda$116 implements Runnable {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final Container arg$3;
    private final Container arg$4;

    private StateMachine$$Lambda$116(StateMachine stateMachine, Form form, Container container, Container container2) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = container;
        this.arg$4 = container2;
    }

    /**
     * arg$3 and arg$4 share a type, so their order is not checked at compile time.
     */
    public void run() {
        StateMachine.reemplazaPanelBusquedaOpciones(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, Form form, Container container, Container container2) {
        return new StateMachine$$Lambda$116(stateMachine, form, container, container2);
    }
}
