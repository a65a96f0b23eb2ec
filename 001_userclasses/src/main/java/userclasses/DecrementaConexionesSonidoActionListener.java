/*
 * Turns StateMachine.decrementaConexionesSonido into an ActionListener. The captured Integer array
 * is the caller's own object, not a copy, and it goes with every event to the static method.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class DecrementaConexionesSonidoActionListener implements ActionListener {
   private final Integer[] conexionesActivas;

   private DecrementaConexionesSonidoActionListener(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexionesSonido(this.conexionesActivas, event);
   }

   public static ActionListener create(Integer[] conexionesActivas) {
      return new DecrementaConexionesSonidoActionListener(conexionesActivas);
   }
}
