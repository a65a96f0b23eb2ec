/*
 * Bundles the nine values needed after a video finishes so a Runnable can hand them to
 * StateMachine.videoCompleted. Nothing is evaluated before run(). The boxed loop flag, the Media
 * array, the container, form, command, path, index and tabs are only read when the call is made.
 * Each run() passes the same references again, so running it twice calls the handler twice with
 * identical arguments.
 */
package userclasses;

import com.codename1.media.Media;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable carrying every value StateMachine.videoCompleted receives, all fixed at creation.
 */
final class MeteVideoRunnable implements Runnable {
    private final StateMachine machine;

    /**
     * This is a boxed Boolean, so it may be null as well as true or false. It is handed over
     * unchanged and never unboxed here.
     */
    private final Boolean loop;

    private final Container contenedorVideoGrande;

    /**
     * The array reference is stored, not its contents. A Media placed into or cleared from a slot
     * by other code before run() is what the handler sees.
     */
    private final Media[] video;

    private final Form form;

    /**
     * The command captured at creation is passed unchanged, whatever command the form holds when
     * run() executes.
     */
    private final Command comandoOriginal;

    private final String rutaVideo;

    private final int indiceNoticia;

    private final Tabs tabs;

    private MeteVideoRunnable(
        final StateMachine machine,
        final Boolean loop,
        final Container contenedorVideoGrande,
        final Media[] video,
        final Form form,
        final Command comandoOriginal,
        final String rutaVideo,
        final int indiceNoticia,
        final Tabs tabs
    ) {
        this.machine = machine;
        this.loop = loop;
        this.contenedorVideoGrande = contenedorVideoGrande;
        this.video = video;
        this.form = form;
        this.comandoOriginal = comandoOriginal;
        this.rutaVideo = rutaVideo;
        this.indiceNoticia = indiceNoticia;
        this.tabs = tabs;
    }

    @Override
    public void run() {
        StateMachine.videoCompleted(
            machine,
            loop,
            contenedorVideoGrande,
            video,
            form,
            comandoOriginal,
            rutaVideo,
            indiceNoticia,
            tabs
        );
    }

    /**
     * All nine parameters must match the constructor's order. rutaVideo and indiceNoticia are the
     * only String and int, so those two cannot be silently swapped with others.
     */
    public static Runnable create(
        final StateMachine machine,
        final Boolean loop,
        final Container contenedorVideoGrande,
        final Media[] video,
        final Form form,
        final Command comandoOriginal,
        final String rutaVideo,
        final int indiceNoticia,
        final Tabs tabs
    ) {
        return new MeteVideoRunnable(
            machine,
            loop,
            contenedorVideoGrande,
            video,
            form,
            comandoOriginal,
            rutaVideo,
            indiceNoticia,
            tabs
        );
    }
}
