package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Eight captured references, three buttons and two containers among them, all fixed once the
 * factory returns.
 */
final class StateMachine$$Lambda$31 implements ActionListener {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final Tabs arg$3;
    private final Container arg$4;
    private final Container arg$5;
    private final Button arg$6;
    private final Button arg$7;
    private final Button arg$8;

    private StateMachine$$Lambda$31(StateMachine stateMachine, Form form, Tabs tabs, Container container, Container container2, Button button, Button button2, Button button3) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = tabs;
        this.arg$4 = container;
        this.arg$5 = container2;
        this.arg$6 = button;
        this.arg$7 = button2;
        this.arg$8 = button3;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Same-typed arguments rely on position alone; the factory, constructor and this call must
        // list them in the same order or the wrong button or container reaches
        // _lambda$iniciaMain$46.
        StateMachine.onHomeTabPressed(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Form form, Tabs tabs, Container container, Container container2, Button button, Button button2, Button button3) {
        return new StateMachine$$Lambda$31(stateMachine, form, tabs, container, container2, button, button2, button3);
    }
}
