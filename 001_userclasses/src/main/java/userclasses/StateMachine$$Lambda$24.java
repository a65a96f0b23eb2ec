package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Holds a StateMachine, container and form fixed at creation; every action event reuses the same
 * three references.
 */
final class StateMachine$$Lambda$24 implements ActionListener {
    private final StateMachine arg$1;
    private final Container arg$2;
    private final Form arg$3;

    private StateMachine$$Lambda$24(StateMachine stateMachine, Container container, Form form) {
        this.arg$1 = stateMachine;
        this.arg$2 = container;
        this.arg$3 = form;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Argument order must match the target's parameter list exactly.
        StateMachine.restartLoading(this.arg$1, this.arg$2, this.arg$3, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Container container, Form form) {
        return new StateMachine$$Lambda$24(stateMachine, container, form);
    }
}
