package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * The boolean is copied when the factory runs; to change it, build a new listener. Forwards to
 * StateMachine.abreSinPortada.
 */
final class AbreSinPortadaActionListener implements ActionListener {
    private final StateMachine machine;
    private final boolean portadaOculta;

    private AbreSinPortadaActionListener(StateMachine machine, boolean portadaOculta) {
        this.machine = machine;
        this.portadaOculta = portadaOculta;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreSinPortada(this.machine, this.portadaOculta, actionEvent);
    }

    public static ActionListener create(StateMachine machine, boolean portadaOculta) {
        return new AbreSinPortadaActionListener(machine, portadaOculta);
    }
}
