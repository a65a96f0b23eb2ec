/*
 * Binds an add-bookmark click to a list, tabs and a form fixed at creation. Instances come only
 * from create, and the listener forwards each event without doing any work itself.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.ArrayList;

/**
 * ActionListener that passes each event, with the captured list, tabs and form, to
 * CreaMarcadoresCommand.anadeMarcador.
 */
final class AnadeMarcadorActionListener implements ActionListener {
  private final CreaMarcadoresCommand owner;
  /**
   * A raw ArrayList held by reference, so changes to its contents are shared between the listener
   * and its creator rather than copied.
   */
  private final ArrayList list;
  private final Tabs tabs;
  private final Form form;

  private AnadeMarcadorActionListener(CreaMarcadoresCommand owner, ArrayList list, Tabs tabs, Form form) {
    this.owner = owner;
    this.list = list;
    this.tabs = tabs;
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    CreaMarcadoresCommand.anadeMarcador(this.owner, this.list, this.tabs, this.form, actionEvent);
  }

  public static ActionListener create(CreaMarcadoresCommand owner, ArrayList list, Tabs tabs, Form form) {
    return new AnadeMarcadorActionListener(owner, list, tabs, form);
  }
}
