/*
 * Captures a StateMachine, a layered container, a form, a loading image, a cover button and a
 * second image. On each action event it passes them in that order, plus the event, to the static
 * StateMachine.archivaPortada. Every field is final and set once through create, which returns a
 * new listener per call, so a listener always acts on the same button and images.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Two Image fields sit at positions four and six, split by the button; since both share a type,
 * swapping them compiles silently but hands the target the wrong image.
 */
final class ArchivaPortadaActionListener implements ActionListener {
    private final StateMachine machine;
    private final Container contenedorLayered;
    private final Form form;
    private final Image imagenCargandoPortada;
    private final Button btnPortada;
    private final Image imagenCopia;

    private ArchivaPortadaActionListener(StateMachine machine, Container contenedorLayered, Form form, Image imagenCargandoPortada, Button btnPortada, Image imagenCopia) {
        this.machine = machine;
        this.contenedorLayered = contenedorLayered;
        this.form = form;
        this.imagenCargandoPortada = imagenCargandoPortada;
        this.btnPortada = btnPortada;
        this.imagenCopia = imagenCopia;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The listener keeps no state between events; any change to the button or container
        // happens inside archivaPortada.
        StateMachine.archivaPortada(this.machine, this.contenedorLayered, this.form, this.imagenCargandoPortada, this.btnPortada, this.imagenCopia, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Container contenedorLayered, Form form, Image imagenCargandoPortada, Button btnPortada, Image imagenCopia) {
        return new ArchivaPortadaActionListener(machine, contenedorLayered, form, imagenCargandoPortada, btnPortada, imagenCopia);
    }
}
