/*
 * Reports a finished page-animation download. The result is cast to Image and passed, with the
 * stored index, count and Boolean array, to StateMachine.markAnimationDownloaded.
 */
package userclasses;

import com.codename1.ui.Image;
import com.codename1.util.SuccessCallback;

/**
 * Success callback that captures no machine; two ints and an array go with the downloaded result
 * to StateMachine.markAnimationDownloaded.
 */
final class DescargaPaginaAnimacionSuccessCallback implements SuccessCallback {
    private final int index;

    private final int animaciones;

    private final Boolean[] yaDescargadas;

    private DescargaPaginaAnimacionSuccessCallback(
        final int index,
        final int animaciones,
        final Boolean[] yaDescargadas
    ) {
        this.index = index;
        this.animaciones = animaciones;
        this.yaDescargadas = yaDescargadas;
    }

    /**
     * onSucess is the name the SuccessCallback interface declares, so the spelling must stay as it
     * is for this to override it.
     */
    @Override
    public void onSucess(final Object result) {
        // A non-Image result makes the cast throw ClassCastException before the handler is
        // reached. A null result passes the cast and arrives as null.
        StateMachine.markAnimationDownloaded(
            index,
            animaciones,
            yaDescargadas,
            (Image) result
        );
    }

    public static SuccessCallback create(
        final int index,
        final int animaciones,
        final Boolean[] yaDescargadas
    ) {
        return new DescargaPaginaAnimacionSuccessCallback(
            index,
            animaciones,
            yaDescargadas
        );
    }
}
