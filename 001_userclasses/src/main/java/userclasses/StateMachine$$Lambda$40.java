package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * The boolean is copied when the factory runs; to change it, build a new listener. Forwards to
 * _lambda$accionPortada$62.
 */
final class StateMachine$$Lambda$40 implements ActionListener {
    private final StateMachine arg$1;
    private final boolean arg$2;

    private StateMachine$$Lambda$40(StateMachine stateMachine, boolean z) {
        this.arg$1 = stateMachine;
        this.arg$2 = z;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreSinPortada(this.arg$1, this.arg$2, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, boolean z) {
        return new StateMachine$$Lambda$40(stateMachine, z);
    }
}
