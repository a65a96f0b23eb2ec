package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Forwards action events with the captured StateMachine and container to reloadHomeBrowser;
 * each factory call builds a new instance.
 */
final class StateMachine$$Lambda$27 implements ActionListener {
    private final StateMachine machine;
    private final Container contBorder;

    private StateMachine$$Lambda$27(StateMachine machine, Container contBorder) {
        this.machine = machine;
        this.contBorder = contBorder;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.reloadHomeBrowser(this.machine, this.contBorder, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Container contBorder) {
        return new StateMachine$$Lambda$27(machine, contBorder);
    }
}
