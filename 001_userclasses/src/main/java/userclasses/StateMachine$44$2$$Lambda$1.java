package userclasses;

/**
 * Timer callback that resets this viewer's own clickCount through reiniciaContadorClics.
 */
final class StateMachine$44$2$$Lambda$1 implements java.lang.Runnable {
    private final userclasses.StateMachine$44$2 owner;

    public static java.lang.Runnable lambdaFactory$(userclasses.StateMachine$44$2 owner) {
        return new StateMachine$44$2$$Lambda$1(owner);
    }

    private StateMachine$44$2$$Lambda$1(userclasses.StateMachine$44$2 owner) {
        this.owner = owner;
    }

    public void run() {
        userclasses.StateMachine$44$2.reiniciaContadorClics(this.owner);
    }
}
