package userclasses;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable that forwards a form, two containers and a text field to StateMachine._lambda$null$78
 * when run.
 */
final class StateMachine$$Lambda$115 implements Runnable {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final Container arg$3;
    private final Container arg$4;
    private final AutoCompleteTextField arg$5;

    private StateMachine$$Lambda$115(StateMachine stateMachine, Form form, Container container, Container container2, AutoCompleteTextField autoCompleteTextField) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = container;
        this.arg$4 = container2;
        this.arg$5 = autoCompleteTextField;
    }

    /**
     * arg$3 and arg$4 are both Container, so swapping them compiles but passes each where the
     * other belongs.
     */
    public void run() {
        StateMachine.muestraPanelBusquedaOpciones(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, Form form, Container container, Container container2, AutoCompleteTextField autoCompleteTextField) {
        return new StateMachine$$Lambda$115(stateMachine, form, container, container2, autoCompleteTextField);
    }
}
