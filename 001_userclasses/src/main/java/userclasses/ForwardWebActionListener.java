/*
 * Keeps StateMachine.forwardWeb static while letting it act as a listener tied to one browser.
 * create pairs a state machine with one BrowserComponent, and each event goes through with both.
 * Every browser needs its own instance, because the pair is fixed at construction.
 */
package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener bound to one browser component; each event goes with it to
 * StateMachine.forwardWeb.
 */
final class ForwardWebActionListener implements ActionListener {
    private final StateMachine machine;

    private final BrowserComponent browser;

    private ForwardWebActionListener(
        final StateMachine machine,
        final BrowserComponent browser
    ) {
        this.machine = machine;
        this.browser = browser;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.forwardWeb(
            machine,
            browser,
            event
        );
    }

    public static ActionListener create(
        final StateMachine machine,
        final BrowserComponent browser
    ) {
        return new ForwardWebActionListener(
            machine,
            browser
        );
    }
}
