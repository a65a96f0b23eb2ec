/*
 * A stateless Runnable that calls StateMachine.pauseAfterCoverDownload. It has no fields, so one
 * shared instance serves all callers.
 */
package userclasses;

final class PostDescargaPortadaRunnable implements Runnable {
    private static final PostDescargaPortadaRunnable INSTANCE = new PostDescargaPortadaRunnable();

    private PostDescargaPortadaRunnable(
    ) {
    }

    @Override
    public void run() {
        StateMachine.pauseAfterCoverDownload(
        );
    }

    public static Runnable create(
    ) {
        // Returns the same object on every call.
        return INSTANCE;
    }
}
