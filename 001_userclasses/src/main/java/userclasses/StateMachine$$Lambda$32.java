package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;

/**
 * Runnable rather than listener: run takes no event, so the target gets only the six captured
 * references.
 */
final class StateMachine$$Lambda$32 implements Runnable {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final Container arg$3;
    private final EncodedImage arg$4;
    private final Image arg$5;
    private final Container arg$6;

    private StateMachine$$Lambda$32(StateMachine stateMachine, Form form, Container container, EncodedImage encodedImage, Image image, Container container2) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = container;
        this.arg$4 = encodedImage;
        this.arg$5 = image;
        this.arg$6 = container2;
    }

    public void run() {
        // The two containers sit at positions three and six, split by the images; keep that order
        // in all three places.
        StateMachine.loadOrdenAndDeviceList(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, Form form, Container container, EncodedImage encodedImage, Image image, Container container2) {
        return new StateMachine$$Lambda$32(stateMachine, form, container, encodedImage, image, container2);
    }
}
