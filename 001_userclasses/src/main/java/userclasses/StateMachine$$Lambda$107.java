package userclasses;

import com.codename1.ui.BrowserComponent;

import java.util.Hashtable;

/**
 * Runnable passing a browser, a Hashtable and an Integer to StateMachine._lambda$null$97. The
 * Hashtable is held by reference, not copied.
 */
final class StateMachine$$Lambda$107 implements Runnable {
    private final BrowserComponent arg$1;
    private final Hashtable arg$2;
    private final Integer arg$3;

    private StateMachine$$Lambda$107(BrowserComponent browserComponent, Hashtable hashtable, Integer num) {
        this.arg$1 = browserComponent;
        this.arg$2 = hashtable;
        this.arg$3 = num;
    }

    public void run() {
        StateMachine.destroyBrowser(this.arg$1, this.arg$2, this.arg$3);
    }

    public static Runnable lambdaFactory$(BrowserComponent browserComponent, Hashtable hashtable, Integer num) {
        return new StateMachine$$Lambda$107(browserComponent, hashtable, num);
    }
}
