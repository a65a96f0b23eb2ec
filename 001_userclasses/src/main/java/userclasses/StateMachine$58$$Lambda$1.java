package userclasses;

/**
 * Runnable for the popup button's double-tap timer. When run, it calls resetClickCount on the button.
 */
final class StateMachine$58$$Lambda$1 implements Runnable {
  private final StateMachine$58 botonPop;

  private StateMachine$58$$Lambda$1(StateMachine$58 botonPop) {
    this.botonPop = botonPop;
  }

  public void run() {
    StateMachine$58.resetClickCount(this.botonPop);
  }

  public static Runnable lambdaFactory$(StateMachine$58 botonPop) {
    return new StateMachine$58$$Lambda$1(botonPop);
  }
}
