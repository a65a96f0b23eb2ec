package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that puts the tabs back after the zoom-out delay, through restoreTabs.
 */
final class StateMachine$49$2$$Lambda$3 implements Runnable {
  private final StateMachine$49$2 visor;
  private final Container contenedorPadre;
  private final Tabs tabs;
  private final Form f;

  private StateMachine$49$2$$Lambda$3(StateMachine$49$2 visor, Container contenedorPadre, Tabs tabs,
      Form f) {
    this.visor = visor;
    this.contenedorPadre = contenedorPadre;
    this.tabs = tabs;
    this.f = f;
  }

  @Override
  public void run() {
    StateMachine$49$2.restoreTabs(visor, contenedorPadre, tabs, f);
  }

  public static Runnable lambdaFactory$(StateMachine$49$2 visor, Container contenedorPadre, Tabs tabs,
      Form f) {
    return new StateMachine$49$2$$Lambda$3(visor, contenedorPadre, tabs, f);
  }
}
