/*
 * Wraps a later call to StateMachine.reemplazaPanelBusquedaOpciones by binding the machine, the
 * form and the dummy and options containers at creation. The call can then be passed anywhere a
 * plain Runnable is accepted.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable forwarding a form and two containers to StateMachine.reemplazaPanelBusquedaOpciones.
 */
final class ReemplazaPanelBusquedaOpcionesRunnable implements Runnable {
    private final StateMachine machine;
    private final Form form;
    private final Container dummy;
    private final Container borderOpciones;

    private ReemplazaPanelBusquedaOpcionesRunnable(StateMachine machine, Form form, Container dummy, Container borderOpciones) {
        this.machine = machine;
        this.form = form;
        this.dummy = dummy;
        this.borderOpciones = borderOpciones;
    }

    /**
     * The call uses the container references captured at creation, whatever the form holds when it
     * runs.
     */
    public void run() {
        StateMachine.reemplazaPanelBusquedaOpciones(this.machine, this.form, this.dummy, this.borderOpciones);
    }

    public static Runnable create(StateMachine machine, Form form, Container dummy, Container borderOpciones) {
        return new ReemplazaPanelBusquedaOpcionesRunnable(machine, form, dummy, borderOpciones);
    }
}
