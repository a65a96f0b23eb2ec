/*
 * Retains what a failed page-animation download was started with: the cache, url and file strings,
 * the item index, the count and a Boolean array. When onError fires, these are passed to
 * StateMachine.retryPageAnimationDownload ahead of the four error arguments. The handler thus gets
 * the same inputs as the failed request together with the error. The callback itself keeps no
 * record of how many times it has fired.
 */
package userclasses;

import com.codename1.util.FailureCallback;

/**
 * Failure callback keeping three strings, two ints and the Boolean array; errors are forwarded to
 * StateMachine.retryPageAnimationDownload with the captured values first.
 */
final class DescargaPaginaAnimacionFailureCallback implements FailureCallback {
    private final StateMachine machine;

    private final String cache;

    private final String url;

    private final String urlFile;

    /**
     * Both ints are stored as given. They are not checked against each other or against the array
     * length here.
     */
    private final int index;

    private final int animaciones;

    /**
     * The array is held by reference, not copied. Writes to its slots by the handler, or by any
     * other holder of the same array, are visible everywhere. Slots are Boolean objects, so they
     * may be null as well as true or false.
     */
    private final Boolean[] yaDescargadas;

    private DescargaPaginaAnimacionFailureCallback(
        final StateMachine machine,
        final String cache,
        final String url,
        final String urlFile,
        final int index,
        final int animaciones,
        final Boolean[] yaDescargadas
    ) {
        this.machine = machine;
        this.cache = cache;
        this.url = url;
        this.urlFile = urlFile;
        this.index = index;
        this.animaciones = animaciones;
        this.yaDescargadas = yaDescargadas;
    }

    @Override
    public void onError(
        final Object sender,
        final Throwable err,
        final int errorCode,
        final String errorMessage
    ) {
        // The captured values come first and the error details last. sender, err and errorMessage
        // are forwarded unchecked, so a null in any of them reaches the handler as is.
        StateMachine.retryPageAnimationDownload(
            machine,
            cache,
            url,
            urlFile,
            index,
            animaciones,
            yaDescargadas,
            sender,
            err,
            errorCode,
            errorMessage
        );
    }

    public static FailureCallback create(
        final StateMachine machine,
        final String cache,
        final String url,
        final String urlFile,
        final int index,
        final int animaciones,
        final Boolean[] yaDescargadas
    ) {
        return new DescargaPaginaAnimacionFailureCallback(
            machine,
            cache,
            url,
            urlFile,
            index,
            animaciones,
            yaDescargadas
        );
    }
}
