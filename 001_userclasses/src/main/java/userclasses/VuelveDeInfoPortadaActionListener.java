/*
 * Adapts the static StateMachine.vuelveDeInfoPortada to the ActionListener interface. The listener
 * carries its three containers, so the caller does not have to keep them anywhere until the event
 * arrives.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Binds three containers to one action. Each event passes them to
 * StateMachine.vuelveDeInfoPortada along with the event.
 */
final class VuelveDeInfoPortadaActionListener implements ActionListener {
    private final Container contDialog;
    private final Container contInfo;
    private final Container dialogComponentes;

    private VuelveDeInfoPortadaActionListener(Container contDialog, Container contInfo, Container dialogComponentes) {
        this.contDialog = contDialog;
        this.contInfo = contInfo;
        this.dialogComponentes = dialogComponentes;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.vuelveDeInfoPortada(this.contDialog, this.contInfo, this.dialogComponentes, evt);
    }

    /**
     * The constructor is private, so this is the only way to build the listener. Each call makes a
     * new object, so two listeners built from the same containers are still distinct.
     */
    public static ActionListener create(Container contDialog, Container contInfo, Container dialogComponentes) {
        return new VuelveDeInfoPortadaActionListener(contDialog, contInfo, dialogComponentes);
    }
}
