package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.ArrayList;

/**
 * ActionListener that passes each event, with the captured list, tabs and form, to
 * StateMachine$43.anadeMarcador.
 */
final class StateMachine$43$$Lambda$4 implements ActionListener {
  private final StateMachine$43 owner;
  private final ArrayList list;
  private final Tabs tabs;
  private final Form form;

  private StateMachine$43$$Lambda$4(StateMachine$43 owner, ArrayList list, Tabs tabs, Form form) {
    this.owner = owner;
    this.list = list;
    this.tabs = tabs;
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    StateMachine$43.anadeMarcador(this.owner, this.list, this.tabs, this.form, actionEvent);
  }

  /**
   * Each call returns a new listener instance holding these references.
   */
  public static ActionListener lambdaFactory$(StateMachine$43 owner, ArrayList list, Tabs tabs, Form form) {
    return new StateMachine$43$$Lambda$4(owner, list, tabs, form);
  }
}
