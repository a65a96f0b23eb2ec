/*
 * Wires an options button to StateMachine.muestraOpciones. The form, command, toolbar and the
 * button itself are captured once. Each action event then triggers one call with them and the
 * event.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Command;
import com.codename1.ui.Form;
import com.codename1.ui.Toolbar;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding the form, command, toolbar and button captured at creation; each event
 * forwards them to StateMachine.muestraOpciones.
 */
final class GetContainerBarraActionListener implements ActionListener {
    private final StateMachine machine;

    private final Form form;

    /**
     * The reference is fixed at creation. Replacing the command elsewhere does not update this
     * field, so a new listener is needed.
     */
    private final Command command;

    private final Toolbar toolbar;

    /**
     * The button is stored next to the event, so the handler receives it directly without reading
     * the event source.
     */
    private final Button btnOpciones;

    private GetContainerBarraActionListener(
        final StateMachine machine,
        final Form form,
        final Command command,
        final Toolbar toolbar,
        final Button btnOpciones
    ) {
        this.machine = machine;
        this.form = form;
        this.command = command;
        this.toolbar = toolbar;
        this.btnOpciones = btnOpciones;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // Captured values come in constructor order, with the event last.
        StateMachine.muestraOpciones(
            machine,
            form,
            command,
            toolbar,
            btnOpciones,
            event
        );
    }

    /**
     * Form, command, toolbar and button must be given in this order. Each listener is tied to the
     * button it was built with.
     */
    public static ActionListener create(
        final StateMachine machine,
        final Form form,
        final Command command,
        final Toolbar toolbar,
        final Button btnOpciones
    ) {
        return new GetContainerBarraActionListener(
            machine,
            form,
            command,
            toolbar,
            btnOpciones
        );
    }
}
