package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Binds three containers to one action. Each event passes them to
 * StateMachine.vuelveDeInfoPortada along with the event.
 */
final class NullLambda69Listener implements ActionListener {
    private final Container contDialog;
    private final Container contInfo;
    private final Container dialogComponentes;

    private NullLambda69Listener(Container contDialog, Container contInfo, Container dialogComponentes) {
        this.contDialog = contDialog;
        this.contInfo = contInfo;
        this.dialogComponentes = dialogComponentes;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.vuelveDeInfoPortada(this.contDialog, this.contInfo, this.dialogComponentes, evt);
    }

    public static ActionListener lambdaFactory$(Container contDialog, Container contInfo, Container dialogComponentes) {
        return new NullLambda69Listener(contDialog, contInfo, dialogComponentes);
    }
}
