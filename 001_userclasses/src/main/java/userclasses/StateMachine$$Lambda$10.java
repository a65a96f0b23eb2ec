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
final class StateMachine$$Lambda$10 implements ActionListener {
    private final Container container;
    private final InfiniteProgress progress;
    private final BrowserComponent browser;

    private StateMachine$$Lambda$10(Container container, InfiniteProgress progress, BrowserComponent browser) {
        this.container = container;
        this.progress = progress;
        this.browser = browser;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.onWebReload(this.container, this.progress, this.browser, actionEvent);
    }

    /**
     * Each call builds a new listener, so two listeners from equal arguments are still distinct
     * objects.
     */
    public static ActionListener lambdaFactory$(Container container, InfiniteProgress progress, BrowserComponent browser) {
        return new StateMachine$$Lambda$10(container, progress, browser);
    }
}
