package userclasses;

import com.codename1.ui.AutoCompleteTextField;

/**
 * Runs a static StateMachine method on the one autocomplete field given when the task was created.
 */
final class NullLambda8Task implements Runnable {
    private final AutoCompleteTextField autoCompleteField;

    private NullLambda8Task(AutoCompleteTextField autoCompleteField) {
        this.autoCompleteField = autoCompleteField;
    }

    @Override
    public void run() {
        StateMachine.focusSearchField(this.autoCompleteField);
    }

    public static Runnable lambdaFactory$(AutoCompleteTextField autoCompleteField) {
        return new NullLambda8Task(autoCompleteField);
    }
}
