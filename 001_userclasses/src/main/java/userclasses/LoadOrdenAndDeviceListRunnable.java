/*
 * Captures what StateMachine.loadOrdenAndDeviceList needs, so the loading step can be scheduled as
 * a Runnable. That is the state machine, the form, the content container, an EncodedImage, an
 * Image and the title container.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;

/**
 * Runnable rather than listener: run takes no event, so the target gets only the six captured
 * references.
 */
final class LoadOrdenAndDeviceListRunnable implements Runnable {
    private final StateMachine machine;
    private final Form form;
    private final Container contenedor;
    private final EncodedImage imagenCargandoPortada;
    private final Image imagenCargandoGrande;
    private final Container tituloCont;

    /**
     * The constructor only stores references; the images and containers are not copied, so any
     * change made to them before run is visible to the target.
     */
    private LoadOrdenAndDeviceListRunnable(StateMachine machine, Form form, Container contenedor, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande, Container tituloCont) {
        this.machine = machine;
        this.form = form;
        this.contenedor = contenedor;
        this.imagenCargandoPortada = imagenCargandoPortada;
        this.imagenCargandoGrande = imagenCargandoGrande;
        this.tituloCont = tituloCont;
    }

    public void run() {
        StateMachine.loadOrdenAndDeviceList(this.machine, this.form, this.contenedor, this.imagenCargandoPortada, this.imagenCargandoGrande, this.tituloCont);
    }

    /**
     * Returns a new task on each call, typed as Runnable so callers cannot reach the fields.
     */
    public static Runnable create(StateMachine machine, Form form, Container contenedor, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande, Container tituloCont) {
        return new LoadOrdenAndDeviceListRunnable(machine, form, contenedor, imagenCargandoPortada, imagenCargandoGrande, tituloCont);
    }
}
