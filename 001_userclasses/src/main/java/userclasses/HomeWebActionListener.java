/*
 * Makes StateMachine.homeWeb usable as a listener for one particular browser. The state machine
 * and the browser are fixed at construction, and each event is passed along with them. One
 * instance serves exactly one browser; create builds a new one on every call.
 */
package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener bound to one browser component; every event is forwarded with that component to
 * StateMachine.homeWeb.
 */
final class HomeWebActionListener implements ActionListener {
    private final StateMachine machine;

    private final BrowserComponent browser;

    private HomeWebActionListener(
        final StateMachine machine,
        final BrowserComponent browser
    ) {
        this.machine = machine;
        this.browser = browser;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.homeWeb(
            machine,
            browser,
            event
        );
    }

    public static ActionListener create(
        final StateMachine machine,
        final BrowserComponent browser
    ) {
        return new HomeWebActionListener(
            machine,
            browser
        );
    }
}
