/*
 * An ActionListener that keeps a popup list, a string, a view container, a component and a block
 * container. On each event it passes them, plus the event, to StateMachine.quitaPic.
 */
package userclasses;

import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.ArrayList;

final class AbrePopPicsActionListener implements ActionListener {
    /**
     * The list is a raw ArrayList held by reference. Changes the caller makes to it after create
     * are visible on the next event.
     */
    private final ArrayList listaPop;
    private final String strElimina;
    private final Container contenedorVista;
    private final Component compPic;
    private final Container contBloque;

    private AbrePopPicsActionListener(ArrayList listaPop, String strElimina, Container contenedorVista, Component compPic, Container contBloque) {
        this.listaPop = listaPop;
        this.strElimina = strElimina;
        this.contenedorVista = contenedorVista;
        this.compPic = compPic;
        this.contBloque = contBloque;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StateMachine.quitaPic(listaPop, strElimina, contenedorVista, compPic, contBloque, event);
    }

    /**
     * Returns an ActionListener, so the concrete class stays private to the package's factory
     * path.
     */
    public static ActionListener create(ArrayList listaPop, String strElimina, Container contenedorVista, Component compPic, Container contBloque) {
        return new AbrePopPicsActionListener(listaPop, strElimina, contenedorVista, compPic, contBloque);
    }
}
