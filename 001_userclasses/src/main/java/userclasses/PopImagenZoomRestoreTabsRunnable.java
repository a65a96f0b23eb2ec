/*
 * Lets a UITimer restore the tabs for PopImagenZoomViewer later: the factory captures the viewer,
 * its parent container, the tabs and the form, and run passes them unchanged to the static
 * restoreTabs.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

final class PopImagenZoomRestoreTabsRunnable implements Runnable {

    final private PopImagenZoomViewer viewer;
    final private Container container;
    final private Tabs tabs;
    final private Form form;

    private PopImagenZoomRestoreTabsRunnable(final PopImagenZoomViewer viewer, final Container container, final Tabs tabs,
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
        PopImagenZoomViewer.restoreTabs(viewer, container, tabs, form);
    }

    /**
     * Only way to build an instance; PopImagenZoomViewer.pointerReleased hands the result to a
     * UITimer scheduled for 300 ms.
     */
    public static Runnable create(final PopImagenZoomViewer viewer, final Container container, final Tabs tabs,
                                   final Form form) {
        return new PopImagenZoomRestoreTabsRunnable(viewer, container, tabs, form);
    }
}
