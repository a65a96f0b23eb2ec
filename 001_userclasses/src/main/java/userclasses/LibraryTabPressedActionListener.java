/*
 * Turns a library-tab press into a call on StateMachine.onLibraryTabPressed, supplying the state
 * machine, form, both containers and the library tabs bound at creation.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Five captured references are passed in field order to onLibraryTabPressed on every action
 * event.
 */
final class LibraryTabPressedActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Container contNavega;
    private final Container contBorder;
    private final Tabs tabLibrerias;

    private LibraryTabPressedActionListener(StateMachine machine, Form form, Container contNavega, Container contBorder, Tabs tabLibrerias) {
        this.machine = machine;
        this.form = form;
        this.contNavega = contNavega;
        this.contBorder = contBorder;
        this.tabLibrerias = tabLibrerias;
    }

    /**
     * contNavega and contBorder have the same type, so their order here must be matched to the
     * target's parameters by hand; the compiler would not catch a swap. The order differs from
     * HomeTabPressedActionListener, which takes contBorder first.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.onLibraryTabPressed(this.machine, this.form, this.contNavega, this.contBorder, this.tabLibrerias, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Form form, Container contNavega, Container contBorder, Tabs tabLibrerias) {
        return new LibraryTabPressedActionListener(machine, form, contNavega, contBorder, tabLibrerias);
    }
}
