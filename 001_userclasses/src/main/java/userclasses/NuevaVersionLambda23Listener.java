package userclasses;

import com.codename1.ui.Dialog;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps a dialog and a url fixed when the listener is built. Every event passes them to
 * StateMachine.openDownloadAndClose.
 */
final class NuevaVersionLambda23Listener implements ActionListener {
    private final Dialog dialog;
    private final String url;

    private NuevaVersionLambda23Listener(Dialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.openDownloadAndClose(this.dialog, this.url, evt);
    }

    public static ActionListener lambdaFactory$(Dialog dialog, String url) {
        return new NuevaVersionLambda23Listener(dialog, url);
    }
}
