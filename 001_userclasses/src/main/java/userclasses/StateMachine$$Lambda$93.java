package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; any listener holding the same Integer array sees the changes made
 * through it.
 */
final class StateMachine$$Lambda$93 implements ActionListener {
   private final Integer[] indices;

   private StateMachine$$Lambda$93(Integer[] indices) {
      this.indices = indices;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones6(this.indices, event);
   }

   public static ActionListener lambdaFactory$(Integer[] indices) {
      return new StateMachine$$Lambda$93(indices);
   }
}
