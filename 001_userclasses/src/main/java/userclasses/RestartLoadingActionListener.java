/*
 * Adapts StateMachine.restartLoading to an ActionListener; every event calls the static handler
 * with the stored machine, container and form, then the event, in that argument order.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Holds a StateMachine, container and form fixed at creation; every action event reuses the same
 * three references.
 */
final class RestartLoadingActionListener implements ActionListener {
    private final StateMachine machine;
    private final Container contenedor;
    private final Form form;

    private RestartLoadingActionListener(StateMachine machine, Container contenedor, Form form) {
        this.machine = machine;
        this.contenedor = contenedor;
        this.form = form;
    }

    /**
     * The listener keeps no state between events, so the same instance can serve repeated events.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.restartLoading(this.machine, this.contenedor, this.form, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Container contenedor, Form form) {
        return new RestartLoadingActionListener(machine, contenedor, form);
    }
}
