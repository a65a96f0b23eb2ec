package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Binds a state machine and a form. Each action event passes the form and the event to the
 * machine's showSearchPanel.
 */
final class ShowSearchPanelActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;

    private ShowSearchPanelActionListener(StateMachine machine, Form form) {
        this.machine = machine;
        this.form = form;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.machine.showSearchPanel(this.form, evt);
    }

    public static ActionListener create(StateMachine machine, Form form) {
        return new ShowSearchPanelActionListener(machine, form);
    }
}
