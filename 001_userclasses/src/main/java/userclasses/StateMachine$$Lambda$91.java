package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; the Integer array is held by reference, never copied here.
 */
final class StateMachine$$Lambda$91 implements ActionListener {
   private final Integer[] indices;

   private StateMachine$$Lambda$91(Integer[] indices) {
      this.indices = indices;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones4(this.indices, event);
   }

   public static ActionListener lambdaFactory$(Integer[] indices) {
      return new StateMachine$$Lambda$91(indices);
   }
}
