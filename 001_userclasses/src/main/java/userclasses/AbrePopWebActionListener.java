package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.Hashtable;

/**
 * Action listener for the web popup. It holds no StateMachine, so the static handler it calls gets
 * only these captured values and the event.
 */
final class AbrePopWebActionListener implements ActionListener {
    private final Container container;
    private final Container overlay;
    private final BrowserComponent browser;
    private final Form form;
    private final Hashtable table;
    private final int index;

    private AbrePopWebActionListener(Container container, Container overlay, BrowserComponent browser, Form form, Hashtable table, int index) {
        this.container = container;
        this.overlay = overlay;
        this.browser = browser;
        this.form = form;
        this.table = table;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The event goes last, after the captured values, matching the handler's parameter order.
        StateMachine.removeWebBlock(container, overlay, browser, form, table, index, event);
    }

    public static ActionListener create(Container container, Container overlay, BrowserComponent browser, Form form, Hashtable table, int index) {
        return new AbrePopWebActionListener(container, overlay, browser, form, table, index);
    }
}
