package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Forwards action events with the captured StateMachine and container to reloadHomeBrowser;
 * each factory call builds a new instance.
 */
final class ReloadHomeBrowserActionListener implements ActionListener {
    private final StateMachine machine;
    private final Container contBorder;

    private ReloadHomeBrowserActionListener(StateMachine machine, Container contBorder) {
        this.machine = machine;
        this.contBorder = contBorder;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.reloadHomeBrowser(this.machine, this.contBorder, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Container contBorder) {
        return new ReloadHomeBrowserActionListener(machine, contBorder);
    }
}
