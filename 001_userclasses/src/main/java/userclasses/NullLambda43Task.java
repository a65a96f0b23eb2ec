package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Task bound to a container, a progress indicator and a form. Running it hands all three,
 * unchanged, to StateMachine.
 */
final class NullLambda43Task implements Runnable {
    private final Container container;
    private final InfiniteProgress progress;
    private final Form form;

    private NullLambda43Task(Container container, InfiniteProgress progress, Form form) {
        this.container = container;
        this.progress = progress;
        this.form = form;
    }

    @Override
    public void run() {
        StateMachine.addProgressBack(this.container, this.progress, this.form);
    }

    /**
     * Builds a new task on every call.
     */
    public static Runnable lambdaFactory$(Container container, InfiniteProgress progress, Form form) {
        return new NullLambda43Task(container, progress, form);
    }
}
