/*
 * A command that closes the bookmarks dialog and returns to the Publi form, reaching all the state
 * it needs through the CreaMarcadoresCommand that owns it.
 */
package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;

class CancelaMarcadoresCommand extends Command {
                                  CancelaMarcadoresCommand(CreaMarcadoresCommand owner, String cancelarMarcador) {
    super(cancelarMarcador);
    this.owner = owner;
  }

  final CreaMarcadoresCommand owner;

  @Override
                                  public void actionPerformed(ActionEvent evt) {
                                    // dlgIsShowing is cleared right after dispose so the machine's
                                    // flag matches the closed dialog; page swiping is then turned
                                    // back on.
                                    owner.machine.dlgMarcadores.dispose();
                                    owner.machine.dlgIsShowing = false;
                                    owner.tabPaginas.setSwipeActivated(true);
                                    owner.f.setBackCommand(owner.libreria);
                                    // The empty transition is set before showForm, so leaving this
                                    // form happens without animation.
                                    owner.f.setTransitionOutAnimator(CommonTransitions.createEmpty());
                                    owner.machine.showForm("Publi", null);
                                  }
                                }
