package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that passes the captured form, tabs and magazine prefix to
 * StateMachine$44.alternaBarras.
 */
final class StateMachine$44$$Lambda$2 implements java.lang.Runnable {
    private final userclasses.StateMachine$44 owner;
    private final Form form;
    private final Tabs tabs;
    private final int prefixRevistaLocal;

    public static java.lang.Runnable lambdaFactory$(userclasses.StateMachine$44 owner, Form form, Tabs tabs, int prefixRevistaLocal) {
        return new StateMachine$44$$Lambda$2(owner, form, tabs, prefixRevistaLocal);
    }

    private StateMachine$44$$Lambda$2(userclasses.StateMachine$44 owner, Form form, Tabs tabs, int prefixRevistaLocal) {
        this.owner = owner;
        this.form = form;
        this.tabs = tabs;
        this.prefixRevistaLocal = prefixRevistaLocal;
    }

    public void run() {
        userclasses.StateMachine$44.alternaBarras(this.owner, this.form, this.tabs, this.prefixRevistaLocal);
    }
}
