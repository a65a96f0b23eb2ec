/*
 * Binds a container, a progress indicator and a browser to one listener. Each action event then
 * reaches StateMachine.onWebReload together with that fixed trio.
 */
package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding a container, a progress indicator and a browser. Every event goes to
 * StateMachine.onWebReload with these three.
 */
final class WebReloadActionListener implements ActionListener {
    private final Container container;
    private final InfiniteProgress progress;
    private final BrowserComponent browser;

    private WebReloadActionListener(Container container, InfiniteProgress progress, BrowserComponent browser) {
        this.container = container;
        this.progress = progress;
        this.browser = browser;
    }

    /**
     * The fields are final, so every event passes the same three objects along with its own event.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.onWebReload(this.container, this.progress, this.browser, actionEvent);
    }

    public static ActionListener create(Container container, InfiniteProgress progress, BrowserComponent browser) {
        return new WebReloadActionListener(container, progress, browser);
    }
}
