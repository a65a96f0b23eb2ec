package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * The int is copied once; the image and two containers are held by reference, so their state at
 * event time is what the target sees.
 */
final class StateMachine$$Lambda$45 implements ActionListener {
    private final StateMachine arg$1;
    private final int arg$2;
    private final Image arg$3;
    private final Container arg$4;
    private final Container arg$5;

    private StateMachine$$Lambda$45(StateMachine stateMachine, int i, Image image, Container container, Container container2) {
        this.arg$1 = stateMachine;
        this.arg$2 = i;
        this.arg$3 = image;
        this.arg$4 = container;
        this.arg$5 = container2;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The containers keep their factory order, which the target's parameter order depends on.
        StateMachine.muestraInfoPortada(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, int i, Image image, Container container, Container container2) {
        return new StateMachine$$Lambda$45(stateMachine, i, image, container, container2);
    }
}
