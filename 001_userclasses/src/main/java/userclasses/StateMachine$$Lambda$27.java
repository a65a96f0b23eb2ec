package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Forwards action events with the captured StateMachine and container to _lambda$iniciaMain$39;
 * each factory call builds a new instance.
 */
final class StateMachine$$Lambda$27 implements ActionListener {
    private final StateMachine arg$1;
    private final Container arg$2;

    private StateMachine$$Lambda$27(StateMachine stateMachine, Container container) {
        this.arg$1 = stateMachine;
        this.arg$2 = container;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.reloadHomeBrowser(this.arg$1, this.arg$2, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Container container) {
        return new StateMachine$$Lambda$27(stateMachine, container);
    }
}
