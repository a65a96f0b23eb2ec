package userclasses;

/**
 * Runnable for the double-tap timer. When run, it clears this viewer's own clickCount.
 */
final class StateMachine$49$2$$Lambda$1 implements Runnable {
  private final StateMachine$49$2 arg$1;

  private StateMachine$49$2$$Lambda$1(StateMachine$49$2 arg$1) {
    this.arg$1 = arg$1;
  }

  @Override
  public void run() {
    StateMachine$49$2._lambda$pointerReleased$125(arg$1);
  }

  public static Runnable lambdaFactory$(StateMachine$49$2 arg$1) {
    return new StateMachine$49$2$$Lambda$1(arg$1);
  }
}
