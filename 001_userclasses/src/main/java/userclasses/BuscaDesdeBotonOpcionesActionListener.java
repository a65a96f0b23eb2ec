/*
 * Binds the search-options state captured at creation to a static handler on StateMachine, so one
 * listener object can be registered on a button and later re-enter that handler with the same
 * form, command, options container, text field and toolbar. The constructor is private, so
 * instances come only from create, and every field is final, so each event reaches the handler
 * with exactly the objects given to create.
 */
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
 * event, to StateMachine.buscaDesdeBotonOpciones.
 */
final class BuscaDesdeBotonOpcionesActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Command revista;
    private final Container borderOpciones;
    private final AutoCompleteTextField txtBusca;
    private final Toolbar comandosLista;

    private BuscaDesdeBotonOpcionesActionListener(StateMachine machine, Form form, Command revista, Container borderOpciones, AutoCompleteTextField txtBusca, Toolbar comandosLista) {
        this.machine = machine;
        this.form = form;
        this.revista = revista;
        this.borderOpciones = borderOpciones;
        this.txtBusca = txtBusca;
        this.comandosLista = comandosLista;
    }

    /**
     * Runs for every action event with no filtering, so repeated presses each call the handler
     * again with the same captured arguments.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.buscaDesdeBotonOpciones(this.machine, this.form, this.revista, this.borderOpciones, this.txtBusca, this.comandosLista, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Form form, Command revista, Container borderOpciones, AutoCompleteTextField txtBusca, Toolbar comandosLista) {
        return new BuscaDesdeBotonOpcionesActionListener(machine, form, revista, borderOpciones, txtBusca, comandosLista);
    }
}
