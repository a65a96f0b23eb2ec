/*
 * A task that, when run, calls StateMachine.waitForFileAndShowBrowser with a URL, the shared
 * browser table, a news index, a BrowserComponent, its web container, a waiting label and the
 * form. All values are fixed when create is called, except that the Hashtable is shared.
 */
package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Label;

import java.util.Hashtable;

final class AbrePopWebRunnable implements Runnable {
    private final String url;
    private final Hashtable listaNavegadores;
    private final int indiceNoticia;
    private final BrowserComponent browser;
    private final Container contenedorWeb;
    /**
     * The waiting label is passed as a component reference, so whatever waitForFileAndShowBrowser
     * does to it acts on the on-screen label itself.
     */
    private final Label lblEsperando;
    private final Form form;

    private AbrePopWebRunnable(String url, Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb, Label lblEsperando, Form form) {
        this.url = url;
        this.listaNavegadores = listaNavegadores;
        this.indiceNoticia = indiceNoticia;
        this.browser = browser;
        this.contenedorWeb = contenedorWeb;
        this.lblEsperando = lblEsperando;
        this.form = form;
    }

    @Override
    public void run() {
        // run takes no arguments, so every input the called method needs must be captured
        // beforehand.
        StateMachine.waitForFileAndShowBrowser(url, listaNavegadores, indiceNoticia, browser, contenedorWeb, lblEsperando, form);
    }

    public static Runnable create(String url, Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb, Label lblEsperando, Form form) {
        return new AbrePopWebRunnable(url, listaNavegadores, indiceNoticia, browser, contenedorWeb, lblEsperando, form);
    }
}
