package userclasses;

import com.codename1.media.Media;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable carrying every value StateMachine.videoCompleted receives, all fixed at creation.
 */
final class MeteVideoRunnable implements Runnable {
    private final StateMachine machine;

    /**
     * A boxed Boolean, so it may be null; it is passed on without unboxing, so no exception arises
     * in this class.
     */
    private final Boolean rem;

    private final Container container;

    /**
     * The array reference is stored as given, so an element the target writes into it is visible
     * to any other holder of the same array.
     */
    private final Media[] mediaA;

    private final Form form;

    private final Command command;

    private final String string;

    private final int value;

    private final Tabs tabs;

    private MeteVideoRunnable(
        final StateMachine machine,
        final Boolean rem,
        final Container container,
        final Media[] mediaA,
        final Form form,
        final Command command,
        final String string,
        final int value,
        final Tabs tabs
    ) {
        this.machine = machine;
        this.rem = rem;
        this.container = container;
        this.mediaA = mediaA;
        this.form = form;
        this.command = command;
        this.string = string;
        this.value = value;
        this.tabs = tabs;
    }

    @Override
    public void run() {
        StateMachine.videoCompleted(
            machine,
            rem,
            container,
            mediaA,
            form,
            command,
            string,
            value,
            tabs
        );
    }

    /**
     * Two String-free but same-typed gaps are easy to miss: form and tabs differ in type, but the
     * int must stay between string and tabs.
     */
    public static Runnable create(
        final StateMachine machine,
        final Boolean rem,
        final Container container,
        final Media[] mediaA,
        final Form form,
        final Command command,
        final String string,
        final int value,
        final Tabs tabs
    ) {
        return new MeteVideoRunnable(
            machine,
            rem,
            container,
            mediaA,
            form,
            command,
            string,
            value,
            tabs
        );
    }
}
