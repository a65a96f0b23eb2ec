/*
 * An ActionListener bound to one StateMachine, which forwards each event to
 * StateMachine.executeWebUrl together with that machine.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class AccionWebActionListener implements ActionListener {
    private final StateMachine machine;

    private AccionWebActionListener(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StateMachine.executeWebUrl(machine, event);
    }

    public static ActionListener create(StateMachine machine) {
        return new AccionWebActionListener(machine);
    }
}
