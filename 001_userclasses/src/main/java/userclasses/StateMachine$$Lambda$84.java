package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable for showBarraSuperior's deferred step; it holds references, not copies, so later
 * changes to these components are seen when it runs.
 */
final class StateMachine$$Lambda$84 implements Runnable {
   private final StateMachine machine;
   private final Container container;
   private final Tabs tabs;
   private final Form form;
   private final Container panel;
   private final Container botones;

   private StateMachine$$Lambda$84(StateMachine machine, Container container, Tabs tabs, Form form, Container panel, Container botones) {
      this.machine = machine;
      this.container = container;
      this.tabs = tabs;
      this.form = form;
      this.panel = panel;
      this.botones = botones;
   }

   public void run() {
      StateMachine.ocultaBarraSuperior(this.machine, this.container, this.tabs, this.form, this.panel, this.botones);
   }

   public static Runnable lambdaFactory$(StateMachine machine, Container container, Tabs tabs, Form form, Container panel, Container botones) {
      return new StateMachine$$Lambda$84(machine, container, tabs, form, panel, botones);
   }
}
