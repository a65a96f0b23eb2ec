/*
 * Adapts StateMachine.revistaSiguiente to an ActionListener: each event passes the stored machine,
 * magazine tabs, navigation container and two buttons, then the event, to the static handler.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures tabs, a container and two buttons for StateMachine.revistaSiguiente.
 */
final class RevistaSiguienteActionListener implements ActionListener {
    private final StateMachine machine;
    private final Tabs tabRevistas;
    private final Container contNavega;
    private final Button btnRecientes;
    private final Button btnAnteriores;

    /**
     * Here btnRecientes precedes btnAnteriores, the opposite of RevistaAnteriorActionListener.
     * Both are Button, so a caller that swaps them still compiles and the handler gets the buttons
     * reversed.
     */
    private RevistaSiguienteActionListener(StateMachine machine, Tabs tabRevistas, Container contNavega, Button btnRecientes, Button btnAnteriores) {
        this.machine = machine;
        this.tabRevistas = tabRevistas;
        this.contNavega = contNavega;
        this.btnRecientes = btnRecientes;
        this.btnAnteriores = btnAnteriores;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.revistaSiguiente(this.machine, this.tabRevistas, this.contNavega, this.btnRecientes, this.btnAnteriores, actionEvent);
    }

    /**
     * Returns a fresh listener on each call.
     */
    public static ActionListener create(StateMachine machine, Tabs tabRevistas, Container contNavega, Button btnRecientes, Button btnAnteriores) {
        return new RevistaSiguienteActionListener(machine, tabRevistas, contNavega, btnRecientes, btnAnteriores);
    }
}
