package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; any listener holding the same Integer array sees the changes made
 * through it.
 */
final class StateMachine$$Lambda$93 implements ActionListener {
   private final Integer[] conexionesActivas;

   private StateMachine$$Lambda$93(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones6(this.conexionesActivas, event);
   }

   public static ActionListener lambdaFactory$(Integer[] conexionesActivas) {
      return new StateMachine$$Lambda$93(conexionesActivas);
   }
}
