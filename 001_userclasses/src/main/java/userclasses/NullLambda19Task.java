package userclasses;

import com.codename1.components.InfiniteProgress;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;

/**
 * Task carrying a container, a progress indicator and a browser. Running it passes all three to
 * StateMachine.finishWebReload.
 */
final class NullLambda19Task implements Runnable {
    private final Container contenedorComandos;
    private final InfiniteProgress progress;
    private final BrowserComponent browser;

    private NullLambda19Task(Container contenedorComandos, InfiniteProgress progress, BrowserComponent browser) {
        this.contenedorComandos = contenedorComandos;
        this.progress = progress;
        this.browser = browser;
    }

    @Override
    public void run() {
        StateMachine.finishWebReload(this.contenedorComandos, this.progress, this.browser);
    }

    public static Runnable lambdaFactory$(Container contenedorComandos, InfiniteProgress progress, BrowserComponent browser) {
        return new NullLambda19Task(contenedorComandos, progress, browser);
    }
}
