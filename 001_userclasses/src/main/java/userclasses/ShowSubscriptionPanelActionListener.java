/*
 * Binds a state machine, a form and the modosSuscripcion array when created. On every action event
 * it passes the form, the array and the event to the machine's showSubscriptionPanel, so one
 * listener can be attached and fired any number of times.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class ShowSubscriptionPanelActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    /**
     * The array reference is stored as given, so changes the caller makes to its elements later
     * are seen when the panel is shown.
     */
    private final String[] modosSuscripcion;

    private ShowSubscriptionPanelActionListener(StateMachine machine, Form form, String[] modosSuscripcion) {
        this.machine = machine;
        this.form = form;
        this.modosSuscripcion = modosSuscripcion;
    }

    /**
     * Forwards to showSubscriptionPanel with the captured form and array.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        this.machine.showSubscriptionPanel(this.form, this.modosSuscripcion, actionEvent);
    }

    /**
     * Returns a new listener on each call.
     */
    public static ActionListener create(StateMachine machine, Form form, String[] modosSuscripcion) {
        return new ShowSubscriptionPanelActionListener(machine, form, modosSuscripcion);
    }
}
