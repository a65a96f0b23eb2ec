package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener that passes its fixed index, form and flag, together with the event, to
 * getBarraInferior's handler, so different indices can each get their own listener.
 */
final class StateMachine$$Lambda$85 implements ActionListener {
   private final StateMachine machine;
   private final int index;
   private final Form form;
   private final boolean flag;

   private StateMachine$$Lambda$85(StateMachine machine, int index, Form form, boolean flag) {
      this.machine = machine;
      this.index = index;
      this.form = form;
      this.flag = flag;
   }

   public void actionPerformed(ActionEvent event) {
      StateMachine.cambiaNoticia(this.machine, this.index, this.form, this.flag, event);
   }

   public static ActionListener lambdaFactory$(StateMachine machine, int index, Form form, boolean flag) {
      return new StateMachine$$Lambda$85(machine, index, form, flag);
   }
}
