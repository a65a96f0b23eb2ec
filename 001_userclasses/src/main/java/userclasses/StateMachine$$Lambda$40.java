package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * The boolean is copied when the factory runs; to change it, build a new listener. Forwards to
 * StateMachine.abreSinPortada.
 */
final class StateMachine$$Lambda$40 implements ActionListener {
    private final StateMachine machine;
    private final boolean portadaOculta;

    private StateMachine$$Lambda$40(StateMachine machine, boolean portadaOculta) {
        this.machine = machine;
        this.portadaOculta = portadaOculta;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreSinPortada(this.machine, this.portadaOculta, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, boolean portadaOculta) {
        return new StateMachine$$Lambda$40(machine, portadaOculta);
    }
}
