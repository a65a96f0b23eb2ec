/*
 * Defers a call to addSubscriptionPanel on a given StateMachine until the runnable executes. The
 * form and both containers are fixed when the runnable is created.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Adds the subscription panel to the form through StateMachine.addSubscriptionPanel.
 */
final class AddSubscriptionPanelRunnable implements Runnable {
    private final StateMachine machine;
    private final Form form;
    private final Container borderSuscribe;
    private final Container contOriginal;

    private AddSubscriptionPanelRunnable(StateMachine machine, Form form, Container borderSuscribe, Container contOriginal) {
        this.machine = machine;
        this.form = form;
        this.borderSuscribe = borderSuscribe;
        this.contOriginal = contOriginal;
    }

    @Override
    public void run() {
        // This is an instance call, unlike the static forwarders, so a null machine passes create
        // without error and fails with a NullPointerException only when run executes.
        this.machine.addSubscriptionPanel(this.form, this.borderSuscribe, this.contOriginal);
    }

    public static Runnable create(StateMachine machine, Form form, Container borderSuscribe, Container contOriginal) {
        return new AddSubscriptionPanelRunnable(machine, form, borderSuscribe, contOriginal);
    }
}
