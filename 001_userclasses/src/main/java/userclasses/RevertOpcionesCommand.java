/*
 * Slides the borderOpciones panel out of the form's layer container when the command fires, if the
 * panel is there. It then makes Revista the form's back command.
 */
package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;

class RevertOpcionesCommand extends Command {
    final Form form;
    final Container borderOpciones;
    final Command Revista;
    final StateMachine outer;

    RevertOpcionesCommand(StateMachine outer, String name, Form form, Container borderOpciones, Command Revista) {
        super(name);
        this.outer = outer;
        this.form = form;
        this.borderOpciones = borderOpciones;
        this.Revista = Revista;
    }

    public void actionPerformed(ActionEvent evt) {
        if (this.outer.findContainerLayer(this.form).contains(this.borderOpciones)) {
            // Slide the options panel out by swapping it for an empty placeholder
            CommonTransitions slide = CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300);
            Container dummy = new Container();
            // replaceAndWait blocks until the slide ends; the placeholder is then removed, so
            // nothing is left in the layer where the panel was.
            this.outer.findContainerLayer(this.form).replaceAndWait(this.borderOpciones, dummy, slide, true);
            this.outer.findContainerLayer(this.form).removeComponent(dummy);
            this.form.revalidate();
        }

        // Runs even when the panel was not in the layer, so the back command is reset in every
        // case.
        this.form.setBackCommand(this.Revista);
    }
}
