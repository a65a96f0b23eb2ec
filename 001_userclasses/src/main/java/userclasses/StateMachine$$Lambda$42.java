package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Same int-capturing shape as StateMachine$$Lambda$38 but targets _lambda$accionPortada$66; the
 * int is fixed per instance.
 */
final class StateMachine$$Lambda$42 implements ActionListener {
    private final StateMachine arg$1;
    private final int arg$2;

    private StateMachine$$Lambda$42(StateMachine stateMachine, int i) {
        this.arg$1 = stateMachine;
        this.arg$2 = i;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.solicitaCompra(this.arg$1, this.arg$2, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, int i) {
        return new StateMachine$$Lambda$42(stateMachine, i);
    }
}
