package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.events.SelectionListener;

/**
 * Selection listener; the two ints from selectionChanged are forwarded unchanged after the
 * captured containers and buttons.
 */
final class StateMachine$$Lambda$26 implements SelectionListener {
    private final StateMachine arg$1;
    private final Container arg$2;
    private final Container arg$3;
    private final Button arg$4;
    private final Button arg$5;

    private StateMachine$$Lambda$26(StateMachine stateMachine, Container container, Container container2, Button button, Button button2) {
        this.arg$1 = stateMachine;
        this.arg$2 = container;
        this.arg$3 = container2;
        this.arg$4 = button;
        this.arg$5 = button2;
    }

    public void selectionChanged(int i, int i2) {
        // Two containers and two buttons share types, so swapping them would still compile but
        // change behaviour.
        StateMachine.updateSectionButtons(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, i, i2);
    }

    public static SelectionListener lambdaFactory$(StateMachine stateMachine, Container container, Container container2, Button button, Button button2) {
        return new StateMachine$$Lambda$26(stateMachine, container, container2, button, button2);
    }
}
