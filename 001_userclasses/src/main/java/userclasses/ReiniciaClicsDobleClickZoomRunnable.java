/*
 * Wraps the static reset on PortadaDobleClickZoomViewer as a Runnable, so the 500 ms UITimer
 * started by a first tap can close that viewer's double-tap window.
 */
package userclasses;

/**
 * Timer callback that resets this viewer's own clickCount through reiniciaContadorClics.
 */
final class ReiniciaClicsDobleClickZoomRunnable implements java.lang.Runnable {
    private final userclasses.PortadaDobleClickZoomViewer owner;

    public static java.lang.Runnable create(userclasses.PortadaDobleClickZoomViewer owner) {
        return new ReiniciaClicsDobleClickZoomRunnable(owner);
    }

    private ReiniciaClicsDobleClickZoomRunnable(userclasses.PortadaDobleClickZoomViewer owner) {
        this.owner = owner;
    }

    public void run() {
        userclasses.PortadaDobleClickZoomViewer.reiniciaContadorClics(this.owner);
    }
}
