package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Adds the subscription panel to the form through StateMachine.addSubscriptionPanel.
 */
final class NullLambda11Task implements Runnable {
    private final StateMachine machine;
    private final Form form;
    private final Container borderSuscribe;
    private final Container contOriginal;

    private NullLambda11Task(StateMachine machine, Form form, Container borderSuscribe, Container contOriginal) {
        this.machine = machine;
        this.form = form;
        this.borderSuscribe = borderSuscribe;
        this.contOriginal = contOriginal;
    }

    @Override
    public void run() {
        this.machine.addSubscriptionPanel(this.form, this.borderSuscribe, this.contOriginal);
    }

    public static Runnable lambdaFactory$(StateMachine machine, Form form, Container borderSuscribe, Container contOriginal) {
        return new NullLambda11Task(machine, form, borderSuscribe, contOriginal);
    }
}
