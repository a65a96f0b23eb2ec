/*
 * Keeps CreaMarcadoresCommand.eliminaMarcador static while letting it be registered as a listener.
 * The owning command and its context are fixed when create runs. The ArrayList and Tabs are held
 * by reference, so the method sees their contents as they are when the event fires, not as they
 * were at create.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.ArrayList;

/**
 * ActionListener that passes each event, with the captured list, page, tabs and form, to
 * CreaMarcadoresCommand.eliminaMarcador.
 */
final class EliminaMarcadorActionListener implements ActionListener {
  private final CreaMarcadoresCommand owner;
  private final ArrayList list;
  /**
   * Boxed page number passed through unchanged; whatever create received, including null, reaches
   * eliminaMarcador as is.
   */
  private final Integer pagina;
  private final Tabs tabs;
  private final Form form;

  private EliminaMarcadorActionListener(CreaMarcadoresCommand owner, ArrayList list, Integer pagina, Tabs tabs, Form form) {
    this.owner = owner;
    this.list = list;
    this.pagina = pagina;
    this.tabs = tabs;
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    CreaMarcadoresCommand.eliminaMarcador(this.owner, this.list, this.pagina, this.tabs, this.form, actionEvent);
  }

  public static ActionListener create(CreaMarcadoresCommand owner, ArrayList list, Integer pagina, Tabs tabs, Form form) {
    return new EliminaMarcadorActionListener(owner, list, pagina, tabs, form);
  }
}
