package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;

/**
 * Task for the video popup. The two Boolean fields are fixed at creation. The Boolean[] is shared
 * with its creator, so a value either side writes there is seen by the other.
 */
final class AbrePopVideoRunnable implements Runnable {
    private final StateMachine machine;
    private final int index;
    private final Container container;
    private final Container panel;
    private final Boolean flag;
    private final Form form;
    private final String url;
    private final String title;
    private final Container footer;
    private final int first;
    private final int second;
    private final int third;
    private final Boolean flag1;
    private final Boolean[] flags;

    private AbrePopVideoRunnable(StateMachine machine, int index, Container container, Container panel, Boolean flag, Form form, String url, String title, Container footer, int first, int second, int third, Boolean flag1, Boolean[] flags) {
        this.machine = machine;
        this.index = index;
        this.container = container;
        this.panel = panel;
        this.flag = flag;
        this.form = form;
        this.url = url;
        this.title = title;
        this.footer = footer;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag1 = flag1;
        this.flags = flags;
    }

    @Override
    public void run() {
        // first, second and third are adjacent ints. Their order must match the handler's
        // parameters exactly, or values land in the wrong place without a compile error.
        StateMachine.recargaVideo(machine, index, container, panel, flag, form, url, title, footer, first, second, third, flag1, flags);
    }

    public static Runnable create(StateMachine machine, int index, Container container, Container panel, Boolean flag, Form form, String url, String title, Container footer, int first, int second, int third, Boolean flag1, Boolean[] flags) {
        return new AbrePopVideoRunnable(machine, index, container, panel, flag, form, url, title, footer, first, second, third, flag1, flags);
    }
}
