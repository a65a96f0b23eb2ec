/*
 * A Runnable bound to one double-tap zoom viewer; each run sets that viewer's clickCount back to
 * 0.
 */
package userclasses;

final class VistaImagenDoubleTapZoomResetClickCountRunnable implements Runnable {
  private final VistaImagenDoubleTapZoomViewer visor;

  private VistaImagenDoubleTapZoomResetClickCountRunnable(VistaImagenDoubleTapZoomViewer visor) {
    this.visor = visor;
  }

  @Override
  public void run() {
    VistaImagenDoubleTapZoomViewer.resetClickCount(visor);
  }

  public static Runnable create(VistaImagenDoubleTapZoomViewer visor) {
    return new VistaImagenDoubleTapZoomResetClickCountRunnable(visor);
  }
}
