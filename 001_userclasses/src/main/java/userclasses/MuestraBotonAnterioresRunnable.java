/*
 * Defers StateMachine.muestraBotonAnteriores with the navigation container, the tabs and both
 * buttons captured at creation. MuestraBotonRecientesRunnable has the same shape but passes the
 * buttons in the opposite positions, so the two must not be mixed up when scheduling.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;

/**
 * Runnable holding a container, two buttons and tabs. Running it passes all four to
 * StateMachine.muestraBotonAnteriores.
 */
final class MuestraBotonAnterioresRunnable implements Runnable {
    private final Container contNavega;
    private final Button btnAnteriores;
    private final Tabs tabs;
    private final Button btnRecientes;

    private MuestraBotonAnterioresRunnable(Container contNavega, Button btnAnteriores, Tabs tabs, Button btnRecientes) {
        this.contNavega = contNavega;
        this.btnAnteriores = btnAnteriores;
        this.tabs = tabs;
        this.btnRecientes = btnRecientes;
    }

    @Override
    public void run() {
        // The two buttons share a type; btnAnteriores is passed second and btnRecientes last.
        StateMachine.muestraBotonAnteriores(this.contNavega, this.btnAnteriores, this.tabs, this.btnRecientes);
    }

    public static Runnable create(Container contNavega, Button btnAnteriores, Tabs tabs, Button btnRecientes) {
        return new MuestraBotonAnterioresRunnable(contNavega, btnAnteriores, tabs, btnRecientes);
    }
}
