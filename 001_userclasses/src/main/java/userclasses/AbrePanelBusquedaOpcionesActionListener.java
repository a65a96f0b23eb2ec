/*
 * Packs the search-options dialog, a form, a command and a toolbar into a listener, so a click can
 * call the static StateMachine.abrePanelBusquedaOpciones with them. The listener has no logic and
 * no state beyond these references.
 */
package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Dialog;
import com.codename1.ui.Form;
import com.codename1.ui.Toolbar;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding a dialog, a form, a command and a toolbar. Each event is passed with
 * them to StateMachine.abrePanelBusquedaOpciones.
 */
final class AbrePanelBusquedaOpcionesActionListener implements ActionListener {
    private final StateMachine machine;
    private final Dialog dlgOpciones;
    private final Form form;
    private final Command revista;
    private final Toolbar comandosLista;

    private AbrePanelBusquedaOpcionesActionListener(StateMachine machine, Dialog dlgOpciones, Form form, Command revista, Toolbar comandosLista) {
        this.machine = machine;
        this.dlgOpciones = dlgOpciones;
        this.form = form;
        this.revista = revista;
        this.comandosLista = comandosLista;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abrePanelBusquedaOpciones(this.machine, this.dlgOpciones, this.form, this.revista, this.comandosLista, actionEvent);
    }

    /**
     * The constructor is private, so this is the only way to build one. The references are stored
     * as given, so the handler sees the dialog and toolbar as they are when the event fires, not
     * as they were at creation.
     */
    public static ActionListener create(StateMachine machine, Dialog dlgOpciones, Form form, Command revista, Toolbar comandosLista) {
        return new AbrePanelBusquedaOpcionesActionListener(machine, dlgOpciones, form, revista, comandosLista);
    }
}
