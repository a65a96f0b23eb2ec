package userclasses;

/**
 * Runnable for the page label's double-tap timer. When run, it calls resetClickCount on the label.
 */
final class VistaImagenResetClickCountRunnable implements Runnable {
  private final VistaImagenLabel pagina;

  private VistaImagenResetClickCountRunnable(VistaImagenLabel pagina) {
    this.pagina = pagina;
  }

  @Override
  public void run() {
    VistaImagenLabel.resetClickCount(pagina);
  }

  public static Runnable create(VistaImagenLabel pagina) {
    return new VistaImagenResetClickCountRunnable(pagina);
  }
}
