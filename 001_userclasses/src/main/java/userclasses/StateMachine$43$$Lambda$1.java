package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * ActionListener that passes each event, with the form and command captured at creation, to
 * StateMachine$43.cierraMarcadores.
 */
final class StateMachine$43$$Lambda$1 implements ActionListener {
  private final StateMachine$43 owner;
  private final Form form;
  private final Command command;

  private StateMachine$43$$Lambda$1(StateMachine$43 owner, Form form, Command command) {
    this.owner = owner;
    this.form = form;
    this.command = command;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    StateMachine$43.cierraMarcadores(this.owner, this.form, this.command, actionEvent);
  }

  /**
   * Each call returns a new listener instance.
   */
  public static ActionListener lambdaFactory$(StateMachine$43 owner, Form form, Command command) {
    return new StateMachine$43$$Lambda$1(owner, form, command);
  }
}
