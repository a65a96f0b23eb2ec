package userclasses;

/**
 * Runnable for the double-tap timer. When run, it clears this viewer's own clickCount.
 */
final class StateMachine$49$2$$Lambda$1 implements Runnable {
  private final StateMachine$49$2 visor;

  private StateMachine$49$2$$Lambda$1(StateMachine$49$2 visor) {
    this.visor = visor;
  }

  @Override
  public void run() {
    StateMachine$49$2.resetClickCount(visor);
  }

  public static Runnable lambdaFactory$(StateMachine$49$2 visor) {
    return new StateMachine$49$2$$Lambda$1(visor);
  }
}
