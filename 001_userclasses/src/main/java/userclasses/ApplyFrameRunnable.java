/*
 * Defers a call to the static StateMachine.applyFrame, capturing the machine, directory, page name
 * and label at creation and passing them each time run executes. It has the same shape as
 * ApplyFrameAfterAnimationRunnable but calls a different target.
 */
package userclasses;

import com.codename1.ui.Label;

/**
 * Runnable that hands two strings and a label to StateMachine.applyFrame when run.
 */
final class ApplyFrameRunnable implements Runnable {
    private final StateMachine machine;
    /**
     * The directory precedes the page name in the constructor, the fields and the call; both are
     * Strings, so the compiler cannot catch a swap.
     */
    private final String directorioFotosLocal;
    private final String nombrePaginaAnimaLocal;
    private final Label imagenPubliAnima;

    private ApplyFrameRunnable(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        this.machine = machine;
        this.directorioFotosLocal = directorioFotosLocal;
        this.nombrePaginaAnimaLocal = nombrePaginaAnimaLocal;
        this.imagenPubliAnima = imagenPubliAnima;
    }

    public void run() {
        // Running the same instance twice calls applyFrame twice with identical arguments, because
        // nothing here changes between runs.
        StateMachine.applyFrame(this.machine, this.directorioFotosLocal, this.nombrePaginaAnimaLocal, this.imagenPubliAnima);
    }

    public static Runnable create(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        return new ApplyFrameRunnable(machine, directorioFotosLocal, nombrePaginaAnimaLocal, imagenPubliAnima);
    }
}
