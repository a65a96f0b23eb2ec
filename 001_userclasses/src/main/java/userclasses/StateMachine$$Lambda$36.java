package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Twin of StateMachine$$Lambda$35 with the same captured types; events go to
 * _lambda$creaLibreria$56 instead of $54.
 */
final class StateMachine$$Lambda$36 implements ActionListener {
    private final StateMachine arg$1;
    private final Tabs arg$2;
    private final Container arg$3;
    private final Button arg$4;
    private final Button arg$5;

    private StateMachine$$Lambda$36(StateMachine stateMachine, Tabs tabs, Container container, Button button, Button button2) {
        this.arg$1 = stateMachine;
        this.arg$2 = tabs;
        this.arg$3 = container;
        this.arg$4 = button;
        this.arg$5 = button2;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The two buttons share a type, so only their position tells the target which is which.
        StateMachine.revistaAnterior(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Tabs tabs, Container container, Button button, Button button2) {
        return new StateMachine$$Lambda$36(stateMachine, tabs, container, button, button2);
    }
}
