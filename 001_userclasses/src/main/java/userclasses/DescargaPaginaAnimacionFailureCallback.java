package userclasses;

import com.codename1.util.FailureCallback;

/**
 * Failure callback keeping three strings, two ints and the Boolean array; errors are forwarded to
 * StateMachine.retryPageAnimationDownload with the captured values first.
 */
final class DescargaPaginaAnimacionFailureCallback implements FailureCallback {
    private final StateMachine machine;

    private final String string;

    private final String string2;

    private final String string3;

    private final int value;

    private final int value2;

    private final Boolean[] booleanA;

    private DescargaPaginaAnimacionFailureCallback(
        final StateMachine machine,
        final String string,
        final String string2,
        final String string3,
        final int value,
        final int value2,
        final Boolean[] booleanA
    ) {
        this.machine = machine;
        this.string = string;
        this.string2 = string2;
        this.string3 = string3;
        this.value = value;
        this.value2 = value2;
        this.booleanA = booleanA;
    }

    /**
     * The parameters are named value3 and string4 so they do not shadow the fields value and
     * string; the error's own values follow the captured ones in the call.
     */
    @Override
    public void onError(
        final Object object,
        final Throwable throwable,
        final int value3,
        final String string4
    ) {
        StateMachine.retryPageAnimationDownload(
            machine,
            string,
            string2,
            string3,
            value,
            value2,
            booleanA,
            object,
            throwable,
            value3,
            string4
        );
    }

    public static FailureCallback create(
        final StateMachine machine,
        final String string,
        final String string2,
        final String string3,
        final int value,
        final int value2,
        final Boolean[] booleanA
    ) {
        return new DescargaPaginaAnimacionFailureCallback(
            machine,
            string,
            string2,
            string3,
            value,
            value2,
            booleanA
        );
    }
}
