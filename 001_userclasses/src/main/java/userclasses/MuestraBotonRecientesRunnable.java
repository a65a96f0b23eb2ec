/*
 * Mirrors MuestraBotonAnterioresRunnable: it defers StateMachine.muestraBotonRecientes with the
 * same four captured references, but here btnRecientes comes second and btnAnteriores last.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;

/**
 * Runnable holding a container, two buttons and tabs. Running it passes all four to
 * StateMachine.muestraBotonRecientes.
 */
final class MuestraBotonRecientesRunnable implements Runnable {
    private final Container contNavega;
    private final Button btnRecientes;
    private final Tabs tabs;
    private final Button btnAnteriores;

    private MuestraBotonRecientesRunnable(Container contNavega, Button btnRecientes, Tabs tabs, Button btnAnteriores) {
        this.contNavega = contNavega;
        this.btnRecientes = btnRecientes;
        this.tabs = tabs;
        this.btnAnteriores = btnAnteriores;
    }

    @Override
    public void run() {
        // Both Button arguments have the same type, so a swap here would still compile and
        // silently pass the wrong button to the target.
        StateMachine.muestraBotonRecientes(this.contNavega, this.btnRecientes, this.tabs, this.btnAnteriores);
    }

    /**
     * Returns a new task on every call.
     */
    public static Runnable create(Container contNavega, Button btnRecientes, Tabs tabs, Button btnAnteriores) {
        return new MuestraBotonRecientesRunnable(contNavega, btnRecientes, tabs, btnAnteriores);
    }
}
