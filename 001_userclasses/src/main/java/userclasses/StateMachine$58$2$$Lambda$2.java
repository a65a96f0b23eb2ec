package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that puts the tabs back in place of the zoom viewer. The viewer, container, tabs and
 * form are fixed when the task is built.
 */
final class StateMachine$58$2$$Lambda$2 implements Runnable {

    final private StateMachine$58$2 viewer;
    final private Container container;
    final private Tabs tabs;
    final private Form form;

    private StateMachine$58$2$$Lambda$2(final StateMachine$58$2 viewer, final Container container, final Tabs tabs,
                                        final Form form) {
        this.viewer = viewer;
        this.container = container;
        this.tabs = tabs;
        this.form = form;

    }

    /**
     * Defers to restoreTabs, which swaps the viewer out and revalidates the form.
     */
    public void run() {
        StateMachine$58$2.restoreTabs(viewer, container, tabs, form);
    }

    public static Runnable lambdaFactory$(final StateMachine$58$2 viewer, final Container container, final Tabs tabs,
                                   final Form form) {
        return new StateMachine$58$2$$Lambda$2(viewer, container, tabs, form);
    }
}
