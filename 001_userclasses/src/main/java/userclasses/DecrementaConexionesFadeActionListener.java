/*
 * Binds one Integer array to a listener so that the static StateMachine.decrementaConexionesFade
 * handler can be registered wherever an ActionListener is expected. Instances come only from
 * create, because the constructor is private.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener for cargaRecursos that forwards its event together with the shared Integer array.
 */
final class DecrementaConexionesFadeActionListener implements ActionListener {
   /**
    * This is the same array object that was passed to create, so element writes made by the
    * handler are visible to the caller.
    */
   private final Integer[] conexionesActivas;

   private DecrementaConexionesFadeActionListener(Integer[] conexionesActivas) {
      this.conexionesActivas = conexionesActivas;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.decrementaConexionesFade(this.conexionesActivas, event);
   }

   public static ActionListener create(Integer[] conexionesActivas) {
      return new DecrementaConexionesFadeActionListener(conexionesActivas);
   }
}
