package userclasses;

import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Keeps the tabs so that each action event can hand them, together with the event, to
 * StateMachine.selectSecondTab.
 */
final class SelectSecondTabActionListener implements ActionListener {
    private final Tabs tabs;

    private SelectSecondTabActionListener(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.selectSecondTab(this.tabs, evt);
    }

    public static ActionListener create(Tabs tabs) {
        return new SelectSecondTabActionListener(tabs);
    }
}
