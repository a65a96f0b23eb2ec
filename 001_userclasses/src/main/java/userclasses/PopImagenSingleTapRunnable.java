package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable for the popup button's single-tap timer. It passes the button, form, tabs and the page
 * numbers captured at creation to onSingleTapDelayed, so later changes to the source variables are not seen.
 */
final class PopImagenSingleTapRunnable implements Runnable {
  private final PopImagenButton botonPop;
  private final Form form;
  private final Tabs tabPaginas;
  private final int prefixRevistaLocal;
  private final int indiceNoticia;
  private final int paginaDetectada;

  private PopImagenSingleTapRunnable(PopImagenButton botonPop, Form form, Tabs tabPaginas, int prefixRevistaLocal, int indiceNoticia,
      int paginaDetectada) {
    this.botonPop = botonPop;
    this.form = form;
    this.tabPaginas = tabPaginas;
    this.prefixRevistaLocal = prefixRevistaLocal;
    this.indiceNoticia = indiceNoticia;
    this.paginaDetectada = paginaDetectada;
  }

  public void run() {
    PopImagenButton.onSingleTapDelayed(this.botonPop, this.form, this.tabPaginas, this.prefixRevistaLocal, this.indiceNoticia, this.paginaDetectada);
  }

  public static Runnable create(PopImagenButton botonPop, Form form, Tabs tabPaginas, int prefixRevistaLocal, int indiceNoticia,
      int paginaDetectada) {
    return new PopImagenSingleTapRunnable(botonPop, form, tabPaginas, prefixRevistaLocal, indiceNoticia, paginaDetectada);
  }
}
