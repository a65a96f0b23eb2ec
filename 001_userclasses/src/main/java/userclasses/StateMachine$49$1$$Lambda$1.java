package userclasses;

/**
 * Runnable for the zoom viewer's tap timer. When run, it clears the owning label's clickCount.
 */
final class StateMachine$49$1$$Lambda$1 implements Runnable {
  private final StateMachine$49$1 visor;

  private StateMachine$49$1$$Lambda$1(StateMachine$49$1 visor) {
    this.visor = visor;
  }

  @Override
  public void run() {
    StateMachine$49$1.resetClickCount(visor);
  }

  public static Runnable lambdaFactory$(StateMachine$49$1 visor) {
    return new StateMachine$49$1$$Lambda$1(visor);
  }
}
