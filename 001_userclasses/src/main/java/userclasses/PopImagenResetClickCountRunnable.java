package userclasses;

/**
 * Runnable for the popup button's double-tap timer. When run, it calls resetClickCount on the button.
 */
final class PopImagenResetClickCountRunnable implements Runnable {
  private final PopImagenButton botonPop;

  private PopImagenResetClickCountRunnable(PopImagenButton botonPop) {
    this.botonPop = botonPop;
  }

  public void run() {
    PopImagenButton.resetClickCount(this.botonPop);
  }

  public static Runnable create(PopImagenButton botonPop) {
    return new PopImagenResetClickCountRunnable(botonPop);
  }
}
