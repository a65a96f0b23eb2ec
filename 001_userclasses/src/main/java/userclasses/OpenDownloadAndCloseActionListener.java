package userclasses;

import com.codename1.ui.Dialog;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps a dialog and a url fixed when the listener is built. Every event passes them to
 * StateMachine.openDownloadAndClose.
 */
final class OpenDownloadAndCloseActionListener implements ActionListener {
    private final Dialog dialog;
    private final String url;

    private OpenDownloadAndCloseActionListener(Dialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.openDownloadAndClose(this.dialog, this.url, evt);
    }

    public static ActionListener create(Dialog dialog, String url) {
        return new OpenDownloadAndCloseActionListener(dialog, url);
    }
}
