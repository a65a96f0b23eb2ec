package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable that passes the page container, the form and the bookmark indicator to
 * StateMachine$43.muestraIndicadorMarcador.
 */
final class StateMachine$43$$Lambda$5 implements Runnable {
  private final Container contPagina;
  private final Form form;
  private final Container contMarcador;

  private StateMachine$43$$Lambda$5(Container contPagina, Form form, Container contMarcador) {
    this.contPagina = contPagina;
    this.form = form;
    this.contMarcador = contMarcador;
  }

  @Override
  public void run() {
    StateMachine$43.muestraIndicadorMarcador(this.contPagina, this.form, this.contMarcador);
  }

  /**
   * Each call returns a new Runnable instance.
   */
  public static Runnable lambdaFactory$(Container contPagina, Form form, Container contMarcador) {
    return new StateMachine$43$$Lambda$5(contPagina, form, contMarcador);
  }
}
