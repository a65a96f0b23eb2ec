package userclasses;

final class NullLambda57Task implements Runnable {
    private static final NullLambda57Task instance = new NullLambda57Task();

    private NullLambda57Task() {
    }

    @Override
    public void run() {
        StateMachine.muestraAvisoArchivada();
    }

    /**
     * Always returns the one shared instance, since this task holds no state.
     */
    public static Runnable lambdaFactory$() {
        return instance;
    }
}
