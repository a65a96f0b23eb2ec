package userclasses;

import com.codename1.ui.AutoCompleteTextField;

/**
 * Runs StateMachine.focusSearchField on the one autocomplete field given when the task was created.
 */
final class FocusSearchFieldRunnable implements Runnable {
    private final AutoCompleteTextField txtBusca;

    private FocusSearchFieldRunnable(AutoCompleteTextField txtBusca) {
        this.txtBusca = txtBusca;
    }

    @Override
    public void run() {
        StateMachine.focusSearchField(this.txtBusca);
    }

    public static Runnable create(AutoCompleteTextField txtBusca) {
        return new FocusSearchFieldRunnable(txtBusca);
    }
}
