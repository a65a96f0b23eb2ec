package userclasses;

import com.codename1.util.FailureCallback;

/**
 * Failure callback holding the machine and one string; each error is forwarded with all four
 * onError arguments to StateMachine.retryCleanCoverDownload.
 */
final class DescargaPortadaLimpiaFailureCallback implements FailureCallback {
    private final StateMachine machine;

    private final String string;

    private DescargaPortadaLimpiaFailureCallback(
        final StateMachine machine,
        final String string
    ) {
        this.machine = machine;
        this.string = string;
    }

    /**
     * The last parameter is named string2 so it does not shadow the field string.
     */
    @Override
    public void onError(
        final Object object,
        final Throwable throwable,
        final int value,
        final String string2
    ) {
        StateMachine.retryCleanCoverDownload(
            machine,
            string,
            object,
            throwable,
            value,
            string2
        );
    }

    public static FailureCallback create(
        final StateMachine machine,
        final String string
    ) {
        return new DescargaPortadaLimpiaFailureCallback(
            machine,
            string
        );
    }
}
