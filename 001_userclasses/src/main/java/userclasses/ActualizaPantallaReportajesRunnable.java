/*
 * Binds a form to StateMachine.refreshReportajes so the refresh can be queued as a Runnable and
 * performed later.
 */
package userclasses;

import com.codename1.ui.Form;

/**
 * Runnable that calls StateMachine.refreshReportajes with the captured form;
 * every run() repeats the same call.
 */
final class ActualizaPantallaReportajesRunnable implements Runnable {
    private final StateMachine machine;

    private final Form form;

    private ActualizaPantallaReportajesRunnable(
        final StateMachine machine,
        final Form form
    ) {
        this.machine = machine;
        this.form = form;
    }

    @Override
    public void run() {
        StateMachine.refreshReportajes(
            machine,
            form
        );
    }

    /**
     * Each call returns a new instance holding the given form. Nothing is cached or reused between
     * calls.
     */
    public static Runnable create(
        final StateMachine machine,
        final Form form
    ) {
        return new ActualizaPantallaReportajesRunnable(
            machine,
            form
        );
    }
}
