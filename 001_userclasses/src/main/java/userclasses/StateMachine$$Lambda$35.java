package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures tabs, a container and two buttons for _lambda$creaLibreria$54.
 */
final class StateMachine$$Lambda$35 implements ActionListener {
    private final StateMachine arg$1;
    private final Tabs arg$2;
    private final Container arg$3;
    private final Button arg$4;
    private final Button arg$5;

    private StateMachine$$Lambda$35(StateMachine stateMachine, Tabs tabs, Container container, Button button, Button button2) {
        this.arg$1 = stateMachine;
        this.arg$2 = tabs;
        this.arg$3 = container;
        this.arg$4 = button;
        this.arg$5 = button2;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Fields match StateMachine$$Lambda$36 type for type; only the target differs, so the two
        // must not be swapped when wiring listeners.
        StateMachine.revistaSiguiente(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Tabs tabs, Container container, Button button, Button button2) {
        return new StateMachine$$Lambda$35(stateMachine, tabs, container, button, button2);
    }
}
