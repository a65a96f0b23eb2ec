/*
 * Defers a call to the static StateMachine.finishWebReload, so it can be given to any code that
 * takes a Runnable and run later. The command container, progress indicator and browser are fixed
 * when the task is created. No state machine is captured because the target needs only these
 * three.
 */
package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;

/**
 * Task carrying a container, a progress indicator and a browser. Running it passes all three to
 * StateMachine.finishWebReload.
 */
final class FinishWebReloadRunnable implements Runnable {
    private final Container contenedorComandos;
    private final InfiniteProgress progress;
    private final BrowserComponent browser;

    private FinishWebReloadRunnable(Container contenedorComandos, InfiniteProgress progress, BrowserComponent browser) {
        this.contenedorComandos = contenedorComandos;
        this.progress = progress;
        this.browser = browser;
    }

    @Override
    public void run() {
        StateMachine.finishWebReload(this.contenedorComandos, this.progress, this.browser);
    }

    /**
     * Each call yields a new task; the three references are stored, not copied.
     */
    public static Runnable create(Container contenedorComandos, InfiniteProgress progress, BrowserComponent browser) {
        return new FinishWebReloadRunnable(contenedorComandos, progress, browser);
    }
}
