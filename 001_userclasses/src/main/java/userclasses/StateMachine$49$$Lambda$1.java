package userclasses;

/**
 * Runnable for the page label's double-tap timer. When run, it calls resetClickCount on the label.
 */
final class StateMachine$49$$Lambda$1 implements Runnable {
  private final StateMachine$49 pagina;

  private StateMachine$49$$Lambda$1(StateMachine$49 pagina) {
    this.pagina = pagina;
  }

  @Override
  public void run() {
    StateMachine$49.resetClickCount(pagina);
  }

  public static Runnable lambdaFactory$(StateMachine$49 pagina) {
    return new StateMachine$49$$Lambda$1(pagina);
  }
}
