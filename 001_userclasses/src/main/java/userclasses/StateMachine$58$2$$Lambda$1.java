package userclasses;

/**
 * Runnable for the zoom viewer's double-tap timer. When run, it calls resetClickCount on the viewer.
 */
final class StateMachine$58$2$$Lambda$1 implements Runnable {
  private final StateMachine$58$2 viewer;

  private StateMachine$58$2$$Lambda$1(StateMachine$58$2 viewer) {
    this.viewer = viewer;
  }

  public void run() {
    StateMachine$58$2.resetClickCount(this.viewer);
  }

  public static Runnable lambdaFactory$(StateMachine$58$2 viewer) {
    return new StateMachine$58$2$$Lambda$1(viewer);
  }
}
