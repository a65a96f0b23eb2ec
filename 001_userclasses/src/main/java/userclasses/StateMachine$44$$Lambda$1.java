package userclasses;

/**
 * Runnable that calls StateMachine$44.reiniciaContadorClics with the captured label.
 */
final class StateMachine$44$$Lambda$1 implements java.lang.Runnable {
    private final userclasses.StateMachine$44 owner;

    public static java.lang.Runnable lambdaFactory$(userclasses.StateMachine$44 owner) {
        return new StateMachine$44$$Lambda$1(owner);
    }

    private StateMachine$44$$Lambda$1(userclasses.StateMachine$44 owner) {
        this.owner = owner;
    }

    public void run() {
        userclasses.StateMachine$44.reiniciaContadorClics(this.owner);
    }
}
