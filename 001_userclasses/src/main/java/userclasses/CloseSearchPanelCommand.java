/*
 * Back command that slides borderOpciones out of the form's layer, if it is there, and then lays
 * the form out again.
 */
package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;

class CloseSearchPanelCommand extends Command {
    final Form form;
    final Container borderOpciones;
    final StateMachine machine;

    CloseSearchPanelCommand(StateMachine machine, String name, Form form, Container borderOpciones) {
        super(name);
        this.machine = machine;
        this.form = form;
        this.borderOpciones = borderOpciones;
    }

    public void actionPerformed(ActionEvent evt) {
        // The contains check makes a press with the panel already gone do nothing.
        if(this.machine.findContainerLayer(this.form).contains(this.borderOpciones)) {
            Container dummy = new Container();
            // An empty container replaces the panel so the slide has a target; it is removed right
            // after the wait.
            this.machine.findContainerLayer(this.form).replaceAndWait(this.borderOpciones, dummy, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300), true);
            this.machine.findContainerLayer(this.form).removeComponent(dummy);
            this.form.revalidate();
        }
    }
}
