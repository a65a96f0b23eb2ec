package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Label;

import java.util.Hashtable;

/**
 * Runnable carrying the table, index, browser, container, label, form and text; the table is held
 * as captured, so reassigning the source field later is not seen.
 */
final class StateMachine$$Lambda$98 implements Runnable {
   private final Hashtable hashtable;
   private final int index;
   private final BrowserComponent browser;
   private final Container container;
   private final Label label;
   private final Form form;
   private final String text;

   private StateMachine$$Lambda$98(Hashtable hashtable, int index, BrowserComponent browser, Container container, Label label, Form form, String text) {
      this.hashtable = hashtable;
      this.index = index;
      this.browser = browser;
      this.container = container;
      this.label = label;
      this.form = form;
      this.text = text;
   }

   public void run() {
      StateMachine.showBrowserInContainer(this.hashtable, this.index, this.browser, this.container, this.label, this.form, this.text);
   }

   public static Runnable lambdaFactory$(Hashtable hashtable, int index, BrowserComponent browser, Container container, Label label, Form form, String text) {
      return new StateMachine$$Lambda$98(hashtable, index, browser, container, label, form, text);
   }
}
