package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures the download button with the StateMachine; events reach
 * StateMachine.abreDescarga with that button.
 */
final class StateMachine$$Lambda$44 implements ActionListener {
    private final StateMachine machine;
    private final Button descargar;

    private StateMachine$$Lambda$44(StateMachine machine, Button descargar) {
        this.machine = machine;
        this.descargar = descargar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreDescarga(this.machine, this.descargar, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Button descargar) {
        return new StateMachine$$Lambda$44(machine, descargar);
    }
}
