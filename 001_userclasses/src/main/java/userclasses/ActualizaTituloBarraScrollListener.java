/*
 * Forwards every scroll change of the component it is attached to, with fourteen captured values,
 * to StateMachine.actualizaTituloBarra. That method receives both the new and the previous scroll
 * offsets.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ScrollListener;
import com.codename1.ui.util.UITimer;

final class ActualizaTituloBarraScrollListener implements ScrollListener {
   private final StateMachine machine;
   /**
    * A one-element array held by reference, so a value stored in titulo[0] lasts between scroll
    * events and is seen by every holder of the same array.
    */
   private final Boolean[] titulo;
   private final UITimer timer;
   private final Form form;
   private final Tabs tabPaginas;
   private final Container barraInferior;
   private final Image patronPagina;
   /**
    * Plain ints copied at creation; to use different spacing, build a new listener through create.
    */
   private final int espacioInicial;
   private final int espacioFinal;
   private final boolean portadaOculta;
   private final Container contTitulo;
   private final Label lblTitulo;
   /**
    * Like titulo and valorGrid, this array is stored without copying, so element updates made
    * between events are visible on the next call.
    */
   private final String[] tituloReporScrollCopia;
   private final Integer[] valorGrid;

   private ActualizaTituloBarraScrollListener(StateMachine machine, Boolean[] titulo, UITimer timer, Form form, Tabs tabPaginas, Container barraInferior, Image patronPagina, int espacioInicial, int espacioFinal, boolean portadaOculta, Container contTitulo, Label lblTitulo, String[] tituloReporScrollCopia, Integer[] valorGrid) {
      this.machine = machine;
      this.titulo = titulo;
      this.timer = timer;
      this.form = form;
      this.tabPaginas = tabPaginas;
      this.barraInferior = barraInferior;
      this.patronPagina = patronPagina;
      this.espacioInicial = espacioInicial;
      this.espacioFinal = espacioFinal;
      this.portadaOculta = portadaOculta;
      this.contTitulo = contTitulo;
      this.lblTitulo = lblTitulo;
      this.tituloReporScrollCopia = tituloReporScrollCopia;
      this.valorGrid = valorGrid;
   }

   /**
    * Runs for each scroll change, so the forwarded method is called often and any work added there
    * is paid on every movement.
    */
   public void scrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      StateMachine.actualizaTituloBarra(this.machine, this.titulo, this.timer, this.form, this.tabPaginas, this.barraInferior, this.patronPagina, this.espacioInicial, this.espacioFinal, this.portadaOculta, this.contTitulo, this.lblTitulo, this.tituloReporScrollCopia, this.valorGrid, scrollX, scrollY, oldScrollX, oldScrollY);
   }

   /**
    * The only way to construct one. The argument order must match the constructor and
    * actualizaTituloBarra exactly: several neighbouring parameters share a type, such as the two
    * ints or the containers, and would still compile if swapped.
    */
   public static ScrollListener create(StateMachine machine, Boolean[] titulo, UITimer timer, Form form, Tabs tabPaginas, Container barraInferior, Image patronPagina, int espacioInicial, int espacioFinal, boolean portadaOculta, Container contTitulo, Label lblTitulo, String[] tituloReporScrollCopia, Integer[] valorGrid) {
      return new ActualizaTituloBarraScrollListener(machine, titulo, timer, form, tabPaginas, barraInferior, patronPagina, espacioInicial, espacioFinal, portadaOculta, contTitulo, lblTitulo, tituloReporScrollCopia, valorGrid);
   }
}
