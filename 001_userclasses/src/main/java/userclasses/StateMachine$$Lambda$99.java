package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runnable for a StateMachine handler: index, count, total and pages are fixed at creation, while
 * the arrays, list and tables are shared by reference.
 */
final class StateMachine$$Lambda$99 implements Runnable {
   private final StateMachine machine;
   private final Hashtable hashtable;
   private final Tabs tabs;
   private final Form form;
   private final int index;
   private final int[] ints;
   private final Integer[] indices;
   private final int[] positions;
   private final Label label;
   private final int count;
   private final int total;
   private final int pages;
   private final ArrayList list;
   private final Image image;
   private final String text;
   private final Hashtable pagos;
   /**
    * The flag is a boxed Boolean, so unlike the primitive flags elsewhere it can be null.
    */
   private final Boolean flag;
   private final Container container;

   private StateMachine$$Lambda$99(StateMachine machine, Hashtable hashtable, Tabs tabs, Form form, int index, int[] ints, Integer[] indices, int[] positions, Label label, int count, int total, int pages, ArrayList list, Image image, String text, Hashtable pagos, Boolean flag, Container container) {
      this.machine = machine;
      this.hashtable = hashtable;
      this.tabs = tabs;
      this.form = form;
      this.index = index;
      this.ints = ints;
      this.indices = indices;
      this.positions = positions;
      this.label = label;
      this.count = count;
      this.total = total;
      this.pages = pages;
      this.list = list;
      this.image = image;
      this.text = text;
      this.pagos = pagos;
      this.flag = flag;
      this.container = container;
   }

   public void run() {
      StateMachine.scheduleInitialPops(this.machine, this.hashtable, this.tabs, this.form, this.index, this.ints, this.indices, this.positions, this.label, this.count, this.total, this.pages, this.list, this.image, this.text, this.pagos, this.flag, this.container);
   }

   /**
    * The parameter order must match the handler's exactly; adjacent ints and int arrays of the
    * same type would swap silently if reordered.
    */
   public static Runnable lambdaFactory$(StateMachine machine, Hashtable hashtable, Tabs tabs, Form form, int index, int[] ints, Integer[] indices, int[] positions, Label label, int count, int total, int pages, ArrayList list, Image image, String text, Hashtable pagos, Boolean flag, Container container) {
      return new StateMachine$$Lambda$99(machine, hashtable, tabs, form, index, ints, indices, positions, label, count, total, pages, list, image, text, pagos, flag, container);
   }
}
