/*
 * Wraps StateMachine.decrementaConexionesSlide as an ActionListener. The Integer array given to
 * create is held by reference, so each event hands the static method the caller's live array along
 * with the event.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class DecrementaConexionesSlideActionListener implements ActionListener {
   private final Integer[] conexionesActivas;

   private DecrementaConexionesSlideActionListener(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexionesSlide(this.conexionesActivas, event);
   }

   public static ActionListener create(Integer[] conexionesActivas) {
      return new DecrementaConexionesSlideActionListener(conexionesActivas);
   }
}
