/*
 * Holds a StateMachine, a directory string, a page-name string and a label so that
 * applyFrameAfterAnimation can be invoked later with them. The private constructor leaves create
 * as the only factory.
 */
package userclasses;

import com.codename1.ui.Label;

/**
 * Runnable that hands two strings and a label to StateMachine.applyFrameAfterAnimation when run.
 */
final class ApplyFrameAfterAnimationRunnable implements Runnable {
    private final StateMachine machine;
    /**
     * Both String fields share a type, and the directory comes before the page name here and in
     * the call; swapping them would compile but pass the wrong values.
     */
    private final String directorioFotosLocal;
    private final String nombrePaginaAnimaLocal;
    private final Label imagenPubliAnima;

    private ApplyFrameAfterAnimationRunnable(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        this.machine = machine;
        this.directorioFotosLocal = directorioFotosLocal;
        this.nombrePaginaAnimaLocal = nombrePaginaAnimaLocal;
        this.imagenPubliAnima = imagenPubliAnima;
    }

    public void run() {
        // The machine is an argument to the static target, so this runnable itself never
        // dereferences it.
        StateMachine.applyFrameAfterAnimation(this.machine, this.directorioFotosLocal, this.nombrePaginaAnimaLocal, this.imagenPubliAnima);
    }

    public static Runnable create(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        return new ApplyFrameAfterAnimationRunnable(machine, directorioFotosLocal, nombrePaginaAnimaLocal, imagenPubliAnima);
    }
}
