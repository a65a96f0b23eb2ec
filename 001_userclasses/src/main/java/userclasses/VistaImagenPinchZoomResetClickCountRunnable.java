/*
 * Wraps a zoom viewer in a Runnable so a UITimer can later zero its page's click count; the
 * constructor is private, so instances come only from create.
 */
package userclasses;

final class VistaImagenPinchZoomResetClickCountRunnable implements Runnable {
  private final VistaImagenPinchZoomViewer visor;

  private VistaImagenPinchZoomResetClickCountRunnable(VistaImagenPinchZoomViewer visor) {
    this.visor = visor;
  }

  @Override
  public void run() {
    VistaImagenPinchZoomViewer.resetClickCount(visor);
  }

  public static Runnable create(VistaImagenPinchZoomViewer visor) {
    return new VistaImagenPinchZoomResetClickCountRunnable(visor);
  }
}
