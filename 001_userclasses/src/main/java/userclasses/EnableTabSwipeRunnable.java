package userclasses;

import com.codename1.ui.Tabs;

/**
 * Runnable that passes its single Tabs to StateMachine.enableTabSwipe when run.
 */
final class EnableTabSwipeRunnable implements Runnable {
    private final Tabs tabPaginas;

    private EnableTabSwipeRunnable(Tabs tabPaginas) {
        this.tabPaginas = tabPaginas;
    }

    public void run() {
        StateMachine.enableTabSwipe(this.tabPaginas);
    }

    public static Runnable create(Tabs tabPaginas) {
        return new EnableTabSwipeRunnable(tabPaginas);
    }
}
