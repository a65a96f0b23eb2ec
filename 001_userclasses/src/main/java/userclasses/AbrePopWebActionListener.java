/*
 * An ActionListener for closing a web block. It captures a view container, the web block
 * container, a BrowserComponent, a form, a table of browsers and a news index, and passes them
 * with the event to StateMachine.removeWebBlock.
 */
package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.Hashtable;

final class AbrePopWebActionListener implements ActionListener {
    private final Container contenedorVista;
    private final Container contenedorBloqueWeb;
    private final BrowserComponent browser;
    private final Form form;
    /**
     * A raw Hashtable shared with the creator. Entries added or removed elsewhere are seen when
     * the event fires, not as they were at creation.
     */
    private final Hashtable listaNavegadores;
    /**
     * The news index is copied at creation. It is passed on together with the table, so
     * removeWebBlock receives both side by side.
     */
    private final int indiceNoticia;

    private AbrePopWebActionListener(Container contenedorVista, Container contenedorBloqueWeb, BrowserComponent browser, Form form, Hashtable listaNavegadores, int indiceNoticia) {
        this.contenedorVista = contenedorVista;
        this.contenedorBloqueWeb = contenedorBloqueWeb;
        this.browser = browser;
        this.form = form;
        this.listaNavegadores = listaNavegadores;
        this.indiceNoticia = indiceNoticia;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StateMachine.removeWebBlock(contenedorVista, contenedorBloqueWeb, browser, form, listaNavegadores, indiceNoticia, event);
    }

    /**
     * The only constructor path, so every instance has all six values set.
     */
    public static ActionListener create(Container contenedorVista, Container contenedorBloqueWeb, BrowserComponent browser, Form form, Hashtable listaNavegadores, int indiceNoticia) {
        return new AbrePopWebActionListener(contenedorVista, contenedorBloqueWeb, browser, form, listaNavegadores, indiceNoticia);
    }
}
