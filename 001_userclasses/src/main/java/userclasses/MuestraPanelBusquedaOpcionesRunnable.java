/*
 * Lets StateMachine.muestraPanelBusquedaOpciones be scheduled as a Runnable by binding all five of
 * its arguments, the state machine among them, up front.
 */
package userclasses;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable that forwards a form, two containers and a text field to StateMachine.muestraPanelBusquedaOpciones
 * when run.
 */
final class MuestraPanelBusquedaOpcionesRunnable implements Runnable {
    private final StateMachine machine;
    private final Form form;
    /**
     * dummy is stored and forwarded unchanged; nothing in this class reads it.
     */
    private final Container dummy;
    private final Container borderOpciones;
    private final AutoCompleteTextField txtBusca;

    private MuestraPanelBusquedaOpcionesRunnable(StateMachine machine, Form form, Container dummy, Container borderOpciones, AutoCompleteTextField txtBusca) {
        this.machine = machine;
        this.form = form;
        this.dummy = dummy;
        this.borderOpciones = borderOpciones;
        this.txtBusca = txtBusca;
    }

    /**
     * Both containers share a type, so dummy must stay third and borderOpciones fourth to match
     * the target's parameters.
     */
    public void run() {
        StateMachine.muestraPanelBusquedaOpciones(this.machine, this.form, this.dummy, this.borderOpciones, this.txtBusca);
    }

    /**
     * Each call makes a separate task; instances share nothing beyond the references passed in.
     */
    public static Runnable create(StateMachine machine, Form form, Container dummy, Container borderOpciones, AutoCompleteTextField txtBusca) {
        return new MuestraPanelBusquedaOpcionesRunnable(machine, form, dummy, borderOpciones, txtBusca);
    }
}
