package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * The String array is held by reference, so element changes made after creation are seen on the
 * next event.
 */
final class StateMachine$$Lambda$3 implements ActionListener {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final String[] arg$3;

    private StateMachine$$Lambda$3(StateMachine stateMachine, Form form, String[] strArr) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = strArr;
    }

    /**
     * Forwards to _lambda$sidePanel$12 with the captured form and array.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        this.arg$1.showSubscriptionPanel(this.arg$2, this.arg$3, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Form form, String[] strArr) {
        return new StateMachine$$Lambda$3(stateMachine, form, strArr);
    }
}
