/*
 * Wraps one call to StateMachine.ocultaBarraSuperior in a Runnable so it can run later. The
 * machine, form, tabs and three containers are given to create and stored as they are, and run
 * hands them back unchanged.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable for showBarraSuperior's deferred step; it holds references, not copies, so later
 * changes to these components are seen when it runs.
 */
final class OcultaBarraSuperiorRunnable implements Runnable {
   private final StateMachine machine;
   private final Container containerBotonesEast;
   private final Tabs tabPaginas;
   private final Form form;
   private final Container contenedorBarra;
   private final Container contBarraInferior;

   /**
    * Private, so instances come only from create.
    */
   private OcultaBarraSuperiorRunnable(StateMachine machine, Container containerBotonesEast, Tabs tabPaginas, Form form, Container contenedorBarra, Container contBarraInferior) {
      this.machine = machine;
      this.containerBotonesEast = containerBotonesEast;
      this.tabPaginas = tabPaginas;
      this.form = form;
      this.contenedorBarra = contenedorBarra;
      this.contBarraInferior = contBarraInferior;
   }

   /**
    * Arguments go in the order create took them, and the static method does all the work.
    */
   public void run() {
      StateMachine.ocultaBarraSuperior(this.machine, this.containerBotonesEast, this.tabPaginas, this.form, this.contenedorBarra, this.contBarraInferior);
   }

   public static Runnable create(StateMachine machine, Container containerBotonesEast, Tabs tabPaginas, Form form, Container contenedorBarra, Container contBarraInferior) {
      return new OcultaBarraSuperiorRunnable(machine, containerBotonesEast, tabPaginas, form, contenedorBarra, contBarraInferior);
   }
}
