package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; the Integer array is shared by reference, so its updates outlive
 * this event.
 */
final class StateMachine$$Lambda$88 implements ActionListener {
   private final Integer[] indices;

   private StateMachine$$Lambda$88(Integer[] indices) {
      this.indices = indices;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones1(this.indices, event);
   }

   public static ActionListener lambdaFactory$(Integer[] indices) {
      return new StateMachine$$Lambda$88(indices);
   }
}
