/*
 * Turns StateMachine.resetLibraryOnRefresh into an ActionListener. The factory fixes a machine, a
 * form, a container and two loading images, and every action event calls the static handler with
 * those five values followed by the event itself. There is no check on the event's source or type.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener bound to five references captured when the factory runs; later reassignment of
 * the caller's variables is not seen here.
 */
final class ResetLibraryOnRefreshActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Container contenedor;
    /**
     * The portada image must be an EncodedImage, while the large one accepts any Image, matching
     * the handler's parameter types.
     */
    private final EncodedImage imagenCargandoPortada;
    private final Image imagenCargandoGrande;

    private ResetLibraryOnRefreshActionListener(StateMachine machine, Form form, Container contenedor, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
        this.machine = machine;
        this.form = form;
        this.contenedor = contenedor;
        this.imagenCargandoPortada = imagenCargandoPortada;
        this.imagenCargandoGrande = imagenCargandoGrande;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.resetLibraryOnRefresh(this.machine, this.form, this.contenedor, this.imagenCargandoPortada, this.imagenCargandoGrande, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Form form, Container contenedor, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
        return new ResetLibraryOnRefreshActionListener(machine, form, contenedor, imagenCargandoPortada, imagenCargandoGrande);
    }
}
