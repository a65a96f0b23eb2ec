/*
 * Deferred call to StateMachine.replaceBrowser: create captures the six arguments in final fields
 * and run passes them unchanged, in the same order. Posting such a runnable lets the replacement
 * happen later, for example on the EDT through callSerially, with the values as they were
 * captured. The Hashtable is held by reference, so entries added to or removed from it before run
 * are seen by replaceBrowser.
 */
package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

import java.util.Hashtable;

/**
 * Runnable that carries a container, a browser, a form, a Hashtable and an Integer, and passes
 * them to StateMachine.replaceBrowser when run.
 */
final class ReplaceBrowserRunnable implements Runnable {
    private final StateMachine machine;
    private final Container contenedorWeb;
    private final BrowserComponent webElimina;
    private final Form form;
    private final Hashtable listaNavegadores;
    /**
     * Boxed Integer, so it goes to replaceBrowser exactly as the caller supplied it, null
     * included.
     */
    private final Integer indiceNoticia;

    private ReplaceBrowserRunnable(StateMachine machine, Container contenedorWeb, BrowserComponent webElimina, Form form, Hashtable listaNavegadores, Integer indiceNoticia) {
        this.machine = machine;
        this.contenedorWeb = contenedorWeb;
        this.webElimina = webElimina;
        this.form = form;
        this.listaNavegadores = listaNavegadores;
        this.indiceNoticia = indiceNoticia;
    }

    public void run() {
        StateMachine.replaceBrowser(this.machine, this.contenedorWeb, this.webElimina, this.form, this.listaNavegadores, this.indiceNoticia);
    }

    public static Runnable create(StateMachine machine, Container contenedorWeb, BrowserComponent webElimina, Form form, Hashtable listaNavegadores, Integer indiceNoticia) {
        return new ReplaceBrowserRunnable(machine, contenedorWeb, webElimina, form, listaNavegadores, indiceNoticia);
    }
}
