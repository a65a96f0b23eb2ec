package userclasses;

import com.codename1.ui.Container;

/**
 * Task that hands the captured container to StateMachine's static handler when run. Instances are
 * built only through create.
 */
final class CreaPaginaContainerRunnable implements Runnable {
    private final StateMachine machine;
    private final Container container;

    private CreaPaginaContainerRunnable(StateMachine machine, Container container) {
        this.machine = machine;
        this.container = container;
    }

    @Override
    public void run() {
        StateMachine.restoreScrollPosition(machine, container);
    }

    public static Runnable create(StateMachine machine, Container container) {
        return new CreaPaginaContainerRunnable(machine, container);
    }
}
