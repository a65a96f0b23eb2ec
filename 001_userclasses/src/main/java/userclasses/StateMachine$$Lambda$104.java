package userclasses;

import com.codename1.ui.Tabs;

/**
 * Runnable that passes its single Tabs to StateMachine._lambda$null$129 when run.
 */
final class StateMachine$$Lambda$104 implements Runnable {
    private final Tabs arg$1;

    private StateMachine$$Lambda$104(Tabs tabs) {
        this.arg$1 = tabs;
    }

    public void run() {
        StateMachine.enableTabSwipe(this.arg$1);
    }

    public static Runnable lambdaFactory$(Tabs tabs) {
        return new StateMachine$$Lambda$104(tabs);
    }
}
