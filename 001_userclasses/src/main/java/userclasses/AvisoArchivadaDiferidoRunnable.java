/*
 * A stateless task that calls StateMachine.avisoArchivadaDiferido; create always returns the same
 * shared instance.
 */
package userclasses;

final class AvisoArchivadaDiferidoRunnable implements Runnable {
    private static final AvisoArchivadaDiferidoRunnable instance = new AvisoArchivadaDiferidoRunnable();

    private AvisoArchivadaDiferidoRunnable() {
    }

    @Override
    public void run() {
        StateMachine.avisoArchivadaDiferido();
    }

    public static Runnable create() {
        return instance;
    }
}
