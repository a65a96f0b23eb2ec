package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Dialog;
import com.codename1.ui.Form;
import com.codename1.ui.Toolbar;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding a dialog, a form, a command and a toolbar. Each event is passed with
 * them to StateMachine._lambda$null$79.
 */
final class StateMachine$$Lambda$112 implements ActionListener {
    private final StateMachine arg$1;
    private final Dialog arg$2;
    private final Form arg$3;
    private final Command arg$4;
    private final Toolbar arg$5;

    private StateMachine$$Lambda$112(StateMachine stateMachine, Dialog dialog, Form form, Command command, Toolbar toolbar) {
        this.arg$1 = stateMachine;
        this.arg$2 = dialog;
        this.arg$3 = form;
        this.arg$4 = command;
        this.arg$5 = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abrePanelBusquedaOpciones(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, actionEvent);
    }

    /**
     * A new listener per call; removing one later needs this exact instance.
     */
    public static ActionListener lambdaFactory$(StateMachine stateMachine, Dialog dialog, Form form, Command command, Toolbar toolbar) {
        return new StateMachine$$Lambda$112(stateMachine, dialog, form, command, toolbar);
    }
}
