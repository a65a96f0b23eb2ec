/*
 * Forwards selection changes to StateMachine.actualizaBotonesTabs. Only the form is captured; both
 * indices come from each event.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.SelectionListener;

/**
 * Selection listener that passes the form captured at creation to
 * StateMachine.actualizaBotonesTabs.
 */
final class CreaIndiceSelectionListener implements SelectionListener {
    private final StateMachine machine;

    private final Form form;

    private CreaIndiceSelectionListener(
        final StateMachine machine,
        final Form form
    ) {
        this.machine = machine;
        this.form = form;
    }

    @Override
    public void selectionChanged(final int oldSelected, final int newSelected) {
        // The indices pass through unchanged, old first, then new. Swapping them would make the
        // handler see the reverse transition, so a move from 0 to 2 would be reported as 2 to 0.
        StateMachine.actualizaBotonesTabs(
            machine,
            form,
            oldSelected,
            newSelected
        );
    }

    public static SelectionListener create(
        final StateMachine machine,
        final Form form
    ) {
        return new CreaIndiceSelectionListener(
            machine,
            form
        );
    }
}
