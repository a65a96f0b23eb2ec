package userclasses;

import com.codename1.ui.Tabs;

import java.util.ArrayList;

/**
 * Runnable that passes a list and tabs to StateMachine$50._lambda$run$137.
 */
final class StateMachine$50$$Lambda$2 implements Runnable {
  private final ArrayList arg$1;
  private final Tabs arg$2;

  private StateMachine$50$$Lambda$2(ArrayList arg$1, Tabs arg$2) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
  }

  @Override
  public void run() {
    StateMachine$50._lambda$run$137(arg$1, arg$2);
  }

  public static Runnable lambdaFactory$(ArrayList arg$1, Tabs arg$2) {
    return new StateMachine$50$$Lambda$2(arg$1, arg$2);
  }
}
