package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ScrollListener;
import com.codename1.ui.util.UITimer;

/**
 * Scroll listener for getBarraInferior; every scroll change passes the captured timer, tabs,
 * panels, label and arrays, plus the offsets, to one handler.
 */
final class StateMachine$$Lambda$87 implements ScrollListener {
   private final StateMachine machine;
   private final Boolean[] actualizaLibreria;
   private final UITimer timer;
   private final Form form;
   private final Tabs tabs;
   private final Container container;
   private final Image image;
   private final int index;
   private final int total;
   private final boolean flag;
   private final Container panel;
   private final Label label;
   /**
    * Arrays are captured by reference, so values the handler writes into them persist across
    * scroll events.
    */
   private final String[] strings;
   private final Integer[] indices;

   private StateMachine$$Lambda$87(StateMachine machine, Boolean[] actualizaLibreria, UITimer timer, Form form, Tabs tabs, Container container, Image image, int index, int total, boolean flag, Container panel, Label label, String[] strings, Integer[] indices) {
      this.machine = machine;
      this.actualizaLibreria = actualizaLibreria;
      this.timer = timer;
      this.form = form;
      this.tabs = tabs;
      this.container = container;
      this.image = image;
      this.index = index;
      this.total = total;
      this.flag = flag;
      this.panel = panel;
      this.label = label;
      this.strings = strings;
      this.indices = indices;
   }

   /**
    * Offsets arrive as new X, new Y, old X, old Y and reach the handler in that order, after the
    * captured values.
    */
   public void scrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      StateMachine.actualizaTituloBarra(this.machine, this.actualizaLibreria, this.timer, this.form, this.tabs, this.container, this.image, this.index, this.total, this.flag, this.panel, this.label, this.strings, this.indices, scrollX, scrollY, oldScrollX, oldScrollY);
   }

   public static ScrollListener lambdaFactory$(StateMachine machine, Boolean[] actualizaLibreria, UITimer timer, Form form, Tabs tabs, Container container, Image image, int index, int total, boolean flag, Container panel, Label label, String[] strings, Integer[] indices) {
      return new StateMachine$$Lambda$87(machine, actualizaLibreria, timer, form, tabs, container, image, index, total, flag, panel, label, strings, indices);
   }
}
