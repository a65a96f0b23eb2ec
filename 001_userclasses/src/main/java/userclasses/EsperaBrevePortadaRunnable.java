package userclasses;

final class EsperaBrevePortadaRunnable implements Runnable {
    /**
     * No captured state, so create always returns this single instance.
     */
    private static final EsperaBrevePortadaRunnable instance = new EsperaBrevePortadaRunnable();

    private EsperaBrevePortadaRunnable() {
    }

    public void run() {
        StateMachine.esperaBrevePortada();
    }

    public static Runnable create() {
        return instance;
    }
}
