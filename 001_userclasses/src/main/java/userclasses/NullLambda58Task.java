package userclasses;

final class NullLambda58Task implements Runnable {
    private static final NullLambda58Task instance = new NullLambda58Task();

    private NullLambda58Task() {
    }

    @Override
    public void run() {
        StateMachine.avisoArchivadaDiferido();
    }

    /**
     * Always returns the one shared instance, since this task holds no state.
     */
    public static Runnable lambdaFactory$() {
        return instance;
    }
}
