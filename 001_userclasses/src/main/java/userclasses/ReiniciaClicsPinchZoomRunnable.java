/*
 * Lets the 500 ms UITimer in PortadaPinchZoomViewer zero the cover label's shared clickCount. This
 * ends the window in which a second release closes the viewer.
 */
package userclasses;

/**
 * Timer callback that resets the owner's shared clickCount through reiniciaContadorClics.
 */
final class ReiniciaClicsPinchZoomRunnable implements java.lang.Runnable {
    private final userclasses.PortadaPinchZoomViewer owner;

    public static java.lang.Runnable create(userclasses.PortadaPinchZoomViewer owner) {
        return new ReiniciaClicsPinchZoomRunnable(owner);
    }

    private ReiniciaClicsPinchZoomRunnable(userclasses.PortadaPinchZoomViewer owner) {
        this.owner = owner;
    }

    public void run() {
        userclasses.PortadaPinchZoomViewer.reiniciaContadorClics(this.owner);
    }
}
