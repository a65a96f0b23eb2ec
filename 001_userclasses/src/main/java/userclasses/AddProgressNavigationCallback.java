/*
 * Adapts a browser's navigation check to StateMachine.addProgressOnNavigate, passing it the
 * navigation container, progress indicator and form captured at creation.
 */
package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.BrowserNavigationCallback;

final class AddProgressNavigationCallback implements BrowserNavigationCallback {
    private final Container contNavega;
    private final InfiniteProgress progress;
    private final Form form;

    private AddProgressNavigationCallback(Container contNavega, InfiniteProgress progress, Form form) {
        this.contNavega = contNavega;
        this.progress = progress;
        this.form = form;
    }

    @Override
    public boolean shouldNavigate(String url) {
        // The boolean from addProgressOnNavigate is returned unchanged, so that method alone
        // decides whether the browser follows the url.
        return StateMachine.addProgressOnNavigate(this.contNavega, this.progress, this.form, url);
    }

    public static BrowserNavigationCallback create(Container contNavega, InfiniteProgress progress, Form form) {
        return new AddProgressNavigationCallback(contNavega, progress, form);
    }
}
