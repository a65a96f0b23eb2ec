package userclasses;

final class PulsaUrlLambda29Task implements Runnable {
    private static final PulsaUrlLambda29Task instance = new PulsaUrlLambda29Task();

    private PulsaUrlLambda29Task() {
    }

    @Override
    public void run() {
        StateMachine.showInvalidUrlError();
    }

    /**
     * Always returns the one shared instance, since this task holds no state.
     */
    public static Runnable lambdaFactory$() {
        return instance;
    }
}
