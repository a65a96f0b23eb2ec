package userclasses;

import com.codename1.ui.Tabs;

/**
 * Runnable that passes its single Tabs to StateMachine.enableTabSwipe when run.
 */
final class StateMachine$$Lambda$104 implements Runnable {
    private final Tabs tabPaginas;

    private StateMachine$$Lambda$104(Tabs tabPaginas) {
        this.tabPaginas = tabPaginas;
    }

    public void run() {
        StateMachine.enableTabSwipe(this.tabPaginas);
    }

    public static Runnable lambdaFactory$(Tabs tabPaginas) {
        return new StateMachine$$Lambda$104(tabPaginas);
    }
}
