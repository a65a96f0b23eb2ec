package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that keeps a StateMachine and a Form and hands every event, with both, to
 * StateMachine.confirmResetContent.
 */
final class StateMachine$$Lambda$1 implements ActionListener {
    private final StateMachine machine;
    private final Form form;

    private StateMachine$$Lambda$1(StateMachine machine, Form form) {
        this.machine = machine;
        this.form = form;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.machine.confirmResetContent(this.form, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Form form) {
        return new StateMachine$$Lambda$1(machine, form);
    }
}
