/*
 * Wraps StateMachine.decrementaConexionesFlip as an ActionListener bound to one Integer array. The
 * private constructor leaves create as the only way to build one, and each call returns a new
 * listener.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; the Integer array is held by reference, never copied here.
 */
final class DecrementaConexionesFlipActionListener implements ActionListener {
   private final Integer[] conexionesActivas;

   private DecrementaConexionesFlipActionListener(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexionesFlip(this.conexionesActivas, event);
   }

   public static ActionListener create(Integer[] conexionesActivas) {
      return new DecrementaConexionesFlipActionListener(conexionesActivas);
   }
}
