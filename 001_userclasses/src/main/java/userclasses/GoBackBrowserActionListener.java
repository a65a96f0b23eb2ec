/*
 * Wraps a container as an ActionListener: create stores it, and every event passes that container
 * and the event to StateMachine.goBackBrowser. No state machine instance is captured.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class GoBackBrowserActionListener implements ActionListener {
    private final Container contBorder;

    private GoBackBrowserActionListener(Container contBorder) {
        this.contBorder = contBorder;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.goBackBrowser(this.contBorder, actionEvent);
    }

    public static ActionListener create(Container contBorder) {
        return new GoBackBrowserActionListener(contBorder);
    }
}
