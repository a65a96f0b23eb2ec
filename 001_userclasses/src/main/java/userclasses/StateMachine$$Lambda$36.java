package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Twin of StateMachine$$Lambda$35 with the same captured types; events go to
 * _lambda$creaLibreria$56 instead of $54.
 */
final class StateMachine$$Lambda$36 implements ActionListener {
    private final StateMachine machine;
    private final Tabs tabRevistas;
    private final Container contNavega;
    private final Button btnAnteriores;
    private final Button btnRecientes;

    private StateMachine$$Lambda$36(StateMachine machine, Tabs tabRevistas, Container contNavega, Button btnAnteriores, Button btnRecientes) {
        this.machine = machine;
        this.tabRevistas = tabRevistas;
        this.contNavega = contNavega;
        this.btnAnteriores = btnAnteriores;
        this.btnRecientes = btnRecientes;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The two buttons share a type, so only their position tells the target which is which.
        StateMachine.revistaAnterior(this.machine, this.tabRevistas, this.contNavega, this.btnAnteriores, this.btnRecientes, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Tabs tabRevistas, Container contNavega, Button btnAnteriores, Button btnRecientes) {
        return new StateMachine$$Lambda$36(machine, tabRevistas, contNavega, btnAnteriores, btnRecientes);
    }
}
