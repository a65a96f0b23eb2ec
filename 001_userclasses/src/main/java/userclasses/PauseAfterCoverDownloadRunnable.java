/*
 * Single shared Runnable, handed out by create, whose run calls
 * StateMachine.pauseAfterCoverDownload; it carries no state, so one instance serves every caller.
 */
package userclasses;

final class PauseAfterCoverDownloadRunnable implements Runnable {
    private static final PauseAfterCoverDownloadRunnable instance = new PauseAfterCoverDownloadRunnable();

    private PauseAfterCoverDownloadRunnable() {
    }

    @Override
    public void run() {
        StateMachine.pauseAfterCoverDownload();
    }

    public static Runnable create() {
        return instance;
    }
}
