package userclasses;

/**
 * Runnable that passes its StateMachine$49 to _lambda$pointerReleased$124 when run.
 */
final class StateMachine$49$$Lambda$1 implements Runnable {
  private final StateMachine$49 arg$1;

  private StateMachine$49$$Lambda$1(StateMachine$49 arg$1) {
    this.arg$1 = arg$1;
  }

  @Override
  public void run() {
    StateMachine$49.resetClickCount(arg$1);
  }

  public static Runnable lambdaFactory$(StateMachine$49 arg$1) {
    return new StateMachine$49$$Lambda$1(arg$1);
  }
}
