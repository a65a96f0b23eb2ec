package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Task bound to a container, a progress indicator and a form. Running it hands all three to
 * StateMachine.addProgressBack.
 */
final class NullLambda43Task implements Runnable {
    private final Container contNavega;
    private final InfiniteProgress progress;
    private final Form form;

    private NullLambda43Task(Container contNavega, InfiniteProgress progress, Form form) {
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
    public static Runnable lambdaFactory$(Container contNavega, InfiniteProgress progress, Form form) {
        return new NullLambda43Task(contNavega, progress, form);
    }
}
