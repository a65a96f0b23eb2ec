package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; changes it makes to the shared Integer array are seen by later
 * events.
 */
final class StateMachine$$Lambda$90 implements ActionListener {
   private final Integer[] indices;

   private StateMachine$$Lambda$90(Integer[] indices) {
      this.indices = indices;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones3(this.indices, event);
   }

   public static ActionListener lambdaFactory$(Integer[] indices) {
      return new StateMachine$$Lambda$90(indices);
   }
}
