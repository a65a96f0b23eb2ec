package userclasses;

import com.codename1.ui.BrowserComponent;

/**
 * Runnable that passes its browser to StateMachine._lambda$null$99 each time it is run.
 */
final class StateMachine$$Lambda$109 implements Runnable {
    private final BrowserComponent arg$1;

    private StateMachine$$Lambda$109(BrowserComponent browserComponent) {
        this.arg$1 = browserComponent;
    }

    public void run() {
        StateMachine.reloadBrowser(this.arg$1);
    }

    public static Runnable lambdaFactory$(BrowserComponent browserComponent) {
        return new StateMachine$$Lambda$109(browserComponent);
    }
}
