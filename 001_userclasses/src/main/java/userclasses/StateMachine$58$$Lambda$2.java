package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Captures the form, tabs and three ints at creation. They are passed in the same order to the
 * release body, so later changes to the source variables are not seen.
 */
final class StateMachine$58$$Lambda$2 implements Runnable {
  private final StateMachine$58 arg$1;
  private final Form arg$2;
  private final Tabs arg$3;
  private final int arg$4;
  private final int arg$5;
  private final int arg$6;

  private StateMachine$58$$Lambda$2(StateMachine$58 arg$1, Form arg$2, Tabs arg$3, int arg$4, int arg$5,
      int arg$6) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
    this.arg$4 = arg$4;
    this.arg$5 = arg$5;
    this.arg$6 = arg$6;
  }

  public void run() {
    StateMachine$58._lambda$pointerReleased$152(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6);
  }

  public static Runnable lambdaFactory$(StateMachine$58 arg$1, Form arg$2, Tabs arg$3, int arg$4, int arg$5,
      int arg$6) {
    return new StateMachine$58$$Lambda$2(arg$1, arg$2, arg$3, arg$4, arg$5, arg$6);
  }
}
