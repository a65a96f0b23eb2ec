package userclasses;

final class NullLambda63Task implements Runnable {
    private static final NullLambda63Task instance = new NullLambda63Task();

    private NullLambda63Task() {
    }

    @Override
    public void run() {
        StateMachine.pauseAfterCoverDownload();
    }

    /**
     * Always returns the one shared instance, since this task holds no state.
     */
    public static Runnable lambdaFactory$() {
        return instance;
    }
}
