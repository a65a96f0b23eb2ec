package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Same shape as StateMachine$$Lambda$28 but calls _lambda$iniciaMain$41; the two are not
 * interchangeable despite identical fields.
 */
final class StateMachine$$Lambda$29 implements ActionListener {
    private final Container arg$1;

    private StateMachine$$Lambda$29(Container container) {
        this.arg$1 = container;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.goForwardBrowser(this.arg$1, actionEvent);
    }

    public static ActionListener lambdaFactory$(Container container) {
        return new StateMachine$$Lambda$29(container);
    }
}
