/*
 * Lets a UI action trigger StateMachine.solicitaCompra later, with its arguments fixed when create
 * is called. Each create call makes a new listener, so different issues need separate listeners.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that calls StateMachine.solicitaCompra with the issue number; the
 * int is fixed per instance.
 */
final class SolicitaCompraActionListener implements ActionListener {
    private final StateMachine machine;
    private final int revistaNumero;

    private SolicitaCompraActionListener(StateMachine machine, int revistaNumero) {
        this.machine = machine;
        this.revistaNumero = revistaNumero;
    }

    /**
     * The event is passed through unchanged after the two captured values.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.solicitaCompra(this.machine, this.revistaNumero, actionEvent);
    }

    public static ActionListener create(StateMachine machine, int revistaNumero) {
        return new SolicitaCompraActionListener(machine, revistaNumero);
    }
}
