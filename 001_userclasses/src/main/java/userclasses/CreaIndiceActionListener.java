/*
 * Routes action events to StateMachine.actualizaOrientacion, passing along the machine and form
 * captured by create.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that hands each event, with the machine and form captured at creation, to
 * StateMachine.actualizaOrientacion.
 */
final class CreaIndiceActionListener implements ActionListener {
    private final StateMachine machine;

    private final Form form;

    private CreaIndiceActionListener(
        final StateMachine machine,
        final Form form
    ) {
        this.machine = machine;
        this.form = form;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // The event is passed through untouched after the two captured references. No state is
        // read or written in this listener.
        StateMachine.actualizaOrientacion(
            machine,
            form,
            event
        );
    }

    /**
     * Each call yields a separate listener, so registering two on one component makes every action
     * call actualizaOrientacion twice.
     */
    public static ActionListener create(
        final StateMachine machine,
        final Form form
    ) {
        return new CreaIndiceActionListener(
            machine,
            form
        );
    }
}
