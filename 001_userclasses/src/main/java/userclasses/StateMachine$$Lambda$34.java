package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures two strings at creation; strings are immutable, so each event sees exactly the values
 * given to the factory.
 */
final class StateMachine$$Lambda$34 implements ActionListener {
    private final StateMachine arg$1;
    private final String arg$2;
    private final String arg$3;

    private StateMachine$$Lambda$34(StateMachine stateMachine, String str, String str2) {
        this.arg$1 = stateMachine;
        this.arg$2 = str;
        this.arg$3 = str2;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Forwards to _lambda$postComparaPortada$52.
        StateMachine.enviaComparaCoordenadas(this.arg$1, this.arg$2, this.arg$3, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, String str, String str2) {
        return new StateMachine$$Lambda$34(stateMachine, str, str2);
    }
}
