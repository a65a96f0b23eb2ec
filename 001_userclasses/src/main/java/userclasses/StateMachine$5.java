package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;

class StateMachine$5 extends Command {
    final  Form var$form;
    final  Container var$borderSuscribe;
    final  Container var$contOriginal;
    final  StateMachine this$0;

    StateMachine$5( StateMachine this$0,  String command,  Form form,  Container borderSuscribe,  Container contOriginal) {
        super(command);
        this.this$0 = this$0;
        this.var$form = form;
        this.var$borderSuscribe = borderSuscribe;
        this.var$contOriginal = contOriginal;
    }

    /**
     * Closes the subscribe panel: contOriginal goes back at index 0 and the panel slides out. It
     * acts only while the panel is still in the layer, so repeat calls do nothing.
     */
    public void actionPerformed( ActionEvent evt) {
        if(this.this$0.findContainerLayer(this.var$form).contains(this.var$borderSuscribe)) {
            this.this$0.findContainerLayer(this.var$form).addComponent(0, this.var$contOriginal);
            Container dummy = new Container();
            // replaceAndWait returns after the 200 ms slide, so the empty placeholder is removed
            // only once the animation ends.
            this.this$0.findContainerLayer(this.var$form).replaceAndWait(this.var$borderSuscribe, dummy, CommonTransitions.createSlide(1, true, 200), true);
            this.this$0.findContainerLayer(this.var$form).removeComponent(dummy);
            this.var$form.revalidate();
        }
    }
}
