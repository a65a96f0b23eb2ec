/*
 * Binds a clean-cover download to its target directory. If the download fails, the handler gets
 * the path first and then the error details, unchanged.
 */
package userclasses;

import com.codename1.util.FailureCallback;

/**
 * Failure callback holding the machine and one string; each error is forwarded with all four
 * onError arguments to StateMachine.retryCleanCoverDownload.
 */
final class DescargaPortadaLimpiaFailureCallback implements FailureCallback {
    private final StateMachine machine;

    /**
     * The path is fixed when the callback is built, so each download target needs its own callback
     * instance.
     */
    private final String directorioPortadaLimpia;

    private DescargaPortadaLimpiaFailureCallback(
        final StateMachine machine,
        final String directorioPortadaLimpia
    ) {
        this.machine = machine;
        this.directorioPortadaLimpia = directorioPortadaLimpia;
    }

    @Override
    public void onError(
        final Object sender,
        final Throwable err,
        final int errorCode,
        final String errorMessage
    ) {
        // Nothing is inspected or retried here. Any null sender, cause or message reaches the
        // handler as it is.
        StateMachine.retryCleanCoverDownload(
            machine,
            directorioPortadaLimpia,
            sender,
            err,
            errorCode,
            errorMessage
        );
    }

    public static FailureCallback create(
        final StateMachine machine,
        final String directorioPortadaLimpia
    ) {
        return new DescargaPortadaLimpiaFailureCallback(
            machine,
            directorioPortadaLimpia
        );
    }
}
