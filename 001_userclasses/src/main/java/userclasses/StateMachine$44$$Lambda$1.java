package userclasses;

/**
 * Runnable that calls _lambda$pointerReleased$108 with the captured StateMachine$44.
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
        userclasses.StateMachine$44._lambda$pointerReleased$108(this.owner);
    }
}
