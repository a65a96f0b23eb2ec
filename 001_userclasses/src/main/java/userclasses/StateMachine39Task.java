package userclasses;

import com.codename1.media.Media;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that holds ten captured values and passes them unchanged to
 * StateMachine$39._lambda$run$93 when run.
 */
final class StateMachine39Task implements Runnable {
    private final StateMachine$39 outer;
    private final Media[] medias;
    private final Form form;
    private final Command command;
    private final String text;
    private final int index;
    private final Container container;
    private final Tabs tabs;
    private final Boolean flag;
    private final Container otherContainer;

    /**
     * Private constructor; instances are only made through create.
     */
    private StateMachine39Task(StateMachine$39 outer, Media[] medias, Form form, Command command, String text, int index, Container container, Tabs tabs, Boolean flag, Container otherContainer) {
        this.outer = outer;
        this.medias = medias;
        this.form = form;
        this.command = command;
        this.text = text;
        this.index = index;
        this.container = container;
        this.tabs = tabs;
        this.flag = flag;
        this.otherContainer = otherContainer;
    }

    public void run() {
        StateMachine$39._lambda$run$93(this.outer, this.medias, this.form, this.command, this.text, this.index, this.container, this.tabs, this.flag, this.otherContainer);
    }

    /**
     * Factory that returns the instance typed only as Runnable, with every argument stored as
     * given.
     */
    public static Runnable create(StateMachine$39 outer, Media[] medias, Form form, Command command, String text, int index, Container container, Tabs tabs, Boolean flag, Container otherContainer) {
        return new StateMachine39Task(outer, medias, form, command, text, index, container, tabs, flag, otherContainer);
    }
}
