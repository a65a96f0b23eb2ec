package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that keeps a StateMachine and a Form and hands every event, with both, to
 * StateMachine._lambda$sidePanel$5.
 */
final class StateMachine$$Lambda$1 implements ActionListener {
    private final StateMachine arg$1;
    private final Form arg$2;

    private StateMachine$$Lambda$1(StateMachine stateMachine, Form form) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.arg$1.confirmResetContent(this.arg$2, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Form form) {
        return new StateMachine$$Lambda$1(stateMachine, form);
    }
}
