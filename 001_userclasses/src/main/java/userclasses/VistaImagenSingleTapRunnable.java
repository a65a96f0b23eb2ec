/*
 * Freezes the context of a single tap so a timer can act on it later. The three ints are copied
 * into final fields when create is called, so run reports the page numbers as they were at that
 * moment, even if the caller's variables change before the timer fires. The label, form and tabs
 * are held by reference.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable for the page label's single-tap timer. It passes the label, form, tabs and the page
 * numbers captured at tap time to onSingleTapDelayed.
 */
final class VistaImagenSingleTapRunnable implements Runnable {
  private final VistaImagenLabel pagina;
  private final Form f;
  private final Tabs tabPaginas;
  private final int prefixRevistaLocal;
  private final int indiceNoticia;
  private final int paginaDetectadaCopia;

  private VistaImagenSingleTapRunnable(VistaImagenLabel pagina, Form f, Tabs tabPaginas, int prefixRevistaLocal,
      int indiceNoticia, int paginaDetectadaCopia) {
    this.pagina = pagina;
    this.f = f;
    this.tabPaginas = tabPaginas;
    this.prefixRevistaLocal = prefixRevistaLocal;
    this.indiceNoticia = indiceNoticia;
    this.paginaDetectadaCopia = paginaDetectadaCopia;
  }

  @Override
  public void run() {
    VistaImagenLabel.onSingleTapDelayed(pagina, f, tabPaginas, prefixRevistaLocal, indiceNoticia, paginaDetectadaCopia);
  }

  /**
   * The constructor is private, so this is the only way to build one. It returns the plain
   * Runnable type, so callers rely on run alone.
   */
  public static Runnable create(VistaImagenLabel pagina, Form f, Tabs tabPaginas, int prefixRevistaLocal,
      int indiceNoticia, int paginaDetectadaCopia) {
    return new VistaImagenSingleTapRunnable(pagina, f, tabPaginas, prefixRevistaLocal, indiceNoticia, paginaDetectadaCopia);
  }
}
