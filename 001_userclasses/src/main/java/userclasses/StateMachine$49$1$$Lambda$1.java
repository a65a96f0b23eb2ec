package userclasses;

/**
 * Runnable for the zoom viewer's tap timer. When run, it clears the owning label's clickCount.
 */
final class StateMachine$49$1$$Lambda$1 implements Runnable {
  private final StateMachine$49$1 arg$1;

  private StateMachine$49$1$$Lambda$1(StateMachine$49$1 arg$1) {
    this.arg$1 = arg$1;
  }

  @Override
  public void run() {
    StateMachine$49$1._lambda$pointerReleased$123(arg$1);
  }

  public static Runnable lambdaFactory$(StateMachine$49$1 arg$1) {
    return new StateMachine$49$1$$Lambda$1(arg$1);
  }
}
