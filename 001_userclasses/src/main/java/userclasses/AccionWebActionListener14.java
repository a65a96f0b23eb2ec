package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener bound to one browser component; every event is forwarded with that component to
 * StateMachine.homeWeb.
 */
final class AccionWebActionListener14 implements ActionListener {
    private final StateMachine machine;

    private final BrowserComponent component;

    private AccionWebActionListener14(
        final StateMachine machine,
        final BrowserComponent component
    ) {
        this.machine = machine;
        this.component = component;
    }

    /**
     * The fields are final, so this listener always targets the component it was created with.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.homeWeb(
            machine,
            component,
            event
        );
    }

    public static ActionListener create(
        final StateMachine machine,
        final BrowserComponent component
    ) {
        return new AccionWebActionListener14(
            machine,
            component
        );
    }
}
