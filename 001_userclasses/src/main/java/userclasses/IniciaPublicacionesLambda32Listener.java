package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Fixes two strings, an int, a form and a container at creation. Every event passes these same
 * values, so the index never tracks later changes.
 */
final class IniciaPublicacionesLambda32Listener implements ActionListener {
    private final StateMachine machine;
    private final String text;
    private final int index;
    private final String otherText;
    private final Form form;
    private final Container container;

    private IniciaPublicacionesLambda32Listener(StateMachine machine, String text, int index, String otherText, Form form, Container container) {
        this.machine = machine;
        this.text = text;
        this.index = index;
        this.otherText = otherText;
        this.form = form;
        this.container = container;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.onPublicacionSelected(this.machine, this.text, this.index, this.otherText, this.form, this.container, evt);
    }

    /**
     * The two strings share a type, so their argument order must match the target method or they
     * are swapped without any error.
     */
    public static ActionListener lambdaFactory$(StateMachine machine, String text, int index, String otherText, Form form, Container container) {
        return new IniciaPublicacionesLambda32Listener(machine, text, index, otherText, form, container);
    }
}
