package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Holds a state machine, a form and two containers. The containers share a type, so swapping them
 * still compiles but passes them the wrong way round.
 */
final class NullLambda11Task implements Runnable {
    private final StateMachine machine;
    private final Form form;
    private final Container container;
    private final Container secondContainer;

    private NullLambda11Task(StateMachine machine, Form form, Container container, Container secondContainer) {
        this.machine = machine;
        this.form = form;
        this.container = container;
        this.secondContainer = secondContainer;
    }

    @Override
    public void run() {
        this.machine.addSubscriptionPanel(this.form, this.container, this.secondContainer);
    }

    public static Runnable lambdaFactory$(StateMachine machine, Form form, Container container, Container secondContainer) {
        return new NullLambda11Task(machine, form, container, secondContainer);
    }
}
