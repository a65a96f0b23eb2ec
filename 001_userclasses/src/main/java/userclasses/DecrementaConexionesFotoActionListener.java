/*
 * Wraps StateMachine.decrementaConexionesFoto as an ActionListener, storing the array given to
 * create and passing it along with each event.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class DecrementaConexionesFotoActionListener implements ActionListener {
   /**
    * The array reference is stored, not copied, so every holder of it works on the same counter.
    */
   private final Integer[] conexionesActivas;

   private DecrementaConexionesFotoActionListener(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexionesFoto(this.conexionesActivas, event);
   }

   public static ActionListener create(Integer[] conexionesActivas) {
      return new DecrementaConexionesFotoActionListener(conexionesActivas);
   }
}
