package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener bound to five references captured when the factory runs; later reassignment of
 * the caller's variables is not seen here.
 */
final class StateMachine$$Lambda$25 implements ActionListener {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final Container arg$3;
    private final EncodedImage arg$4;
    private final Image arg$5;

    private StateMachine$$Lambda$25(StateMachine stateMachine, Form form, Container container, EncodedImage encodedImage, Image image) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = container;
        this.arg$4 = encodedImage;
        this.arg$5 = image;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Form comes before container here, the reverse of StateMachine$$Lambda$24, so keep this
        // order when editing.
        StateMachine.resetLibraryOnRefresh(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, Form form, Container container, EncodedImage encodedImage, Image image) {
        return new StateMachine$$Lambda$25(stateMachine, form, container, encodedImage, image);
    }
}
