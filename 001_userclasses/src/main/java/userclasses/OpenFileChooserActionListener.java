/*
 * Turns StateMachine.openFileChooser into an ActionListener bound to one state machine, form and
 * URL container. Every event forwards those three and the event itself. The static method receives
 * the very objects given to create, not copies.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class OpenFileChooserActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Container contenedorUrl;

    private OpenFileChooserActionListener(StateMachine machine, Form form, Container contenedorUrl) {
        this.machine = machine;
        this.form = form;
        this.contenedorUrl = contenedorUrl;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.openFileChooser(this.machine, this.form, this.contenedorUrl, evt);
    }

    public static ActionListener create(StateMachine machine, Form form, Container contenedorUrl) {
        return new OpenFileChooserActionListener(machine, form, contenedorUrl);
    }
}
