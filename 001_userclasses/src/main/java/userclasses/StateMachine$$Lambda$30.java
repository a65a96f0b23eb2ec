package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Five captured references are passed in field order to _lambda$iniciaMain$42 on every action
 * event.
 */
final class StateMachine$$Lambda$30 implements ActionListener {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final Container arg$3;
    private final Container arg$4;
    private final Tabs arg$5;

    private StateMachine$$Lambda$30(StateMachine stateMachine, Form form, Container container, Container container2, Tabs tabs) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = container;
        this.arg$4 = container2;
        this.arg$5 = tabs;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Both containers share a type; their order here decides which one the target treats as
        // first, so the factory call must keep it.
        StateMachine.onLibraryTabPressed(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Form form, Container container, Container container2, Tabs tabs) {
        return new StateMachine$$Lambda$30(stateMachine, form, container, container2, tabs);
    }
}
