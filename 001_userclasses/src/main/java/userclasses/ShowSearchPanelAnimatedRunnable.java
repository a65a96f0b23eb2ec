/*
 * Holds a state machine, a form, two containers and an autocomplete field from the moment it is
 * created, and passes them unchanged and in the same order to the machine's
 * showSearchPanelAnimated each time run is called. Only references are kept, so the method sees
 * the components as they are when run executes.
 */
package userclasses;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Slides the search panel in place of the placeholder through StateMachine.showSearchPanelAnimated.
 */
final class ShowSearchPanelAnimatedRunnable implements Runnable {
    private final StateMachine machine;
    private final Form form;
    private final Container dummy;
    private final Container borderOpciones;
    private final AutoCompleteTextField txtBusca;

    private ShowSearchPanelAnimatedRunnable(StateMachine machine, Form form, Container dummy, Container borderOpciones, AutoCompleteTextField txtBusca) {
        this.machine = machine;
        this.form = form;
        this.dummy = dummy;
        this.borderOpciones = borderOpciones;
        this.txtBusca = txtBusca;
    }

    @Override
    public void run() {
        this.machine.showSearchPanelAnimated(this.form, this.dummy, this.borderOpciones, this.txtBusca);
    }

    /**
     * Each call builds a new Runnable, unlike the stateless runnables that share one instance.
     */
    public static Runnable create(StateMachine machine, Form form, Container dummy, Container borderOpciones, AutoCompleteTextField txtBusca) {
        return new ShowSearchPanelAnimatedRunnable(machine, form, dummy, borderOpciones, txtBusca);
    }
}
