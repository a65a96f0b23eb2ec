package userclasses;

final class NullLambda64Task implements Runnable {
    private static final NullLambda64Task instance = new NullLambda64Task();

    private NullLambda64Task() {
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
