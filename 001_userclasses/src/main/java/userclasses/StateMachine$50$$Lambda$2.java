package userclasses;

import com.codename1.ui.Tabs;

import java.util.ArrayList;

/**
 * Runnable that plays the page's sounds on the EDT through reproduceSonidos.
 */
final class StateMachine$50$$Lambda$2 implements Runnable {
  private final ArrayList listaSonidos;
  private final Tabs tabPaginas;

  private StateMachine$50$$Lambda$2(ArrayList listaSonidos, Tabs tabPaginas) {
    this.listaSonidos = listaSonidos;
    this.tabPaginas = tabPaginas;
  }

  @Override
  public void run() {
    StateMachine$50.reproduceSonidos(listaSonidos, tabPaginas);
  }

  public static Runnable lambdaFactory$(ArrayList listaSonidos, Tabs tabPaginas) {
    return new StateMachine$50$$Lambda$2(listaSonidos, tabPaginas);
  }
}
