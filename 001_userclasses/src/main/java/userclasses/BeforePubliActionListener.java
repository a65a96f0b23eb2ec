/*
 * Connects an action source to StateMachine.openPublicidad, supplying the form fixed at creation
 * along with each event it receives.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that passes the form captured at creation, plus each event, to
 * StateMachine.openPublicidad.
 */
final class BeforePubliActionListener implements ActionListener {
    private final StateMachine machine;

    private final Form form;

    private BeforePubliActionListener(
        final StateMachine machine,
        final Form form
    ) {
        this.machine = machine;
        this.form = form;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // Nothing here filters by event source or type. Every action delivered to this listener
        // results in exactly one openPublicidad call.
        StateMachine.openPublicidad(
            machine,
            form,
            event
        );
    }

    /**
     * One listener per form; the form reference cannot be changed afterwards.
     */
    public static ActionListener create(
        final StateMachine machine,
        final Form form
    ) {
        return new BeforePubliActionListener(
            machine,
            form
        );
    }
}
