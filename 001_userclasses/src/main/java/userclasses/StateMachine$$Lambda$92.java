package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos that forwards its event together with the shared Integer array.
 */
final class StateMachine$$Lambda$92 implements ActionListener {
   private final Integer[] indices;

   private StateMachine$$Lambda$92(Integer[] indices) {
      this.indices = indices;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones5(this.indices, event);
   }

   public static ActionListener lambdaFactory$(Integer[] indices) {
      return new StateMachine$$Lambda$92(indices);
   }
}
