package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Binds three containers to one action. Each event passes them, in constructor order, to
 * StateMachine along with the event.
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

    /**
     * All three containers share one type, so swapping arguments here still compiles but hands
     * them over in the wrong order.
     */
    public static ActionListener lambdaFactory$(Container contDialog, Container contInfo, Container dialogComponentes) {
        return new NullLambda69Listener(contDialog, contInfo, dialogComponentes);
    }
}
