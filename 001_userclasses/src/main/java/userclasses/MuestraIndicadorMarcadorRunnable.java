/*
 * Lets the static CreaMarcadoresCommand.muestraIndicadorMarcador be queued wherever a Runnable is
 * accepted, with its three arguments fixed when create runs. Each create call builds a new
 * instance. The containers and form are held by reference, so run sees their state at run time.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable that passes the page container, the form and the bookmark indicator to
 * CreaMarcadoresCommand.muestraIndicadorMarcador.
 */
final class MuestraIndicadorMarcadorRunnable implements Runnable {
  private final Container contPagina;
  private final Form form;
  private final Container contMarcador;

  private MuestraIndicadorMarcadorRunnable(Container contPagina, Form form, Container contMarcador) {
    this.contPagina = contPagina;
    this.form = form;
    this.contMarcador = contMarcador;
  }

  @Override
  public void run() {
    CreaMarcadoresCommand.muestraIndicadorMarcador(this.contPagina, this.form, this.contMarcador);
  }

  public static Runnable create(Container contPagina, Form form, Container contMarcador) {
    return new MuestraIndicadorMarcadorRunnable(contPagina, form, contMarcador);
  }
}
