package userclasses;

import com.codename1.ui.BrowserComponent;

/**
 * Runnable that passes its browser to StateMachine.reloadBrowser each time it is run.
 */
final class ReloadBrowserRunnable implements Runnable {
    private final BrowserComponent webElimina;

    private ReloadBrowserRunnable(BrowserComponent webElimina) {
        this.webElimina = webElimina;
    }

    public void run() {
        StateMachine.reloadBrowser(this.webElimina);
    }

    public static Runnable create(BrowserComponent webElimina) {
        return new ReloadBrowserRunnable(webElimina);
    }
}
