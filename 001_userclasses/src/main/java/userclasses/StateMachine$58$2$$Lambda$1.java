package userclasses;

/**
 * Runnable that calls StateMachine$58$2's release body with the instance it was created for.
 */
final class StateMachine$58$2$$Lambda$1 implements Runnable {
  private final StateMachine$58$2 arg$1;

  private StateMachine$58$2$$Lambda$1(StateMachine$58$2 arg$1) {
    this.arg$1 = arg$1;
  }

  public void run() {
    StateMachine$58$2._lambda$pointerReleased$153(this.arg$1);
  }

  public static Runnable lambdaFactory$(StateMachine$58$2 arg$1) {
    return new StateMachine$58$2$$Lambda$1(arg$1);
  }
}
