package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; the Integer array is shared by reference, so its updates outlive
 * this event.
 */
final class StateMachine$$Lambda$88 implements ActionListener {
   private final Integer[] conexionesActivas;

   private StateMachine$$Lambda$88(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones1(this.conexionesActivas, event);
   }

   public static ActionListener lambdaFactory$(Integer[] conexionesActivas) {
      return new StateMachine$$Lambda$88(conexionesActivas);
   }
}
