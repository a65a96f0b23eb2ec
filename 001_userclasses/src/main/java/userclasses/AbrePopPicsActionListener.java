package userclasses;

import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.ArrayList;

/**
 * Listener for the picture popup. The list is held by reference, so the handler sees its contents
 * as they are when the action fires, not when the listener was built.
 */
final class AbrePopPicsActionListener implements ActionListener {
    private final ArrayList list;
    private final String text;
    private final Container container;
    private final Component component;
    private final Container panel;

    private AbrePopPicsActionListener(ArrayList list, String text, Container container, Component component, Container panel) {
        this.list = list;
        this.text = text;
        this.container = container;
        this.component = component;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StateMachine.quitaPic(list, text, container, component, panel, event);
    }

    public static ActionListener create(ArrayList list, String text, Container container, Component component, Container panel) {
        return new AbrePopPicsActionListener(list, text, container, component, panel);
    }
}
