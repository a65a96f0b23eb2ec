/*
 * Binds a bookmark-opening click to a page number and a form that are fixed at creation. Instances
 * are built only through create, and each event is passed on untouched, so all behaviour lives in
 * CreaMarcadoresCommand.abreMarcador.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * ActionListener that passes each event, with the captured page and form, to
 * CreaMarcadoresCommand.abreMarcador.
 */
final class AbreMarcadorActionListener implements ActionListener {
  private final CreaMarcadoresCommand owner;
  /**
   * Boxed, so it may be null; this class only stores it and passes it on, never unboxing it.
   */
  private final Integer pagina;
  private final Form form;

  private AbreMarcadorActionListener(CreaMarcadoresCommand owner, Integer pagina, Form form) {
    this.owner = owner;
    this.pagina = pagina;
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    CreaMarcadoresCommand.abreMarcador(this.owner, this.pagina, this.form, actionEvent);
  }

  public static ActionListener create(CreaMarcadoresCommand owner, Integer pagina, Form form) {
    return new AbreMarcadorActionListener(owner, pagina, form);
  }
}
