/*
 * Forwards each action event, together with the container captured at creation, to the static
 * StateMachine.goForwardBrowser; no state machine instance is involved.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener for the browser's forward button; calls StateMachine.goForwardBrowser with the
 * captured container.
 */
final class GoForwardBrowserActionListener implements ActionListener {
    private final Container contBorder;

    private GoForwardBrowserActionListener(Container contBorder) {
        this.contBorder = contBorder;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.goForwardBrowser(this.contBorder, actionEvent);
    }

    /**
     * Each call builds a new listener bound to the given container.
     */
    public static ActionListener create(Container contBorder) {
        return new GoForwardBrowserActionListener(contBorder);
    }
}
