package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Listener that passes the form captured at creation, plus each event, to
 * StateMachine.openSideMenu.
 */
final class OpenSideMenuActionListener implements ActionListener {
    private final Form form;

    private OpenSideMenuActionListener(Form form) {
        this.form = form;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.openSideMenu(this.form, actionEvent);
    }

    public static ActionListener create(Form form) {
        return new OpenSideMenuActionListener(form);
    }
}
