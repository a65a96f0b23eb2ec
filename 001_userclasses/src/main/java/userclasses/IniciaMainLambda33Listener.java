package userclasses;

import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps the tabs so that each action event can hand them, together with the event, to
 * StateMachine.selectFirstTab.
 */
final class IniciaMainLambda33Listener implements ActionListener {
    private final Tabs tabs;

    private IniciaMainLambda33Listener(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.selectFirstTab(this.tabs, evt);
    }

    public static ActionListener lambdaFactory$(Tabs tabs) {
        return new IniciaMainLambda33Listener(tabs);
    }
}
