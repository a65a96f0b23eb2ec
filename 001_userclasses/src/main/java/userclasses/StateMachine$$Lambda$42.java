package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that calls StateMachine.solicitaCompra with the issue number; the
 * int is fixed per instance.
 */
final class StateMachine$$Lambda$42 implements ActionListener {
    private final StateMachine machine;
    private final int revistaNumero;

    private StateMachine$$Lambda$42(StateMachine machine, int revistaNumero) {
        this.machine = machine;
        this.revistaNumero = revistaNumero;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.solicitaCompra(this.machine, this.revistaNumero, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, int revistaNumero) {
        return new StateMachine$$Lambda$42(machine, revistaNumero);
    }
}
