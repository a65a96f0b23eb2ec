package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures one button with the StateMachine; each event
 * calls StateMachine.abrePreview with that button.
 */
final class StateMachine$$Lambda$43 implements ActionListener {
    private final StateMachine machine;
    private final Button preview;

    private StateMachine$$Lambda$43(StateMachine machine, Button preview) {
        this.machine = machine;
        this.preview = preview;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abrePreview(this.machine, this.preview, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Button preview) {
        return new StateMachine$$Lambda$43(machine, preview);
    }
}
