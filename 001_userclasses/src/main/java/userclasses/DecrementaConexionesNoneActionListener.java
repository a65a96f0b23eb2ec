/*
 * Wraps StateMachine.decrementaConexionesNone as an ActionListener that keeps the array from
 * create and hands it over with every event.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class DecrementaConexionesNoneActionListener implements ActionListener {
   /**
    * Only the reference is kept, so changes made through it are seen by all code sharing this
    * array.
    */
   private final Integer[] conexionesActivas;

   private DecrementaConexionesNoneActionListener(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexionesNone(this.conexionesActivas, event);
   }

   public static ActionListener create(Integer[] conexionesActivas) {
      return new DecrementaConexionesNoneActionListener(conexionesActivas);
   }
}
