package userclasses;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Toolbar;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener that passes a form, a command, a container, a text field and a toolbar, plus the
 * event, to StateMachine._lambda$null$76.
 */
final class StateMachine$$Lambda$114 implements ActionListener {
    private final StateMachine arg$1;
    private final Form arg$2;
    private final Command arg$3;
    private final Container arg$4;
    private final AutoCompleteTextField arg$5;
    private final Toolbar arg$6;

    private StateMachine$$Lambda$114(StateMachine stateMachine, Form form, Command command, Container container, AutoCompleteTextField autoCompleteTextField, Toolbar toolbar) {
        this.arg$1 = stateMachine;
        this.arg$2 = form;
        this.arg$3 = command;
        this.arg$4 = container;
        this.arg$5 = autoCompleteTextField;
        this.arg$6 = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.buscaDesdeBotonOpciones(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, actionEvent);
    }

    /**
     * Each call builds a new listener. StateMachine$$Lambda$113 captures the same types in the
     * same order but targets _lambda$null$75, so the two are easy to mix up.
     */
    public static ActionListener lambdaFactory$(StateMachine stateMachine, Form form, Command command, Container container, AutoCompleteTextField autoCompleteTextField, Toolbar toolbar) {
        return new StateMachine$$Lambda$114(stateMachine, form, command, container, autoCompleteTextField, toolbar);
    }
}
