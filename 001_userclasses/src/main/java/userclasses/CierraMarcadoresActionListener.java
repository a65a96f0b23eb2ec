/*
 * Binds a button to CreaMarcadoresCommand.cierraMarcadores: create stores the owning command, the
 * form and the command to restore, and actionPerformed forwards all three with the event.
 */
package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * ActionListener that passes each event, with the form and command captured at creation, to
 * CreaMarcadoresCommand.cierraMarcadores.
 */
final class CierraMarcadoresActionListener implements ActionListener {
  private final CreaMarcadoresCommand owner;
  private final Form form;
  private final Command command;

  private CierraMarcadoresActionListener(CreaMarcadoresCommand owner, Form form, Command command) {
    this.owner = owner;
    this.form = form;
    this.command = command;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    CreaMarcadoresCommand.cierraMarcadores(this.owner, this.form, this.command, actionEvent);
  }

  /**
   * The constructor is private, so this factory is the only way to build one, and the result is
   * typed as a plain ActionListener.
   */
  public static ActionListener create(CreaMarcadoresCommand owner, Form form, Command command) {
    return new CierraMarcadoresActionListener(owner, form, command);
  }
}
