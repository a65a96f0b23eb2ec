package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Twin of StateMachine$$Lambda$43 with the same fields; events reach _lambda$accionPortada$68, so
 * pick the factory by target, not by shape.
 */
final class StateMachine$$Lambda$44 implements ActionListener {
    private final StateMachine arg$1;
    private final Button arg$2;

    private StateMachine$$Lambda$44(StateMachine stateMachine, Button button) {
        this.arg$1 = stateMachine;
        this.arg$2 = button;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreDescarga(this.arg$1, this.arg$2, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Button button) {
        return new StateMachine$$Lambda$44(stateMachine, button);
    }
}
