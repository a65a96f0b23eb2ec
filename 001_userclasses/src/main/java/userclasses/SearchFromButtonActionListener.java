/*
 * Built only by create, as the constructor is private; all four references are final, so every
 * event reaches StateMachine.searchFromButton with the same form, options container and search
 * field. The field object itself is held, not a copy of its text, so searchFromButton sees
 * whatever the field contains when the event fires.
 */
package userclasses;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener binding a state machine, a form, a container and an autocomplete field. Each event
 * forwards all four, plus the event, to StateMachine.searchFromButton.
 */
final class SearchFromButtonActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Container borderOpciones;
    private final AutoCompleteTextField txtBusca;

    private SearchFromButtonActionListener(StateMachine machine, Form form, Container borderOpciones, AutoCompleteTextField txtBusca) {
        this.machine = machine;
        this.form = form;
        this.borderOpciones = borderOpciones;
        this.txtBusca = txtBusca;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Static call with the machine passed explicitly, so the listener keeps no state of its
        // own and never changes its captured references.
        StateMachine.searchFromButton(this.machine, this.form, this.borderOpciones, this.txtBusca, evt);
    }

    public static ActionListener create(StateMachine machine, Form form, Container borderOpciones, AutoCompleteTextField txtBusca) {
        return new SearchFromButtonActionListener(machine, form, borderOpciones, txtBusca);
    }
}
