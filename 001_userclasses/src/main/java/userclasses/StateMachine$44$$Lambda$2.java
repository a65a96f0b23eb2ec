package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that passes the captured form, tabs and marcador to _lambda$pointerReleased$111. The
 * values are fixed when lambdaFactory$ is called.
 */
final class StateMachine$44$$Lambda$2 implements java.lang.Runnable {
    private final userclasses.StateMachine$44 owner;
    private final Form form;
    private final Tabs tabs;
    private final int marcador;

    public static java.lang.Runnable lambdaFactory$(userclasses.StateMachine$44 owner, Form form, Tabs tabs, int marcador) {
        return new StateMachine$44$$Lambda$2(owner, form, tabs, marcador);
    }

    private StateMachine$44$$Lambda$2(userclasses.StateMachine$44 owner, Form form, Tabs tabs, int marcador) {
        this.owner = owner;
        this.form = form;
        this.tabs = tabs;
        this.marcador = marcador;
    }

    public void run() {
        userclasses.StateMachine$44._lambda$pointerReleased$111(this.owner, this.form, this.tabs, this.marcador);
    }
}
