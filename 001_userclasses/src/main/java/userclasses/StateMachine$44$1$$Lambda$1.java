package userclasses;

/**
 * Timer callback that resets the owner's shared clickCount through reiniciaContadorClics.
 */
final class StateMachine$44$1$$Lambda$1 implements java.lang.Runnable {
    private final userclasses.StateMachine$44$1 owner;

    public static java.lang.Runnable lambdaFactory$(userclasses.StateMachine$44$1 owner) {
        return new StateMachine$44$1$$Lambda$1(owner);
    }

    private StateMachine$44$1$$Lambda$1(userclasses.StateMachine$44$1 owner) {
        this.owner = owner;
    }

    public void run() {
        userclasses.StateMachine$44$1.reiniciaContadorClics(this.owner);
    }
}
