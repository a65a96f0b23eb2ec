package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for the video popup. It forwards both containers, the form and the triggering event to
 * StateMachine's static handler, and holds no machine reference.
 */
final class AbrePopVideoActionListener implements ActionListener {
    private final Container container;
    private final Container panel;
    private final Form form;

    private AbrePopVideoActionListener(Container container, Container panel, Form form) {
        this.container = container;
        this.panel = panel;
        this.form = form;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StateMachine.quitaBloqueVideo(container, panel, form, event);
    }

    public static ActionListener create(Container container, Container panel, Form form) {
        return new AbrePopVideoActionListener(container, panel, form);
    }
}
