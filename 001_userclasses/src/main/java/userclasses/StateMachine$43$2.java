package userclasses;

import com.codename1.ui.Command;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;

/**
 * Cancel command for the bookmarks dialog. It closes the dialog and returns to the "Publi" form.
 */
class StateMachine$43$2 extends Command {
                                  StateMachine$43$2(StateMachine$43 owner, String cancelarMarcador) {
    super(cancelarMarcador);
    this.owner = owner;
  }

  final StateMachine$43 owner;

  @Override
                                  public void actionPerformed(ActionEvent evt) {
                                    owner.this$0.dlgMarcadores.dispose();
                                    // Clear the flag and re-enable swiping along with the dispose,
                                    // so the tabs respond again.
                                    owner.this$0.dlgIsShowing = false;
                                    owner.val$tabPaginas.setSwipeActivated(true);
                                    owner.val$f.setBackCommand(owner.val$Libreria);
                                    // The empty transition makes the form switch immediate.
                                    owner.val$f.setTransitionOutAnimator(CommonTransitions.createEmpty());
                                    owner.this$0.showForm("Publi", null);
                                  }
                                }
