package userclasses;

import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.ComponentAnimation;

import java.util.ArrayList;

/**
 * Runnable that passes an animation array, a label, a list and tabs, in that order, to
 * StateMachine$50._lambda$run$136.
 */
final class StateMachine$50$$Lambda$1 implements Runnable {
  private final ComponentAnimation[] arg$1;
  private final Label arg$2;
  private final ArrayList arg$3;
  private final Tabs arg$4;

  private StateMachine$50$$Lambda$1(ComponentAnimation[] arg$1, Label arg$2, ArrayList arg$3,
      Tabs arg$4) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
    this.arg$4 = arg$4;
  }

  @Override
  public void run() {
    StateMachine$50._lambda$run$136(arg$1, arg$2, arg$3, arg$4);
  }

  public static Runnable lambdaFactory$(ComponentAnimation[] arg$1, Label arg$2, ArrayList arg$3,
      Tabs arg$4) {
    return new StateMachine$50$$Lambda$1(arg$1, arg$2, arg$3, arg$4);
  }
}
