package userclasses;

import com.codename1.ui.Label;

/**
 * Runnable that hands two strings and a label to StateMachine.applyFrameAfterAnimation when run.
 */
final class StateMachine$$Lambda$105 implements Runnable {
    private final StateMachine machine;
    private final String directorioFotosLocal;
    private final String nombrePaginaAnimaLocal;
    private final Label imagenPubliAnima;

    private StateMachine$$Lambda$105(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        this.machine = machine;
        this.directorioFotosLocal = directorioFotosLocal;
        this.nombrePaginaAnimaLocal = nombrePaginaAnimaLocal;
        this.imagenPubliAnima = imagenPubliAnima;
    }

    public void run() {
        StateMachine.applyFrameAfterAnimation(this.machine, this.directorioFotosLocal, this.nombrePaginaAnimaLocal, this.imagenPubliAnima);
    }

    public static Runnable lambdaFactory$(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        return new StateMachine$$Lambda$105(machine, directorioFotosLocal, nombrePaginaAnimaLocal, imagenPubliAnima);
    }
}
