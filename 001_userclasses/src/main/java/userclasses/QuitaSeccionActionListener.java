/*
 * Forwards a fixed section number, the form, its add, explanation and close containers, and the
 * info label to StateMachine.addSection each time the action fires. The seven values are bound
 * once through create and never change, so one listener always targets the same section and the
 * same widgets.
 */
package userclasses;

import com.codename1.components.SpanLabel;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener carrying a section index and UI pieces fixed at creation; each event forwards
 * them to StateMachine.addSection.
 */
final class QuitaSeccionActionListener implements ActionListener {
    private final StateMachine machine;

    /**
     * The section number is chosen at creation, and every event reuses it.
     */
    private final int seccion;

    private final Form form;

    private final Container contAdd;

    private final Container containerExplica;

    private final Container contClose;

    private final SpanLabel labelInfo;

    private QuitaSeccionActionListener(
        final StateMachine machine,
        final int seccion,
        final Form form,
        final Container contAdd,
        final Container containerExplica,
        final Container contClose,
        final SpanLabel labelInfo
    ) {
        this.machine = machine;
        this.seccion = seccion;
        this.form = form;
        this.contAdd = contAdd;
        this.containerExplica = containerExplica;
        this.contClose = contClose;
        this.labelInfo = labelInfo;
    }

    /**
     * The event goes last, after the seven captured values, so the callee receives it alongside
     * them.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.addSection(
            machine,
            seccion,
            form,
            contAdd,
            containerExplica,
            contClose,
            labelInfo,
            event
        );
    }

    /**
     * The constructor is private, so this factory is the only way to build one. It returns the
     * ActionListener interface type, so callers depend on nothing else.
     */
    public static ActionListener create(
        final StateMachine machine,
        final int seccion,
        final Form form,
        final Container contAdd,
        final Container containerExplica,
        final Container contClose,
        final SpanLabel labelInfo
    ) {
        return new QuitaSeccionActionListener(
            machine,
            seccion,
            form,
            contAdd,
            containerExplica,
            contClose,
            labelInfo
        );
    }
}
