/*
 * Lets a RegionesPortadaLabel be handed over as a Runnable: create binds the label, and every run
 * passes that same label to the static reiniciaContadorClics.
 */
package userclasses;

/**
 * Runnable that calls RegionesPortadaLabel.reiniciaContadorClics with the captured label.
 */
final class ReiniciaClicsPortadaRunnable implements java.lang.Runnable {
    private final userclasses.RegionesPortadaLabel owner;

    /**
     * Returns a new task on each call.
     */
    public static java.lang.Runnable create(userclasses.RegionesPortadaLabel owner) {
        return new ReiniciaClicsPortadaRunnable(owner);
    }

    private ReiniciaClicsPortadaRunnable(userclasses.RegionesPortadaLabel owner) {
        this.owner = owner;
    }

    public void run() {
        userclasses.RegionesPortadaLabel.reiniciaContadorClics(this.owner);
    }
}
