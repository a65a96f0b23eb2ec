/*
 * Runnable holding one StateMachine; each run passes it to StateMachine.reloadFormAfterReset. The
 * constructor is private, so instances come only from create.
 */
package userclasses;

final class ReloadFormAfterResetRunnable implements Runnable {
    private final StateMachine machine;

    private ReloadFormAfterResetRunnable(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void run() {
        StateMachine.reloadFormAfterReset(this.machine);
    }

    public static Runnable create(StateMachine machine) {
        return new ReloadFormAfterResetRunnable(machine);
    }
}
