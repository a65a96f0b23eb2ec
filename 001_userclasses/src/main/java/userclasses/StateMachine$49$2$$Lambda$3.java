package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that puts the tabs back after the zoom-out delay. The fields go to
 * _lambda$pointerReleased$126 in this order.
 */
final class StateMachine$49$2$$Lambda$3 implements Runnable {
  private final StateMachine$49$2 arg$1;
  private final Container arg$2;
  private final Tabs arg$3;
  private final Form arg$4;

  private StateMachine$49$2$$Lambda$3(StateMachine$49$2 arg$1, Container arg$2, Tabs arg$3,
      Form arg$4) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
    this.arg$4 = arg$4;
  }

  @Override
  public void run() {
    StateMachine$49$2._lambda$pointerReleased$126(arg$1, arg$2, arg$3, arg$4);
  }

  public static Runnable lambdaFactory$(StateMachine$49$2 arg$1, Container arg$2, Tabs arg$3,
      Form arg$4) {
    return new StateMachine$49$2$$Lambda$3(arg$1, arg$2, arg$3, arg$4);
  }
}
