package userclasses;

/**
 * Holds no state, so every factory call returns this one shared instance.
 */
final class StateMachine$$Lambda$111 implements Runnable {
    private static final StateMachine$$Lambda$111 instance = new StateMachine$$Lambda$111();

    private StateMachine$$Lambda$111() {
    }

    public void run() {
        StateMachine.showNoResults();
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }
}
