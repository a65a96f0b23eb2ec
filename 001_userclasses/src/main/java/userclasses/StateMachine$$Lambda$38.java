package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Holds a StateMachine and an int copied at creation; each event calls
 * _lambda$creaRevistaDestacada$60 with that same int value.
 */
final class StateMachine$$Lambda$38 implements ActionListener {
    private final StateMachine arg$1;
    private final int arg$2;

    private StateMachine$$Lambda$38(StateMachine stateMachine, int i) {
        this.arg$1 = stateMachine;
        this.arg$2 = i;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.previsualizaDestacada(this.arg$1, this.arg$2, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, int i) {
        return new StateMachine$$Lambda$38(stateMachine, i);
    }
}
