package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Task bound to a container, a progress indicator and a form. Running it hands all three to
 * StateMachine.addProgressBack.
 */
final class AddProgressBackRunnable implements Runnable {
    private final Container contNavega;
    private final InfiniteProgress progress;
    private final Form form;

    private AddProgressBackRunnable(Container contNavega, InfiniteProgress progress, Form form) {
        this.contNavega = contNavega;
        this.progress = progress;
        this.form = form;
    }

    @Override
    public void run() {
        StateMachine.addProgressBack(this.contNavega, this.progress, this.form);
    }

    /**
     * Builds a new task on every call.
     */
    public static Runnable create(Container contNavega, InfiniteProgress progress, Form form) {
        return new AddProgressBackRunnable(contNavega, progress, form);
    }
}
