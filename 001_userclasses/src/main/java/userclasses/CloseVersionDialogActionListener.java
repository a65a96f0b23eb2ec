package userclasses;

import com.codename1.ui.Dialog;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps the dialog so that each later action event can pass it to StateMachine.closeVersionDialog
 * together with the event.
 */
final class CloseVersionDialogActionListener implements ActionListener {
    private final Dialog dialog;

    private CloseVersionDialogActionListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.closeVersionDialog(this.dialog, evt);
    }

    public static ActionListener create(Dialog dialog) {
        return new CloseVersionDialogActionListener(dialog);
    }
}
