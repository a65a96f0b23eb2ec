package userclasses;

import com.codename1.ui.Component;
import com.codename1.ui.Container;

/**
 * Runnable for getBarraInferior; the Boolean array is shared by reference, so a flag set through
 * it elsewhere is visible when this runs.
 */
final class StateMachine$$Lambda$86 implements Runnable {
   private final Container container;
   private final Component component;
   private final Boolean[] actualizaLibreria;

   private StateMachine$$Lambda$86(Container container, Component component, Boolean[] actualizaLibreria) {
      this.container = container;
      this.component = component;
      this.actualizaLibreria = actualizaLibreria;
   }

   public void run() {
      StateMachine.scrollBarraVisible(this.container, this.component, this.actualizaLibreria);
   }

   public static Runnable lambdaFactory$(Container container, Component component, Boolean[] actualizaLibreria) {
      return new StateMachine$$Lambda$86(container, component, actualizaLibreria);
   }
}
