package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures one button with the StateMachine; StateMachine$$Lambda$44 has identical fields but
 * calls _lambda$accionPortada$68 instead of $67.
 */
final class StateMachine$$Lambda$43 implements ActionListener {
    private final StateMachine arg$1;
    private final Button arg$2;

    private StateMachine$$Lambda$43(StateMachine stateMachine, Button button) {
        this.arg$1 = stateMachine;
        this.arg$2 = button;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abrePreview(this.arg$1, this.arg$2, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Button button) {
        return new StateMachine$$Lambda$43(stateMachine, button);
    }
}
