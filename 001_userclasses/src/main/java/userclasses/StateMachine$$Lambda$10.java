package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding a container, a progress indicator and a browser. Every event goes to
 * StateMachine._lambda$accionWeb$20 with these three.
 */
final class StateMachine$$Lambda$10 implements ActionListener {
    private final Container arg$1;
    private final InfiniteProgress arg$2;
    private final BrowserComponent arg$3;

    private StateMachine$$Lambda$10(Container container, InfiniteProgress infiniteProgress, BrowserComponent browserComponent) {
        this.arg$1 = container;
        this.arg$2 = infiniteProgress;
        this.arg$3 = browserComponent;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.onWebReload(this.arg$1, this.arg$2, this.arg$3, actionEvent);
    }

    /**
     * Each call builds a new listener, so two listeners from equal arguments are still distinct
     * objects.
     */
    public static ActionListener lambdaFactory$(Container container, InfiniteProgress infiniteProgress, BrowserComponent browserComponent) {
        return new StateMachine$$Lambda$10(container, infiniteProgress, browserComponent);
    }
}
