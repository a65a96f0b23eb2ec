/*
 * Binds a state machine, a combo box and a form into an ActionListener. Each event passes all
 * three, plus the event, to the static StateMachine.onDeviceSelected. Instances come only from
 * create, which builds a fresh listener on every call.
 */
package userclasses;

import com.codename1.ui.ComboBox;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class DeviceSelectedActionListener implements ActionListener {
    private final StateMachine machine;
    private final ComboBox lista;
    private final Form form;

    private DeviceSelectedActionListener(StateMachine machine, ComboBox lista, Form form) {
        this.machine = machine;
        this.lista = lista;
        this.form = form;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.onDeviceSelected(this.machine, this.lista, this.form, actionEvent);
    }

    public static ActionListener create(StateMachine machine, ComboBox lista, Form form) {
        return new DeviceSelectedActionListener(machine, lista, form);
    }
}
