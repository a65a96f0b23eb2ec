package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures only a container; the target receives no StateMachine, so it works from the container
 * and event alone.
 */
final class StateMachine$$Lambda$28 implements ActionListener {
    private final Container arg$1;

    private StateMachine$$Lambda$28(Container container) {
        this.arg$1 = container;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.goBackBrowser(this.arg$1, actionEvent);
    }

    public static ActionListener lambdaFactory$(Container container) {
        return new StateMachine$$Lambda$28(container);
    }
}
