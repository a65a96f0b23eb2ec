package userclasses;

import com.codename1.ui.Form;

/**
 * Carries a state machine and a form into a Runnable. Running it passes both to
 * StateMachine.goToMainAfterDevice.
 */
final class GoToMainAfterDeviceRunnable implements Runnable {
    private final StateMachine machine;
    private final Form form;

    private GoToMainAfterDeviceRunnable(StateMachine machine, Form form) {
        this.machine = machine;
        this.form = form;
    }

    @Override
    public void run() {
        StateMachine.goToMainAfterDevice(this.machine, this.form);
    }

    public static Runnable create(StateMachine machine, Form form) {
        return new GoToMainAfterDeviceRunnable(machine, form);
    }
}
