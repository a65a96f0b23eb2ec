package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

/**
 * Deferred task that replays one page-building step later. Every value it needs is fixed at
 * creation, and run uses no other state.
 */
final class CreaPaginaTabsRunnable implements Runnable {
    private final StateMachine machine;
    private final Boolean[] flags;
    private final int tabIndex;
    private final Tabs tabs;
    private final Container container;
    /**
     * Arrays are stored by reference, not copied. Run therefore sees elements as the caller or the
     * handler last wrote them, not as they were at creation.
     */
    private final UITimer[] timers;
    private final int timerIndex;
    private final Integer[] numbers;
    private final int pageIndex;
    private final String text;

    private CreaPaginaTabsRunnable(StateMachine machine, Boolean[] flags, int tabIndex, Tabs tabs, Container container, UITimer[] timers, int timerIndex, Integer[] numbers, int pageIndex, String text) {
        this.machine = machine;
        this.flags = flags;
        this.tabIndex = tabIndex;
        this.tabs = tabs;
        this.container = container;
        this.timers = timers;
        this.timerIndex = timerIndex;
        this.numbers = numbers;
        this.pageIndex = pageIndex;
        this.text = text;
    }

    @Override
    public void run() {
        // tabIndex, timerIndex and pageIndex are all int. Keep this order matching the handler's
        // parameters, because a swap still compiles.
        StateMachine.animatePageImages(machine, flags, tabIndex, tabs, container, timers, timerIndex, numbers, pageIndex, text);
    }

    public static Runnable create(StateMachine machine, Boolean[] flags, int tabIndex, Tabs tabs, Container container, UITimer[] timers, int timerIndex, Integer[] numbers, int pageIndex, String text) {
        return new CreaPaginaTabsRunnable(machine, flags, tabIndex, tabs, container, timers, timerIndex, numbers, pageIndex, text);
    }
}
