/*
 * Holds a state machine, a form, the txtUrl text field and the contenedorUrl container. On each
 * action event it forwards all four, with the event, to the static
 * StateMachine.submitUrlFromButton.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class SubmitUrlFromButtonActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final TextField txtUrl;
    private final Container contenedorUrl;

    private SubmitUrlFromButtonActionListener(StateMachine machine, Form form, TextField txtUrl, Container contenedorUrl) {
        this.machine = machine;
        this.form = form;
        this.txtUrl = txtUrl;
        this.contenedorUrl = contenedorUrl;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Because submitUrlFromButton is static, the machine instance travels as its first
        // argument.
        StateMachine.submitUrlFromButton(this.machine, this.form, this.txtUrl, this.contenedorUrl, evt);
    }

    /**
     * A new listener on each call, bound to the components given here.
     */
    public static ActionListener create(StateMachine machine, Form form, TextField txtUrl, Container contenedorUrl) {
        return new SubmitUrlFromButtonActionListener(machine, form, txtUrl, contenedorUrl);
    }
}
