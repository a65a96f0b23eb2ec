package userclasses;

import com.codename1.ui.Label;

/**
 * Runnable that hands two strings and a label to StateMachine._lambda$null$119 when run.
 */
final class StateMachine$$Lambda$105 implements Runnable {
    private final StateMachine arg$1;
    private final String arg$2;
    private final String arg$3;
    private final Label arg$4;

    private StateMachine$$Lambda$105(StateMachine stateMachine, String str, String str2, Label label) {
        this.arg$1 = stateMachine;
        this.arg$2 = str;
        this.arg$3 = str2;
        this.arg$4 = label;
    }

    /**
     * arg$2 and arg$3 share a type, so swapping them still compiles.
     */
    public void run() {
        StateMachine.applyFrameAfterAnimation(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, String str, String str2, Label label) {
        return new StateMachine$$Lambda$105(stateMachine, str, str2, label);
    }
}
