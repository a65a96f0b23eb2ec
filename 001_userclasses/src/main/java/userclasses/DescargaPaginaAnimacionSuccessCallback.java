package userclasses;

import com.codename1.ui.Image;
import com.codename1.util.SuccessCallback;

/**
 * Success callback that captures no machine; two ints and an array go with the downloaded result
 * to StateMachine.markAnimationDownloaded.
 */
final class DescargaPaginaAnimacionSuccessCallback implements SuccessCallback {
    private final int value;

    private final int value2;

    private final Boolean[] booleanA;

    private DescargaPaginaAnimacionSuccessCallback(
        final int value,
        final int value2,
        final Boolean[] booleanA
    ) {
        this.value = value;
        this.value2 = value2;
        this.booleanA = booleanA;
    }

    /**
     * A non-Image result throws ClassCastException at this cast; null passes through.
     */
    @Override
    public void onSucess(final Object object) {
        StateMachine.markAnimationDownloaded(
            value,
            value2,
            booleanA,
            (Image) object
        );
    }

    public static SuccessCallback create(
        final int value,
        final int value2,
        final Boolean[] booleanA
    ) {
        return new DescargaPaginaAnimacionSuccessCallback(
            value,
            value2,
            booleanA
        );
    }
}
