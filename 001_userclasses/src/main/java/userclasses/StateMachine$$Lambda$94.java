package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; its only state is the shared Integer array it passes on each event.
 */
final class StateMachine$$Lambda$94 implements ActionListener {
   private final Integer[] indices;

   private StateMachine$$Lambda$94(Integer[] indices) {
      this.indices = indices;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones7(this.indices, event);
   }

   public static ActionListener lambdaFactory$(Integer[] indices) {
      return new StateMachine$$Lambda$94(indices);
   }
}
