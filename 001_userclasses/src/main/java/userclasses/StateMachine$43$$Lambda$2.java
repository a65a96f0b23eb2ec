package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * ActionListener that passes each event, with the captured index and form, to
 * StateMachine$43._lambda$actionPerformed$102.
 */
final class StateMachine$43$$Lambda$2 implements ActionListener {
  private final StateMachine$43 owner;
  private final Integer index;
  private final Form form;

  private StateMachine$43$$Lambda$2(StateMachine$43 owner, Integer index, Form form) {
    this.owner = owner;
    this.index = index;
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    StateMachine$43._lambda$actionPerformed$102(this.owner, this.index, this.form, actionEvent);
  }

  /**
   * Each call returns a new listener instance.
   */
  public static ActionListener lambdaFactory$(StateMachine$43 owner, Integer index, Form form) {
    return new StateMachine$43$$Lambda$2(owner, index, form);
  }
}
