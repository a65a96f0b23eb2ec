/*
 * Binds a page index and its UI context to an action. Each event calls
 * StateMachine.retryPageOnInternet with the container, form, index, tabs and Hashtable fixed by
 * create, followed by the event. Repeated events repeat the call with the same values. Nothing in
 * this listener stops a second action from triggering another call.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.Hashtable;

/**
 * Action listener built with a container, form, int, tabs and Hashtable; each event forwards them
 * to StateMachine.retryPageOnInternet.
 */
final class SinInternetActionListener implements ActionListener {
    private final StateMachine machine;

    /**
     * The container is held directly rather than looked up from the form when the event fires.
     */
    private final Container contLocked;

    private final Form form;

    /**
     * The index is copied by value at creation. A listener built for page 3 passes 3 on every
     * event, even if the tabs later show another page.
     */
    private final int indiceNoticia;

    private final Tabs tabs;

    /**
     * The Hashtable is shared by reference with the creator, so entries changed elsewhere are
     * visible when the event fires.
     */
    private final Hashtable listaNavegadores;

    private SinInternetActionListener(
        final StateMachine machine,
        final Container contLocked,
        final Form form,
        final int indiceNoticia,
        final Tabs tabs,
        final Hashtable listaNavegadores
    ) {
        this.machine = machine;
        this.contLocked = contLocked;
        this.form = form;
        this.indiceNoticia = indiceNoticia;
        this.tabs = tabs;
        this.listaNavegadores = listaNavegadores;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.retryPageOnInternet(
            machine,
            contLocked,
            form,
            indiceNoticia,
            tabs,
            listaNavegadores,
            event
        );
    }

    /**
     * Builds one listener per page. Every argument is fixed for the listener's lifetime.
     */
    public static ActionListener create(
        final StateMachine machine,
        final Container contLocked,
        final Form form,
        final int indiceNoticia,
        final Tabs tabs,
        final Hashtable listaNavegadores
    ) {
        return new SinInternetActionListener(
            machine,
            contLocked,
            form,
            indiceNoticia,
            tabs,
            listaNavegadores
        );
    }
}
