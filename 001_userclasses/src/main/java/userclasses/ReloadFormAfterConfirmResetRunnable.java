/*
 * Runnable that, when run, passes the captured StateMachine to StateMachine.reloadFormAfterReset,
 * the same method ReloadFormAfterResetRunnable calls; create is the only way to build one.
 */
package userclasses;

final class ReloadFormAfterConfirmResetRunnable implements Runnable {
    private final StateMachine machine;

    private ReloadFormAfterConfirmResetRunnable(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void run() {
        StateMachine.reloadFormAfterReset(this.machine);
    }

    public static Runnable create(StateMachine machine) {
        return new ReloadFormAfterConfirmResetRunnable(machine);
    }
}
