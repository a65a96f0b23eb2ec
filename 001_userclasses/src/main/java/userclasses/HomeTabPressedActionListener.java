/*
 * Routes a home-tab action event to StateMachine.onHomeTabPressed, along with the state machine,
 * form, library tabs, two containers and three buttons captured at creation. The listener keeps no
 * mutable state, so one instance can fire repeatedly. Each press passes the same references plus
 * the new event.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Eight captured references, three buttons and two containers among them, all fixed once the
 * factory returns.
 */
final class HomeTabPressedActionListener implements ActionListener {
    private final StateMachine machine;
    private final Form form;
    private final Tabs tabLibrerias;
    private final Container contBorder;
    private final Container contNavega;
    private final Button btnHome;
    private final Button btnLeft;
    private final Button btnRight;

    private HomeTabPressedActionListener(StateMachine machine, Form form, Tabs tabLibrerias, Container contBorder, Container contNavega, Button btnHome, Button btnLeft, Button btnRight) {
        this.machine = machine;
        this.form = form;
        this.tabLibrerias = tabLibrerias;
        this.contBorder = contBorder;
        this.contNavega = contNavega;
        this.btnHome = btnHome;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    /**
     * The event goes last. The argument order must match onHomeTabPressed's parameters, and the
     * two Container and three Button arguments could be swapped without any compile error.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.onHomeTabPressed(this.machine, this.form, this.tabLibrerias, this.contBorder, this.contNavega, this.btnHome, this.btnLeft, this.btnRight, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Form form, Tabs tabLibrerias, Container contBorder, Container contNavega, Button btnHome, Button btnLeft, Button btnRight) {
        return new HomeTabPressedActionListener(machine, form, tabLibrerias, contBorder, contNavega, btnHome, btnLeft, btnRight);
    }
}
