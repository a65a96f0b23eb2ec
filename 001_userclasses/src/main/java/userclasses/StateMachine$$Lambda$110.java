package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Toolbar;

import java.util.ArrayList;

/**
 * Runnable forwarding a list, a form and a toolbar to StateMachine._lambda$null$82. The list is
 * the caller's own instance, not a copy.
 */
final class StateMachine$$Lambda$110 implements Runnable {
    private final StateMachine arg$1;
    private final ArrayList arg$2;
    private final Form arg$3;
    private final Toolbar arg$4;

    private StateMachine$$Lambda$110(StateMachine stateMachine, ArrayList arrayList, Form form, Toolbar toolbar) {
        this.arg$1 = stateMachine;
        this.arg$2 = arrayList;
        this.arg$3 = form;
        this.arg$4 = toolbar;
    }

    public void run() {
        StateMachine.showSearchResults(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, ArrayList arrayList, Form form, Toolbar toolbar) {
        return new StateMachine$$Lambda$110(stateMachine, arrayList, form, toolbar);
    }
}
