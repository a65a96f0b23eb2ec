package userclasses;

import com.codename1.ui.AutoCompleteTextField;

/**
 * Runs StateMachine.focusSearchField on the one autocomplete field given when the task was created.
 */
final class NullLambda8Task implements Runnable {
    private final AutoCompleteTextField txtBusca;

    private NullLambda8Task(AutoCompleteTextField txtBusca) {
        this.txtBusca = txtBusca;
    }

    @Override
    public void run() {
        StateMachine.focusSearchField(this.txtBusca);
    }

    public static Runnable lambdaFactory$(AutoCompleteTextField txtBusca) {
        return new NullLambda8Task(txtBusca);
    }
}
