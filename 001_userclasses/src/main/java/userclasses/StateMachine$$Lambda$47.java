package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Button first, then int, matching _lambda$abreRevista$72; the int is copied at creation, so each
 * listener keeps the value it was built with.
 */
final class StateMachine$$Lambda$47 implements ActionListener {
    private final StateMachine arg$1;
    private final Button arg$2;
    private final int arg$3;

    private StateMachine$$Lambda$47(StateMachine stateMachine, Button button, int i) {
        this.arg$1 = stateMachine;
        this.arg$2 = button;
        this.arg$3 = i;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreRevistaTrasDescarga(this.arg$1, this.arg$2, this.arg$3, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Button button, int i) {
        return new StateMachine$$Lambda$47(stateMachine, button, i);
    }
}
