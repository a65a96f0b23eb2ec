/*
 * Adapts the static StateMachine.decrementaConexionesPop to ActionListener. create wraps a
 * caller's Integer array, and every event passes that same array (shared, not copied) plus the
 * event to the static method.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class DecrementaConexionesPopActionListener implements ActionListener {
   private final Integer[] conexionesActivas;

   private DecrementaConexionesPopActionListener(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexionesPop(this.conexionesActivas, event);
   }

   public static ActionListener create(Integer[] conexionesActivas) {
      return new DecrementaConexionesPopActionListener(conexionesActivas);
   }
}
