package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps a state machine, a form, a text field and a container. The field itself is held, not its
 * text, so edits made before the event remain visible to the handler.
 */
final class GetContUrlLambda25Listener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final TextField field;
    private final Container container;

    private GetContUrlLambda25Listener(StateMachine machine, Form form, TextField field, Container container) {
        this.machine = machine;
        this.form = form;
        this.field = field;
        this.container = container;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.submitUrlFromField(this.machine, this.form, this.field, this.container, evt);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Form form, TextField field, Container container) {
        return new GetContUrlLambda25Listener(machine, form, field, container);
    }
}
