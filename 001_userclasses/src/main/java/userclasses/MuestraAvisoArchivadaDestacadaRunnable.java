/*
 * Stateless Runnable handed out as one shared instance by create. Running it calls
 * StateMachine.muestraAvisoArchivada, the same target as the Portada variant.
 */
package userclasses;

final class MuestraAvisoArchivadaDestacadaRunnable implements Runnable {
    private static final MuestraAvisoArchivadaDestacadaRunnable instance = new MuestraAvisoArchivadaDestacadaRunnable();

    private MuestraAvisoArchivadaDestacadaRunnable() {
    }

    @Override
    public void run() {
        StateMachine.muestraAvisoArchivada();
    }

    public static Runnable create() {
        return instance;
    }
}
