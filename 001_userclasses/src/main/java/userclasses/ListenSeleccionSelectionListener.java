/*
 * Tracks page changes by forwarding each selection change to StateMachine.onPageSelectionChanged.
 * The form, tabs, a Hashtable and a boolean captured by create go along with it. Apart from these
 * fields the listener keeps nothing between events.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.SelectionListener;

import java.util.Hashtable;

/**
 * Selection listener bound to a form, tabs, a Hashtable and a flag; each change forwards them with
 * the old and new indices to StateMachine.onPageSelectionChanged.
 */
final class ListenSeleccionSelectionListener implements SelectionListener {
    private final StateMachine machine;

    private final Form form;

    private final Tabs tabs;

    /**
     * This raw Hashtable is shared by reference with the creator. Entries added or removed
     * elsewhere are seen on the next selection event.
     */
    private final Hashtable listaNavegadores;

    /**
     * The primitive is copied at creation. If the creator's value changes afterwards, this
     * listener still passes the old one, so a new listener must be registered to reflect the
     * change.
     */
    private final boolean portadaOculta;

    private ListenSeleccionSelectionListener(
        final StateMachine machine,
        final Form form,
        final Tabs tabs,
        final Hashtable listaNavegadores,
        final boolean portadaOculta
    ) {
        this.machine = machine;
        this.form = form;
        this.tabs = tabs;
        this.listaNavegadores = listaNavegadores;
        this.portadaOculta = portadaOculta;
    }

    @Override
    public void selectionChanged(final int oldSelected, final int newSelected) {
        // The old and new indices go last, after the captured values, and are passed without any
        // range check.
        StateMachine.onPageSelectionChanged(
            machine,
            form,
            tabs,
            listaNavegadores,
            portadaOculta,
            oldSelected,
            newSelected
        );
    }

    public static SelectionListener create(
        final StateMachine machine,
        final Form form,
        final Tabs tabs,
        final Hashtable listaNavegadores,
        final boolean portadaOculta
    ) {
        return new ListenSeleccionSelectionListener(
            machine,
            form,
            tabs,
            listaNavegadores,
            portadaOculta
        );
    }
}
