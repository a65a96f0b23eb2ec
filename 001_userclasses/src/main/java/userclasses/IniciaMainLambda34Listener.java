package userclasses;

import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps the tabs so that each action event can hand them, together with the event, to
 * StateMachine.selectSecondTab.
 */
final class IniciaMainLambda34Listener implements ActionListener {
    private final Tabs tabs;

    private IniciaMainLambda34Listener(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.selectSecondTab(this.tabs, evt);
    }

    public static ActionListener lambdaFactory$(Tabs tabs) {
        return new IniciaMainLambda34Listener(tabs);
    }
}
