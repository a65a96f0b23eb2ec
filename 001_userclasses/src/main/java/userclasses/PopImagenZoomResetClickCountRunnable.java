package userclasses;

/**
 * Runnable for the zoom viewer's double-tap timer. When run, it calls resetClickCount on the viewer.
 */
final class PopImagenZoomResetClickCountRunnable implements Runnable {
  private final PopImagenZoomViewer viewer;

  private PopImagenZoomResetClickCountRunnable(PopImagenZoomViewer viewer) {
    this.viewer = viewer;
  }

  public void run() {
    PopImagenZoomViewer.resetClickCount(this.viewer);
  }

  public static Runnable create(PopImagenZoomViewer viewer) {
    return new PopImagenZoomResetClickCountRunnable(viewer);
  }
}
