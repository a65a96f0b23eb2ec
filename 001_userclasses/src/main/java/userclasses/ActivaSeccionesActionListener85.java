package userclasses;

import com.codename1.components.SpanLabel;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener carrying an index and UI pieces fixed at creation; each event forwards them to
 * StateMachine.removeSection.
 */
final class ActivaSeccionesActionListener85 implements ActionListener {
    private final StateMachine machine;

    private final int index;

    private final Form form;

    private final SpanLabel label;

    private final Container container;

    private final Container container2;

    private ActivaSeccionesActionListener85(
        final StateMachine machine,
        final int index,
        final Form form,
        final SpanLabel label,
        final Container container,
        final Container container2
    ) {
        this.machine = machine;
        this.index = index;
        this.form = form;
        this.label = label;
        this.container = container;
        this.container2 = container2;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.removeSection(
            machine,
            index,
            form,
            label,
            container,
            container2,
            event
        );
    }

    /**
     * container and container2 share a type, so passing them in the wrong order compiles but hands
     * the target swapped containers. The index is copied by value.
     */
    public static ActionListener create(
        final StateMachine machine,
        final int index,
        final Form form,
        final SpanLabel label,
        final Container container,
        final Container container2
    ) {
        return new ActivaSeccionesActionListener85(
            machine,
            index,
            form,
            label,
            container,
            container2
        );
    }
}
