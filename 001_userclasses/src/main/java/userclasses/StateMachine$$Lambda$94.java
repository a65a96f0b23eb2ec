package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos; its only state is the shared Integer array it passes on each event.
 */
final class StateMachine$$Lambda$94 implements ActionListener {
   private final Integer[] conexionesActivas;

   private StateMachine$$Lambda$94(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexiones7(this.conexionesActivas, event);
   }

   public static ActionListener lambdaFactory$(Integer[] conexionesActivas) {
      return new StateMachine$$Lambda$94(conexionesActivas);
   }
}
