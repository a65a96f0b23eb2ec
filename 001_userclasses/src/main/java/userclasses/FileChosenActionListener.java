/*
 * Adapts a file-chooser callback into a call on the static StateMachine.onFileChosen, handing over
 * the state machine, form and URL container fixed at creation along with the event. The private
 * constructor means instances come only from create, which exposes just the ActionListener type.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Binds a state machine, a form and a container. Each event from the file chooser goes to
 * StateMachine.onFileChosen.
 */
final class FileChosenActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Container contenedorURL;

    private FileChosenActionListener(StateMachine machine, Form form, Container contenedorURL) {
        this.machine = machine;
        this.form = form;
        this.contenedorURL = contenedorURL;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.onFileChosen(this.machine, this.form, this.contenedorURL, evt);
    }

    /**
     * Returns a new listener on every call, so each chooser can be bound to its own form and
     * container.
     */
    public static ActionListener create(StateMachine machine, Form form, Container contenedorURL) {
        return new FileChosenActionListener(machine, form, contenedorURL);
    }
}
