package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Runnable that passes the two captured containers and the form to
 * StateMachine$43._lambda$null$104.
 */
final class StateMachine$43$$Lambda$5 implements Runnable {
  private final Container firstContainer;
  private final Form form;
  private final Container secondContainer;

  private StateMachine$43$$Lambda$5(Container firstContainer, Form form, Container secondContainer) {
    this.firstContainer = firstContainer;
    this.form = form;
    this.secondContainer = secondContainer;
  }

  @Override
  public void run() {
    StateMachine$43._lambda$null$104(this.firstContainer, this.form, this.secondContainer);
  }

  /**
   * Each call returns a new Runnable instance.
   */
  public static Runnable lambdaFactory$(Container firstContainer, Form form, Container secondContainer) {
    return new StateMachine$43$$Lambda$5(firstContainer, form, secondContainer);
  }
}
