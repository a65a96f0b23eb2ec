/*
 * Captures a container, a component and a Boolean array, and when run passes all three to
 * StateMachine.scrollBarraVisible. Because titulo is an array, element changes made by the caller
 * before run are visible through the same reference.
 */
package userclasses;

import com.codename1.ui.Component;
import com.codename1.ui.Container;

final class ScrollBarraVisibleRunnable implements Runnable {
   private final Container barraInferior;
   private final Component visibleBarraLocal;
   private final Boolean[] titulo;

   private ScrollBarraVisibleRunnable(Container barraInferior, Component visibleBarraLocal, Boolean[] titulo) {
      this.barraInferior = barraInferior;
      this.visibleBarraLocal = visibleBarraLocal;
      this.titulo = titulo;
   }

   public void run() {
      StateMachine.scrollBarraVisible(this.barraInferior, this.visibleBarraLocal, this.titulo);
   }

   public static Runnable create(Container barraInferior, Component visibleBarraLocal, Boolean[] titulo) {
      return new ScrollBarraVisibleRunnable(barraInferior, visibleBarraLocal, titulo);
   }
}
