/*
 * Back command that hides borderSuscribe: the container it replaced, contOriginal, goes back into
 * the form's layer and the panel slides out vertically.
 */
package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;

class CloseSubscriptionPanelCommand extends Command {
    final  Form form;
    final  Container borderSuscribe;
    final  Container contOriginal;
    final  StateMachine machine;

    CloseSubscriptionPanelCommand( StateMachine machine,  String command,  Form form,  Container borderSuscribe,  Container contOriginal) {
        super(command);
        this.machine = machine;
        this.form = form;
        this.borderSuscribe = borderSuscribe;
        this.contOriginal = contOriginal;
    }

    public void actionPerformed( ActionEvent evt) {
        // Nothing happens unless the panel is still in the layer, so repeated presses do nothing.
        if(this.machine.findContainerLayer(this.form).contains(this.borderSuscribe)) {
            // contOriginal is reinserted at index 0, ahead of the panel, before the slide starts,
            // so it is already in place when the panel leaves; the dummy that replaces the panel
            // is removed after the wait.
            this.machine.findContainerLayer(this.form).addComponent(0, this.contOriginal);
            Container dummy = new Container();
            this.machine.findContainerLayer(this.form).replaceAndWait(this.borderSuscribe, dummy, CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 200), true);
            this.machine.findContainerLayer(this.form).removeComponent(dummy);
            this.form.revalidate();
        }
    }
}
