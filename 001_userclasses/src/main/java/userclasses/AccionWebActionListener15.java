package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener bound to one browser component; each event goes with it to
 * StateMachine.backWeb.
 */
final class AccionWebActionListener15 implements ActionListener {
    private final StateMachine machine;

    private final BrowserComponent component;

    private AccionWebActionListener15(
        final StateMachine machine,
        final BrowserComponent component
    ) {
        this.machine = machine;
        this.component = component;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.backWeb(
            machine,
            component,
            event
        );
    }

    /**
     * The component is fixed at creation; a different component needs a new listener.
     */
    public static ActionListener create(
        final StateMachine machine,
        final BrowserComponent component
    ) {
        return new AccionWebActionListener15(
            machine,
            component
        );
    }
}
