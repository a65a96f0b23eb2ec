/*
 * Binds a StateMachine, a combo box, two containers and a form at creation, then passes all five
 * with the event to a static handler each time the listener fires. Instances come only from
 * create, because the constructor is private.
 */
package userclasses;

import com.codename1.ui.ComboBox;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener of the entry type combo box; each change goes to StateMachine.onEntryTypeChanged.
 */
final class EntryTypeChangedActionListener implements ActionListener {
    private final StateMachine machine;
    private final ComboBox pickEntrada;
    private final Container contCentro;
    private final Form form;
    private final Container contenedorURL;

    private EntryTypeChangedActionListener(StateMachine machine, ComboBox pickEntrada, Container contCentro, Form form, Container contenedorURL) {
        this.machine = machine;
        this.pickEntrada = pickEntrada;
        this.contCentro = contCentro;
        this.form = form;
        this.contenedorURL = contenedorURL;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The fields are read when the event fires, so the handler sees the components as they are
        // at that moment, not as they were when the listener was built.
        StateMachine.onEntryTypeChanged(this.machine, this.pickEntrada, this.contCentro, this.form, this.contenedorURL, evt);
    }

    public static ActionListener create(StateMachine machine, ComboBox pickEntrada, Container contCentro, Form form, Container contenedorURL) {
        return new EntryTypeChangedActionListener(machine, pickEntrada, contCentro, form, contenedorURL);
    }
}
