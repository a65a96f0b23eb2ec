package userclasses;

final class StateMachine$$Lambda$46 implements Runnable {
    /**
     * No captured state, so lambdaFactory$ always returns this single instance.
     */
    private static final StateMachine$$Lambda$46 instance = new StateMachine$$Lambda$46();

    private StateMachine$$Lambda$46() {
    }

    public void run() {
        StateMachine.esperaBrevePortada();
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }
}
