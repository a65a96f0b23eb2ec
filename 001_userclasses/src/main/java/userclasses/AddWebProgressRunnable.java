/*
 * Postpones the static StateMachine.addWebProgress call by capturing a container, a progress
 * indicator and a form now and supplying them when run executes.
 */
package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable for accionWeb carrying the container, progress indicator and form; it holds no other
 * state.
 */
final class AddWebProgressRunnable implements Runnable {
   private final Container container;
   private final InfiniteProgress progress;
   private final Form form;

   private AddWebProgressRunnable(Container container, InfiniteProgress progress, Form form) {
      this.container = container;
      this.progress = progress;
      this.form = form;
   }

   public void run() {
      // The target is static, so no StateMachine instance is held; the references go in the order
      // container, progress, form.
      StateMachine.addWebProgress(this.container, this.progress, this.form);
   }

   public static Runnable create(Container container, InfiniteProgress progress, Form form) {
      return new AddWebProgressRunnable(container, progress, form);
   }
}
