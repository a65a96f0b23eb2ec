package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

import java.util.Hashtable;

/**
 * Runnable that carries a container, a browser, a form, a Hashtable and an Integer, and passes
 * them to StateMachine._lambda$null$98 when run.
 */
final class StateMachine$$Lambda$108 implements Runnable {
    private final StateMachine arg$1;
    private final Container arg$2;
    private final BrowserComponent arg$3;
    private final Form arg$4;
    private final Hashtable arg$5;
    private final Integer arg$6;

    private StateMachine$$Lambda$108(StateMachine stateMachine, Container container, BrowserComponent browserComponent, Form form, Hashtable hashtable, Integer num) {
        this.arg$1 = stateMachine;
        this.arg$2 = container;
        this.arg$3 = browserComponent;
        this.arg$4 = form;
        this.arg$5 = hashtable;
        this.arg$6 = num;
    }

    public void run() {
        StateMachine.replaceBrowser(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6);
    }

    /**
     * Each call makes a new instance. The stored objects are the caller's own, so changes made to
     * them before run executes are what the target sees.
     */
    public static Runnable lambdaFactory$(StateMachine stateMachine, Container container, BrowserComponent browserComponent, Form form, Hashtable hashtable, Integer num) {
        return new StateMachine$$Lambda$108(stateMachine, container, browserComponent, form, hashtable, num);
    }
}
