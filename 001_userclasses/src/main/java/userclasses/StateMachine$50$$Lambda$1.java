package userclasses;

import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.ComponentAnimation;

import java.util.ArrayList;

/**
 * Runnable that starts the page's animations on the EDT through lanzaAnimaciones.
 */
final class StateMachine$50$$Lambda$1 implements Runnable {
  private final ComponentAnimation[] arrayAnimaciones;
  private final Label imagenPubli;
  private final ArrayList listaPopParche;
  private final Tabs tabPaginas;

  private StateMachine$50$$Lambda$1(ComponentAnimation[] arrayAnimaciones, Label imagenPubli, ArrayList listaPopParche,
      Tabs tabPaginas) {
    this.arrayAnimaciones = arrayAnimaciones;
    this.imagenPubli = imagenPubli;
    this.listaPopParche = listaPopParche;
    this.tabPaginas = tabPaginas;
  }

  @Override
  public void run() {
    StateMachine$50.lanzaAnimaciones(arrayAnimaciones, imagenPubli, listaPopParche, tabPaginas);
  }

  public static Runnable lambdaFactory$(ComponentAnimation[] arrayAnimaciones, Label imagenPubli, ArrayList listaPopParche,
      Tabs tabPaginas) {
    return new StateMachine$50$$Lambda$1(arrayAnimaciones, imagenPubli, listaPopParche, tabPaginas);
  }
}
