/*
 * Holds the state for reloading a news item's video: the StateMachine, the item index, two
 * containers, a form, the video file and window coordinate strings, image heights and offsets, two
 * Boolean flags and a shared pressed flag. Running the task passes all of them to
 * StateMachine.recargaVideo. Because the machine instance is captured, the static method can reach
 * instance state without this task owning any.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

final class AbrePopVideoRunnable implements Runnable {
    /**
     * Passed first to recargaVideo, so that the static method can work on this particular
     * StateMachine.
     */
    private final StateMachine machine;
    private final int indiceNoticia;
    private final Container contenedorVideo;
    private final Container contenedorBloqueVideo;
    /**
     * loop and auto are boxed Booleans fixed at creation. They may be null, and this class passes
     * them on unchanged without unboxing them.
     */
    private final Boolean loop;
    private final Form form;
    private final String videoFile;
    private final String coordenadasVentana;
    private final Container contenedorVista;
    private final int altoImagenDispositivo;
    private final int altoImagenOriginal;
    private final int imagenY;
    private final Boolean auto;
    /**
     * A one-element style Boolean array kept by reference, so a value stored in it after the task
     * is built is the one recargaVideo sees.
     */
    private final Boolean[] videoPulsado;

    private AbrePopVideoRunnable(StateMachine machine, int indiceNoticia, Container contenedorVideo, Container contenedorBloqueVideo, Boolean loop, Form form, String videoFile, String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, Boolean auto, Boolean[] videoPulsado) {
        this.machine = machine;
        this.indiceNoticia = indiceNoticia;
        this.contenedorVideo = contenedorVideo;
        this.contenedorBloqueVideo = contenedorBloqueVideo;
        this.loop = loop;
        this.form = form;
        this.videoFile = videoFile;
        this.coordenadasVentana = coordenadasVentana;
        this.contenedorVista = contenedorVista;
        this.altoImagenDispositivo = altoImagenDispositivo;
        this.altoImagenOriginal = altoImagenOriginal;
        this.imagenY = imagenY;
        this.auto = auto;
        this.videoPulsado = videoPulsado;
    }

    @Override
    public void run() {
        // The arguments follow the constructor order exactly. A mismatch in any of the ints would
        // compile silently, so keep the order in step with recargaVideo.
        StateMachine.recargaVideo(machine, indiceNoticia, contenedorVideo, contenedorBloqueVideo, loop, form, videoFile, coordenadasVentana, contenedorVista, altoImagenDispositivo, altoImagenOriginal, imagenY, auto, videoPulsado);
    }

    public static Runnable create(StateMachine machine, int indiceNoticia, Container contenedorVideo, Container contenedorBloqueVideo, Boolean loop, Form form, String videoFile, String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, Boolean auto, Boolean[] videoPulsado) {
        return new AbrePopVideoRunnable(machine, indiceNoticia, contenedorVideo, contenedorBloqueVideo, loop, form, videoFile, coordenadasVentana, contenedorVista, altoImagenDispositivo, altoImagenOriginal, imagenY, auto, videoPulsado);
    }
}
