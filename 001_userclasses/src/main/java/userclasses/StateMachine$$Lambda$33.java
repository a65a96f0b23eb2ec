package userclasses;

import com.codename1.ui.ComboBox;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Combo box and form are fixed at creation; whatever state the target reads from them is read when
 * the event fires, not when the listener is built.
 */
final class StateMachine$$Lambda$33 implements ActionListener {
    private final StateMachine arg$1;
    private final ComboBox arg$2;
    private final Form arg$3;

    private StateMachine$$Lambda$33(StateMachine stateMachine, ComboBox comboBox, Form form) {
        this.arg$1 = stateMachine;
        this.arg$2 = comboBox;
        this.arg$3 = form;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.onDeviceSelected(this.arg$1, this.arg$2, this.arg$3, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, ComboBox comboBox, Form form) {
        return new StateMachine$$Lambda$33(stateMachine, comboBox, form);
    }
}
