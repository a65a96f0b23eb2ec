package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that passes a StateMachine$49, a form, tabs and three ints to
 * _lambda$pointerReleased$127. The field order must match that method's parameters.
 */
final class StateMachine$49$$Lambda$2 implements Runnable {
  private final StateMachine$49 arg$1;
  private final Form arg$2;
  private final Tabs arg$3;
  private final int arg$4;
  private final int arg$5;
  private final int arg$6;

  private StateMachine$49$$Lambda$2(StateMachine$49 arg$1, Form arg$2, Tabs arg$3, int arg$4,
      int arg$5, int arg$6) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
    this.arg$4 = arg$4;
    this.arg$5 = arg$5;
    this.arg$6 = arg$6;
  }

  @Override
  public void run() {
    StateMachine$49.onSingleTapDelayed(arg$1, arg$2, arg$3, arg$4, arg$5, arg$6);
  }

  public static Runnable lambdaFactory$(StateMachine$49 arg$1, Form arg$2, Tabs arg$3, int arg$4,
      int arg$5, int arg$6) {
    return new StateMachine$49$$Lambda$2(arg$1, arg$2, arg$3, arg$4, arg$5, arg$6);
  }
}
