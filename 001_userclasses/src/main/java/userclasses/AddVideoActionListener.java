package userclasses;

import com.codename1.media.Media;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener tied to one Media instance. Every event goes to StateMachine's handler with that same
 * media, both containers, the form and the index. Each listener therefore always acts on the media
 * it was created with.
 */
final class AddVideoActionListener implements ActionListener {
    private final StateMachine machine;
    private final Media media;
    private final Container container;
    private final Container panel;
    private final Form form;
    private final int index;

    private AddVideoActionListener(StateMachine machine, Media media, Container container, Container panel, Form form, int index) {
        this.machine = machine;
        this.media = media;
        this.container = container;
        this.panel = panel;
        this.form = form;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StateMachine.quitaVideo(machine, media, container, panel, form, index, event);
    }

    public static ActionListener create(StateMachine machine, Media media, Container container, Container panel, Form form, int index) {
        return new AddVideoActionListener(machine, media, container, panel, form, index);
    }
}
