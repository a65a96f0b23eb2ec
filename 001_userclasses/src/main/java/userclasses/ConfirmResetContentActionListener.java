package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that keeps a StateMachine and a Form and hands every event, with both, to
 * StateMachine.confirmResetContent.
 */
final class ConfirmResetContentActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;

    private ConfirmResetContentActionListener(StateMachine machine, Form form) {
        this.machine = machine;
        this.form = form;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.machine.confirmResetContent(this.form, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Form form) {
        return new ConfirmResetContentActionListener(machine, form);
    }
}
