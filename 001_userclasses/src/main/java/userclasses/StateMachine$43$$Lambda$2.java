package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * ActionListener that passes each event, with the captured page and form, to
 * StateMachine$43.abreMarcador.
 */
final class StateMachine$43$$Lambda$2 implements ActionListener {
  private final StateMachine$43 owner;
  private final Integer pagina;
  private final Form form;

  private StateMachine$43$$Lambda$2(StateMachine$43 owner, Integer pagina, Form form) {
    this.owner = owner;
    this.pagina = pagina;
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    StateMachine$43.abreMarcador(this.owner, this.pagina, this.form, actionEvent);
  }

  /**
   * Each call returns a new listener instance.
   */
  public static ActionListener lambdaFactory$(StateMachine$43 owner, Integer pagina, Form form) {
    return new StateMachine$43$$Lambda$2(owner, pagina, form);
  }
}
