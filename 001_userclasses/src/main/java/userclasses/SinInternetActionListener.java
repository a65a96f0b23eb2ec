package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.Hashtable;

/**
 * Action listener built with a container, form, int, tabs and Hashtable; each event forwards them
 * to StateMachine.retryPageOnInternet.
 */
final class SinInternetActionListener implements ActionListener {
    private final StateMachine machine;

    private final Container container;

    private final Form form;

    private final int value;

    private final Tabs tabs;

    /**
     * This is the caller's own Hashtable, so its contents at event time, not at creation, reach
     * the target.
     */
    private final Hashtable hashtable;

    private SinInternetActionListener(
        final StateMachine machine,
        final Container container,
        final Form form,
        final int value,
        final Tabs tabs,
        final Hashtable hashtable
    ) {
        this.machine = machine;
        this.container = container;
        this.form = form;
        this.value = value;
        this.tabs = tabs;
        this.hashtable = hashtable;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.retryPageOnInternet(
            machine,
            container,
            form,
            value,
            tabs,
            hashtable,
            event
        );
    }

    /**
     * The value is copied as an int and stays fixed for this listener.
     */
    public static ActionListener create(
        final StateMachine machine,
        final Container container,
        final Form form,
        final int value,
        final Tabs tabs,
        final Hashtable hashtable
    ) {
        return new SinInternetActionListener(
            machine,
            container,
            form,
            value,
            tabs,
            hashtable
        );
    }
}
