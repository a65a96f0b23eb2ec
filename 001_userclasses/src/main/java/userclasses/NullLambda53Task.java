package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;

/**
 * Runnable holding a container, two buttons and tabs. Running it passes all four to StateMachine
 * in constructor order.
 */
final class NullLambda53Task implements Runnable {
    private final Container container;
    private final Button button;
    private final Tabs tabs;
    private final Button secondButton;

    private NullLambda53Task(Container container, Button button, Tabs tabs, Button secondButton) {
        this.container = container;
        this.button = button;
        this.tabs = tabs;
        this.secondButton = secondButton;
    }

    @Override
    public void run() {
        StateMachine.muestraBotonAnteriores(this.container, this.button, this.tabs, this.secondButton);
    }

    /**
     * Each call makes a new task. The two buttons share a type, so their argument order matters.
     */
    public static Runnable lambdaFactory$(Container container, Button button, Tabs tabs, Button secondButton) {
        return new NullLambda53Task(container, button, tabs, secondButton);
    }
}
