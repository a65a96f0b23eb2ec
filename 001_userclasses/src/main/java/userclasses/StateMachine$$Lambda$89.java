package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos that reads and updates the same shared Integer array as its sibling
 * listeners.
 */
final class StateMachine$$Lambda$89 implements ActionListener {
   private final Integer[] conexionesActivas;

   private StateMachine$$Lambda$89(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones2(this.conexionesActivas, event);
   }

   public static ActionListener lambdaFactory$(Integer[] conexionesActivas) {
      return new StateMachine$$Lambda$89(conexionesActivas);
   }
}
