package userclasses;

import com.codename1.ui.ComboBox;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener bound to a state machine, a combo box, a form and two containers. The containers share
 * a type, so their order must match the target method or they swap silently.
 */
final class IntroduceUrlLambda24Listener implements ActionListener {
    private final StateMachine machine;
    private final ComboBox box;
    private final Container container;
    private final Form form;
    private final Container secondContainer;

    private IntroduceUrlLambda24Listener(StateMachine machine, ComboBox box, Container container, Form form, Container secondContainer) {
        this.machine = machine;
        this.box = box;
        this.container = container;
        this.form = form;
        this.secondContainer = secondContainer;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.onEntryTypeChanged(this.machine, this.box, this.container, this.form, this.secondContainer, evt);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, ComboBox box, Container container, Form form, Container secondContainer) {
        return new IntroduceUrlLambda24Listener(machine, box, container, form, secondContainer);
    }
}
