package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener holding only the state machine. Every event passes the machine and the event to
 * StateMachine.onResetContent.
 */
final class ResetContentActionListener implements ActionListener {
    private final StateMachine machine;

    private ResetContentActionListener(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.onResetContent(this.machine, evt);
    }

    public static ActionListener create(StateMachine machine) {
        return new ResetContentActionListener(machine);
    }
}
