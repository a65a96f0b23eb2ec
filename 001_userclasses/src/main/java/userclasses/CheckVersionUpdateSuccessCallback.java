/*
 * Adapts StateMachine.checkVersionUpdate to Codename One's SuccessCallback: the machine,
 * versionInstalada array and CheckVersion given to create are stored, and the value delivered on
 * success is forwarded together with them.
 */
package userclasses;

import com.codename1.util.SuccessCallback;
import com.dorrovel.CheckVersion;

/**
 * Success callback keeping a StateMachine, an int[] and a CheckVersion for
 * StateMachine.checkVersionUpdate.
 */
final class CheckVersionUpdateSuccessCallback implements SuccessCallback {
    private final StateMachine machine;
    private final int[] versionInstalada;
    private final CheckVersion check;

    private CheckVersionUpdateSuccessCallback(StateMachine machine, int[] versionInstalada, CheckVersion check) {
        this.machine = machine;
        this.versionInstalada = versionInstalada;
        this.check = check;
    }

    public void onSucess(Object version) {
        // The success value is cast to String, so a callback fed any other type fails here with
        // ClassCastException.
        StateMachine.checkVersionUpdate(this.machine, this.versionInstalada, this.check, (String) version);
    }

    public static SuccessCallback create(StateMachine machine, int[] versionInstalada, CheckVersion check) {
        return new CheckVersionUpdateSuccessCallback(machine, versionInstalada, check);
    }
}
