/*
 * Captures a StateMachine, a section index and four UI references at construction. On every action
 * event it calls the static StateMachine.removeSection with them, followed by the event. A
 * listener always acts on the same section, so a different section needs a new instance from
 * create.
 */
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
final class AgregaSeccionActionListener implements ActionListener {
    private final StateMachine machine;

    /**
     * This is a primitive copy, so changes to the caller's variable after create do not reach this
     * listener.
     */
    private final int seccion;

    private final Form form;

    private final SpanLabel labelInfo;

    private final Container contClose;

    private final Container contAdd;

    private AgregaSeccionActionListener(
        final StateMachine machine,
        final int seccion,
        final Form form,
        final SpanLabel labelInfo,
        final Container contClose,
        final Container contAdd
    ) {
        this.machine = machine;
        this.seccion = seccion;
        this.form = form;
        this.labelInfo = labelInfo;
        this.contClose = contClose;
        this.contAdd = contAdd;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // The argument order must match removeSection: machine, index, form, label, close
        // container, add container, event. The two Containers share a type, so swapping them would
        // still compile.
        StateMachine.removeSection(
            machine,
            seccion,
            form,
            labelInfo,
            contClose,
            contAdd,
            event
        );
    }

    public static ActionListener create(
        final StateMachine machine,
        final int seccion,
        final Form form,
        final SpanLabel labelInfo,
        final Container contClose,
        final Container contAdd
    ) {
        return new AgregaSeccionActionListener(
            machine,
            seccion,
            form,
            labelInfo,
            contClose,
            contAdd
        );
    }
}
