package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Binds a state machine, a form and a container. Each action event forwards them, plus the event,
 * to a static StateMachine method.
 */
final class GetContUrlLambda28Listener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Container contenedorUrl;

    private GetContUrlLambda28Listener(StateMachine machine, Form form, Container contenedorUrl) {
        this.machine = machine;
        this.form = form;
        this.contenedorUrl = contenedorUrl;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.openFileChooser(this.machine, this.form, this.contenedorUrl, evt);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Form form, Container contenedorUrl) {
        return new GetContUrlLambda28Listener(machine, form, contenedorUrl);
    }
}
