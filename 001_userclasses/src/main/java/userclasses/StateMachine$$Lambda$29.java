package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Same shape as StateMachine$$Lambda$28 but calls _lambda$iniciaMain$41; the two are not
 * interchangeable despite identical fields.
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
