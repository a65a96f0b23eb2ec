/*
 * A task that calls StateMachine.restoreScrollPosition with one StateMachine and one page
 * container when run.
 */
package userclasses;

import com.codename1.ui.Container;

final class CreaPaginaContainerRunnable implements Runnable {
    private final StateMachine machine;
    private final Container contenedorPagina;

    private CreaPaginaContainerRunnable(StateMachine machine, Container contenedorPagina) {
        this.machine = machine;
        this.contenedorPagina = contenedorPagina;
    }

    @Override
    public void run() {
        StateMachine.restoreScrollPosition(machine, contenedorPagina);
    }

    public static Runnable create(StateMachine machine, Container contenedorPagina) {
        return new CreaPaginaContainerRunnable(machine, contenedorPagina);
    }
}
