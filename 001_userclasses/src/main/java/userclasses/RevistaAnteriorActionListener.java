/*
 * Adapts StateMachine.revistaAnterior to an ActionListener: create fixes a machine, the magazine
 * tabs, a navigation container and two buttons, and each event calls the static handler with them
 * plus the event.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures tabs, a container and two buttons; events go to
 * StateMachine.revistaAnterior.
 */
final class RevistaAnteriorActionListener implements ActionListener {
    private final StateMachine machine;
    private final Tabs tabRevistas;
    private final Container contNavega;
    private final Button btnAnteriores;
    private final Button btnRecientes;

    /**
     * Both buttons share the type Button, so the compiler cannot catch a swap; here btnAnteriores
     * comes before btnRecientes, the reverse of RevistaSiguienteActionListener, and callers must
     * follow each factory's own order.
     */
    private RevistaAnteriorActionListener(StateMachine machine, Tabs tabRevistas, Container contNavega, Button btnAnteriores, Button btnRecientes) {
        this.machine = machine;
        this.tabRevistas = tabRevistas;
        this.contNavega = contNavega;
        this.btnAnteriores = btnAnteriores;
        this.btnRecientes = btnRecientes;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.revistaAnterior(this.machine, this.tabRevistas, this.contNavega, this.btnAnteriores, this.btnRecientes, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Tabs tabRevistas, Container contNavega, Button btnAnteriores, Button btnRecientes) {
        return new RevistaAnteriorActionListener(machine, tabRevistas, contNavega, btnAnteriores, btnRecientes);
    }
}
