package userclasses;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Task holding a state machine, a form, two containers and an autocomplete field. The two
 * containers share a type, so swapping them compiles but passes them reversed.
 */
final class NullLambda9Task implements Runnable {
    private final StateMachine machine;
    private final Form form;
    private final Container container;
    private final Container secondContainer;
    private final AutoCompleteTextField autoCompleteField;

    private NullLambda9Task(StateMachine machine, Form form, Container container, Container secondContainer, AutoCompleteTextField autoCompleteField) {
        this.machine = machine;
        this.form = form;
        this.container = container;
        this.secondContainer = secondContainer;
        this.autoCompleteField = autoCompleteField;
    }

    @Override
    public void run() {
        this.machine.showSearchPanelAnimated(this.form, this.container, this.secondContainer, this.autoCompleteField);
    }

    /**
     * Builds a new task per call. The references are fixed at this point.
     */
    public static Runnable lambdaFactory$(StateMachine machine, Form form, Container container, Container secondContainer, AutoCompleteTextField autoCompleteField) {
        return new NullLambda9Task(machine, form, container, secondContainer, autoCompleteField);
    }
}
