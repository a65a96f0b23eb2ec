package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Holds a StateMachine and an int copied at creation; each event calls
 * StateMachine.previsualizaDestacada with that same int value.
 */
final class PrevisualizaDestacadaActionListener implements ActionListener {
    private final StateMachine machine;
    private final int revistaNumero;

    private PrevisualizaDestacadaActionListener(StateMachine machine, int revistaNumero) {
        this.machine = machine;
        this.revistaNumero = revistaNumero;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.previsualizaDestacada(this.machine, this.revistaNumero, actionEvent);
    }

    public static ActionListener create(StateMachine machine, int revistaNumero) {
        return new PrevisualizaDestacadaActionListener(machine, revistaNumero);
    }
}
