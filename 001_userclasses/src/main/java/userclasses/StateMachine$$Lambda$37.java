package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * The int is copied at creation, so each listener keeps the value it was built with.
 */
final class StateMachine$$Lambda$37 implements ActionListener {
    private final StateMachine arg$1;
    private final int arg$2;
    private final Form arg$3;
    private final Image arg$4;
    private final Container arg$5;
    /**
     * The Button array is shared by reference: element changes by the target or the caller are
     * seen by every listener holding the same array.
     */
    private final Button[] arg$6;

    private StateMachine$$Lambda$37(StateMachine stateMachine, int i, Form form, Image image, Container container, Button[] buttonArr) {
        this.arg$1 = stateMachine;
        this.arg$2 = i;
        this.arg$3 = form;
        this.arg$4 = image;
        this.arg$5 = container;
        this.arg$6 = buttonArr;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Forwards to _lambda$creaRevistaDestacada$59.
        StateMachine.archivaDestacada(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, int i, Form form, Image image, Container container, Button[] buttonArr) {
        return new StateMachine$$Lambda$37(stateMachine, i, form, image, container, buttonArr);
    }
}
