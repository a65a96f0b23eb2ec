/*
 * Built only through create, because the constructor is private. The three references are final,
 * so every event this listener receives hands the same container, progress indicator and form to
 * removeProgressOnLoad.
 */
package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding the container, progress indicator and form captured at creation. Each
 * event forwards them to StateMachine.removeProgressOnLoad.
 */
final class RemoveProgressOnLoadActionListener implements ActionListener {
    private final Container contNavega;
    private final InfiniteProgress progress;
    private final Form form;

    private RemoveProgressOnLoadActionListener(Container contNavega, InfiniteProgress progress, Form form) {
        this.contNavega = contNavega;
        this.progress = progress;
        this.form = form;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The event is forwarded too, so removeProgressOnLoad can inspect what fired it; the
        // listener itself keeps no state between events.
        StateMachine.removeProgressOnLoad(this.contNavega, this.progress, this.form, evt);
    }

    public static ActionListener create(Container contNavega, InfiniteProgress progress, Form form) {
        return new RemoveProgressOnLoadActionListener(contNavega, progress, form);
    }
}
