/*
 * A click handler that forwards to StateMachine.cambiaNoticia with a list number, a form and a
 * cover flag captured when it was created.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class CambiaNoticiaActionListener implements ActionListener {
   private final StateMachine machine;
   /**
    * Copied at creation, so listeners built with different numbers stay independent of each other
    * and of any later change to the source variable.
    */
   private final int numeroListaLocal;
   private final Form form;
   private final boolean portadaOculta;

   private CambiaNoticiaActionListener(StateMachine machine, int numeroListaLocal, Form form, boolean portadaOculta) {
      this.machine = machine;
      this.numeroListaLocal = numeroListaLocal;
      this.form = form;
      this.portadaOculta = portadaOculta;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.cambiaNoticia(this.machine, this.numeroListaLocal, this.form, this.portadaOculta, event);
   }

   public static ActionListener create(StateMachine machine, int numeroListaLocal, Form form, boolean portadaOculta) {
      return new CambiaNoticiaActionListener(machine, numeroListaLocal, form, portadaOculta);
   }
}
