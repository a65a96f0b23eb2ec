package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Two Image fields sit at positions four and six, split by the button; since both share a type,
 * swapping them compiles silently but hands the target the wrong image.
 */
final class StateMachine$$Lambda$41 implements ActionListener {
    private final StateMachine arg$1;
    private final Container arg$2;
    private final Form arg$3;
    private final Image arg$4;
    private final Button arg$5;
    private final Image arg$6;

    private StateMachine$$Lambda$41(StateMachine stateMachine, Container container, Form form, Image image, Button button, Image image2) {
        this.arg$1 = stateMachine;
        this.arg$2 = container;
        this.arg$3 = form;
        this.arg$4 = image;
        this.arg$5 = button;
        this.arg$6 = image2;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Forwards to _lambda$accionPortada$65 with all six captured references.
        StateMachine.archivaPortada(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Container container, Form form, Image image, Button button, Image image2) {
        return new StateMachine$$Lambda$41(stateMachine, container, form, image, button, image2);
    }
}
