package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class StateMachine$$Lambda$39 implements ActionListener {
    private final StateMachine arg$1;
    private final int arg$2;
    /**
     * The int and boolean are copied at creation and cannot change afterwards.
     */
    private final boolean arg$3;
    private final String arg$4;
    /**
     * The boolean array is a shared mutable reference, so a flag set during one event is still set
     * on the next and visible to other holders of the array.
     */
    private final boolean[] arg$5;
    private final Container arg$6;
    private final Button[] arg$7;

    private StateMachine$$Lambda$39(StateMachine stateMachine, int i, boolean z, String str, boolean[] zArr, Container container, Button[] buttonArr) {
        this.arg$1 = stateMachine;
        this.arg$2 = i;
        this.arg$3 = z;
        this.arg$4 = str;
        this.arg$5 = zArr;
        this.arg$6 = container;
        this.arg$7 = buttonArr;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreRevistaDestacada(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine stateMachine, int i, boolean z, String str, boolean[] zArr, Container container, Button[] buttonArr) {
        return new StateMachine$$Lambda$39(stateMachine, i, z, str, zArr, container, buttonArr);
    }
}
