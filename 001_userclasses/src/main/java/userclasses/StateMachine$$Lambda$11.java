package userclasses;

import com.codename1.util.SuccessCallback;
import com.dorrovel.CheckVersion;

/**
 * Success callback keeping a StateMachine, an int[] and a CheckVersion for
 * StateMachine._lambda$postMain$21.
 */
final class StateMachine$$Lambda$11 implements SuccessCallback {
    private final StateMachine arg$1;
    private final int[] arg$2;
    private final CheckVersion arg$3;

    private StateMachine$$Lambda$11(StateMachine stateMachine, int[] iArr, CheckVersion checkVersion) {
        this.arg$1 = stateMachine;
        this.arg$2 = iArr;
        this.arg$3 = checkVersion;
    }

    /**
     * The result is cast to String. Any other type throws ClassCastException, while null passes
     * through the cast.
     */
    public void onSucess(Object obj) {
        StateMachine.checkVersionUpdate(this.arg$1, this.arg$2, this.arg$3, (String) obj);
    }

    public static SuccessCallback lambdaFactory$(StateMachine stateMachine, int[] iArr, CheckVersion checkVersion) {
        return new StateMachine$$Lambda$11(stateMachine, iArr, checkVersion);
    }
}
