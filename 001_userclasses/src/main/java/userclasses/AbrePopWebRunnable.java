package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Label;

import java.util.Hashtable;

/**
 * Task that passes the captured text, table, index and web popup components to StateMachine's
 * static handler when run. The table is shared, so its contents are read at run time, not at
 * creation.
 */
final class AbrePopWebRunnable implements Runnable {
    private final String text;
    private final Hashtable table;
    private final int index;
    private final BrowserComponent browser;
    private final Container container;
    private final Label label;
    private final Form form;

    private AbrePopWebRunnable(String text, Hashtable table, int index, BrowserComponent browser, Container container, Label label, Form form) {
        this.text = text;
        this.table = table;
        this.index = index;
        this.browser = browser;
        this.container = container;
        this.label = label;
        this.form = form;
    }

    @Override
    public void run() {
        StateMachine.waitForFileAndShowBrowser(text, table, index, browser, container, label, form);
    }

    public static Runnable create(String text, Hashtable table, int index, BrowserComponent browser, Container container, Label label, Form form) {
        return new AbrePopWebRunnable(text, table, index, browser, container, label, form);
    }
}
