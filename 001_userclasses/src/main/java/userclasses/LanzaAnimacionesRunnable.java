/*
 * Wraps a call to RunPopThread.lanzaAnimaciones so that the animations array, the label, the popup
 * list and the page tabs can be handed to code that takes a Runnable and run later. The array and
 * the list are held by reference, so whatever they contain when run happens is what gets launched.
 */
package userclasses;

import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.ComponentAnimation;

import java.util.ArrayList;

/**
 * Runnable that starts the page's animations on the EDT through lanzaAnimaciones.
 */
final class LanzaAnimacionesRunnable implements Runnable {
  private final ComponentAnimation[] arrayAnimaciones;
  private final Label imagenPubli;
  private final ArrayList listaPopParche;
  private final Tabs tabPaginas;

  private LanzaAnimacionesRunnable(ComponentAnimation[] arrayAnimaciones, Label imagenPubli, ArrayList listaPopParche,
      Tabs tabPaginas) {
    this.arrayAnimaciones = arrayAnimaciones;
    this.imagenPubli = imagenPubli;
    this.listaPopParche = listaPopParche;
    this.tabPaginas = tabPaginas;
  }

  @Override
  public void run() {
    RunPopThread.lanzaAnimaciones(arrayAnimaciones, imagenPubli, listaPopParche, tabPaginas);
  }

  /**
   * Returns a new task on every call.
   */
  public static Runnable create(ComponentAnimation[] arrayAnimaciones, Label imagenPubli, ArrayList listaPopParche,
      Tabs tabPaginas) {
    return new LanzaAnimacionesRunnable(arrayAnimaciones, imagenPubli, listaPopParche, tabPaginas);
  }
}
