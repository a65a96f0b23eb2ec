package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.util.SuccessCallback;

/**
 * Success callback holding three strings, an int and UI pieces from the request; on success they
 * are forwarded with the result to StateMachine.startCoverDataDownload.
 */
final class DescargaPortadaSuccessCallback implements SuccessCallback {
    private final StateMachine machine;

    private final String string;

    private final Form form;

    private final String string2;

    private final int value;

    private final Container container;

    private final Container container2;

    private final Tabs tabs;

    private final String string3;

    private DescargaPortadaSuccessCallback(
        final StateMachine machine,
        final String string,
        final Form form,
        final String string2,
        final int value,
        final Container container,
        final Container container2,
        final Tabs tabs,
        final String string3
    ) {
        this.machine = machine;
        this.string = string;
        this.form = form;
        this.string2 = string2;
        this.value = value;
        this.container = container;
        this.container2 = container2;
        this.tabs = tabs;
        this.string3 = string3;
    }

    /**
     * onSucess is the interface's own spelling, so renaming it breaks the override. The result is
     * cast to Image: any other non-null type throws ClassCastException here, while null passes the
     * cast.
     */
    @Override
    public void onSucess(final Object object) {
        StateMachine.startCoverDataDownload(
            machine,
            string,
            form,
            string2,
            value,
            container,
            container2,
            tabs,
            string3,
            (Image) object
        );
    }

    /**
     * Three String and two Container parameters can be transposed without a compile error.
     */
    public static SuccessCallback create(
        final StateMachine machine,
        final String string,
        final Form form,
        final String string2,
        final int value,
        final Container container,
        final Container container2,
        final Tabs tabs,
        final String string3
    ) {
        return new DescargaPortadaSuccessCallback(
            machine,
            string,
            form,
            string2,
            value,
            container,
            container2,
            tabs,
            string3
        );
    }
}
