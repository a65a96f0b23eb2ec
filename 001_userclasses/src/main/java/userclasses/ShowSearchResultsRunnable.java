package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Toolbar;

import java.util.ArrayList;

/**
 * Runnable forwarding a list, a form and a toolbar to StateMachine.showSearchResults. The list is
 * the caller's own instance, not a copy.
 */
final class ShowSearchResultsRunnable implements Runnable {
    private final StateMachine machine;
    private final ArrayList indexEncontrados;
    private final Form form;
    private final Toolbar comandosLista;

    private ShowSearchResultsRunnable(StateMachine machine, ArrayList indexEncontrados, Form form, Toolbar comandosLista) {
        this.machine = machine;
        this.indexEncontrados = indexEncontrados;
        this.form = form;
        this.comandosLista = comandosLista;
    }

    public void run() {
        StateMachine.showSearchResults(this.machine, this.indexEncontrados, this.form, this.comandosLista);
    }

    public static Runnable create(StateMachine machine, ArrayList indexEncontrados, Form form, Toolbar comandosLista) {
        return new ShowSearchResultsRunnable(machine, indexEncontrados, form, comandosLista);
    }
}
