/*
 * Adapts a SelectionListener callback to StateMachine.updateSectionButtons. Create stores the
 * machine, two containers and two buttons, and each selectionChanged call passes them first, in
 * that order, followed by the two indexes. Nothing is stored between calls, so each change is
 * handled only from the indexes it receives.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.events.SelectionListener;

/**
 * Selection listener; the two ints from selectionChanged are forwarded unchanged after the
 * captured containers and buttons.
 */
final class UpdateSectionButtonsSelectionListener implements SelectionListener {
    private final StateMachine machine;
    private final Container contLibreria;
    private final Container contDescargada;
    private final Button botonLibreria;
    private final Button botonDescargadas;

    private UpdateSectionButtonsSelectionListener(StateMachine machine, Container contLibreria, Container contDescargada, Button botonLibreria, Button botonDescargadas) {
        this.machine = machine;
        this.contLibreria = contLibreria;
        this.contDescargada = contDescargada;
        this.botonLibreria = botonLibreria;
        this.botonDescargadas = botonDescargadas;
    }

    /**
     * oldSelected goes before newSelected; swapping them would reverse which index the handler
     * treats as the previous selection.
     */
    public void selectionChanged(int oldSelected, int newSelected) {
        StateMachine.updateSectionButtons(this.machine, this.contLibreria, this.contDescargada, this.botonLibreria, this.botonDescargadas, oldSelected, newSelected);
    }

    public static SelectionListener create(StateMachine machine, Container contLibreria, Container contDescargada, Button botonLibreria, Button botonDescargadas) {
        return new UpdateSectionButtonsSelectionListener(machine, contLibreria, contDescargada, botonLibreria, botonDescargadas);
    }
}
