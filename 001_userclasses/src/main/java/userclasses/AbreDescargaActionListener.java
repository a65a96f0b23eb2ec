/*
 * Binds a StateMachine and a download button so that a later action event is handed, with both, to
 * the static StateMachine.abreDescarga. The private constructor leaves create as the only way to
 * build one.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures the download button with the StateMachine; events reach
 * StateMachine.abreDescarga with that button.
 */
final class AbreDescargaActionListener implements ActionListener {
    private final StateMachine machine;
    private final Button descargar;

    private AbreDescargaActionListener(StateMachine machine, Button descargar) {
        this.machine = machine;
        this.descargar = descargar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Arguments go in the order machine, button, event, and the event object is passed
        // straight through.
        StateMachine.abreDescarga(this.machine, this.descargar, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Button descargar) {
        return new AbreDescargaActionListener(machine, descargar);
    }
}
