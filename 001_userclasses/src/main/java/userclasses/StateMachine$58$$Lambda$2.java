package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable for the popup button's single-tap timer. It passes the button, form, tabs and the page
 * numbers captured at creation to onSingleTapDelayed, so later changes to the source variables are not seen.
 */
final class StateMachine$58$$Lambda$2 implements Runnable {
  private final StateMachine$58 botonPop;
  private final Form form;
  private final Tabs tabPaginas;
  private final int prefixRevistaLocal;
  private final int indiceNoticia;
  private final int paginaDetectada;

  private StateMachine$58$$Lambda$2(StateMachine$58 botonPop, Form form, Tabs tabPaginas, int prefixRevistaLocal, int indiceNoticia,
      int paginaDetectada) {
    this.botonPop = botonPop;
    this.form = form;
    this.tabPaginas = tabPaginas;
    this.prefixRevistaLocal = prefixRevistaLocal;
    this.indiceNoticia = indiceNoticia;
    this.paginaDetectada = paginaDetectada;
  }

  public void run() {
    StateMachine$58.onSingleTapDelayed(this.botonPop, this.form, this.tabPaginas, this.prefixRevistaLocal, this.indiceNoticia, this.paginaDetectada);
  }

  public static Runnable lambdaFactory$(StateMachine$58 botonPop, Form form, Tabs tabPaginas, int prefixRevistaLocal, int indiceNoticia,
      int paginaDetectada) {
    return new StateMachine$58$$Lambda$2(botonPop, form, tabPaginas, prefixRevistaLocal, indiceNoticia, paginaDetectada);
  }
}
