package userclasses;

import com.codename1.ui.BrowserComponent;

import java.util.Hashtable;

/**
 * Runnable passing a browser, a Hashtable and an Integer to StateMachine.destroyBrowser. The
 * Hashtable is held by reference, not copied.
 */
final class DestroyBrowserRunnable implements Runnable {
    private final BrowserComponent webElimina;
    private final Hashtable listaNavegadores;
    private final Integer indiceNoticia;

    private DestroyBrowserRunnable(BrowserComponent webElimina, Hashtable listaNavegadores, Integer indiceNoticia) {
        this.webElimina = webElimina;
        this.listaNavegadores = listaNavegadores;
        this.indiceNoticia = indiceNoticia;
    }

    public void run() {
        StateMachine.destroyBrowser(this.webElimina, this.listaNavegadores, this.indiceNoticia);
    }

    public static Runnable create(BrowserComponent webElimina, Hashtable listaNavegadores, Integer indiceNoticia) {
        return new DestroyBrowserRunnable(webElimina, listaNavegadores, indiceNoticia);
    }
}
