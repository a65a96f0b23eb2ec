/*
 * Single shared Runnable with no fields. run calls StateMachine.muestraAvisoArchivada, exactly as
 * the Destacada variant does.
 */
package userclasses;

final class MuestraAvisoArchivadaPortadaRunnable implements Runnable {
    private static final MuestraAvisoArchivadaPortadaRunnable instance = new MuestraAvisoArchivadaPortadaRunnable();

    private MuestraAvisoArchivadaPortadaRunnable() {
    }

    @Override
    public void run() {
        StateMachine.muestraAvisoArchivada();
    }

    public static Runnable create() {
        return instance;
    }
}
