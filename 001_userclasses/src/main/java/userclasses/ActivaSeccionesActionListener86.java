package userclasses;

import com.codename1.components.SpanLabel;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Same pattern as the 85 listener but with three containers, and here the label comes last in the
 * constructor and in the call.
 */
final class ActivaSeccionesActionListener86 implements ActionListener {
    private final StateMachine machine;

    private final int index;

    private final Form form;

    private final Container container;

    private final Container container2;

    private final Container container3;

    private final SpanLabel label;

    private ActivaSeccionesActionListener86(
        final StateMachine machine,
        final int index,
        final Form form,
        final Container container,
        final Container container2,
        final Container container3,
        final SpanLabel label
    ) {
        this.machine = machine;
        this.index = index;
        this.form = form;
        this.container = container;
        this.container2 = container2;
        this.container3 = container3;
        this.label = label;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.addSection(
            machine,
            index,
            form,
            container,
            container2,
            container3,
            label,
            event
        );
    }

    /**
     * The three Container parameters can be swapped without a compile error, so keep their order
     * identical to the call in actionPerformed. The index is an int copy, fixed per listener.
     */
    public static ActionListener create(
        final StateMachine machine,
        final int index,
        final Form form,
        final Container container,
        final Container container2,
        final Container container3,
        final SpanLabel label
    ) {
        return new ActivaSeccionesActionListener86(
            machine,
            index,
            form,
            container,
            container2,
            container3,
            label
        );
    }
}
