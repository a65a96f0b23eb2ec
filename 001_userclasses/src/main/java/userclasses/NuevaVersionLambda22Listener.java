package userclasses;

import com.codename1.ui.Dialog;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps the dialog so that each later action event can pass it to StateMachine.closeVersionDialog
 * together with the event.
 */
final class NuevaVersionLambda22Listener implements ActionListener {
    private final Dialog dialog;

    private NuevaVersionLambda22Listener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.closeVersionDialog(this.dialog, evt);
    }

    public static ActionListener lambdaFactory$(Dialog dialog) {
        return new NuevaVersionLambda22Listener(dialog);
    }
}
