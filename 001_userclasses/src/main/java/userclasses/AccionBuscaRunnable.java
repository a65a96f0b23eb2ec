/*
 * Wraps a pending search so it can be scheduled as a Runnable. The text field, form and toolbar
 * are bound at creation and handed to StateMachine.searchAction when run() executes.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.TextField;
import com.codename1.ui.Toolbar;

/**
 * Runnable that calls StateMachine.searchAction with the text field, form and toolbar
 * captured at creation.
 */
final class AccionBuscaRunnable implements Runnable {
    private final StateMachine machine;

    private final TextField txtBusca;

    private final Form form;

    private final Toolbar toolbar;

    private AccionBuscaRunnable(
        final StateMachine machine,
        final TextField txtBusca,
        final Form form,
        final Toolbar toolbar
    ) {
        this.machine = machine;
        this.txtBusca = txtBusca;
        this.form = form;
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        // The text field itself is passed, not its text. searchAction therefore sees whatever the
        // field holds when run() executes, not what it held when this object was made.
        StateMachine.searchAction(
            machine,
            txtBusca,
            form,
            toolbar
        );
    }

    /**
     * Each call returns a new instance bound to the given three objects.
     */
    public static Runnable create(
        final StateMachine machine,
        final TextField txtBusca,
        final Form form,
        final Toolbar toolbar
    ) {
        return new AccionBuscaRunnable(
            machine,
            txtBusca,
            form,
            toolbar
        );
    }
}
