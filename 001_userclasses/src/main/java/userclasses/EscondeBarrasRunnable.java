package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable calling StateMachine.hideBars with the form and tabs captured at
 * creation; repeated run() calls reuse the same two objects.
 */
final class EscondeBarrasRunnable implements Runnable {
    private final StateMachine machine;

    private final Form form;

    private final Tabs tabs;

    private EscondeBarrasRunnable(
        final StateMachine machine,
        final Form form,
        final Tabs tabs
    ) {
        this.machine = machine;
        this.form = form;
        this.tabs = tabs;
    }

    @Override
    public void run() {
        StateMachine.hideBars(
            machine,
            form,
            tabs
        );
    }

    public static Runnable create(
        final StateMachine machine,
        final Form form,
        final Tabs tabs
    ) {
        return new EscondeBarrasRunnable(
            machine,
            form,
            tabs
        );
    }
}
