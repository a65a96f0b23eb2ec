package userclasses;

final class StateMachine$$Lambda$4 implements Runnable {
    /**
     * Captures nothing, so one shared instance serves every call.
     */
    private static final StateMachine$$Lambda$4 instance = new StateMachine$$Lambda$4();

    private StateMachine$$Lambda$4() {
    }

    public void run() {
        StateMachine.showNoResultsError();
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }
}
