package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener for the browser's forward button; calls StateMachine.goForwardBrowser with the
 * captured container.
 */
final class StateMachine$$Lambda$29 implements ActionListener {
    private final Container contBorder;

    private StateMachine$$Lambda$29(Container contBorder) {
        this.contBorder = contBorder;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.goForwardBrowser(this.contBorder, actionEvent);
    }

    public static ActionListener lambdaFactory$(Container contBorder) {
        return new StateMachine$$Lambda$29(contBorder);
    }
}
