package userclasses;

import com.codename1.ui.BrowserComponent;

/**
 * Runnable that passes its browser to StateMachine.reloadBrowser each time it is run.
 */
final class StateMachine$$Lambda$109 implements Runnable {
    private final BrowserComponent webElimina;

    private StateMachine$$Lambda$109(BrowserComponent webElimina) {
        this.webElimina = webElimina;
    }

    public void run() {
        StateMachine.reloadBrowser(this.webElimina);
    }

    public static Runnable lambdaFactory$(BrowserComponent webElimina) {
        return new StateMachine$$Lambda$109(webElimina);
    }
}
