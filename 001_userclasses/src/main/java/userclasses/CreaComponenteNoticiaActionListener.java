package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding two int values fixed at creation, forwarded with each event to
 * StateMachine.openNotice.
 */
final class CreaComponenteNoticiaActionListener implements ActionListener {
    private final StateMachine machine;

    private final int index;

    private final int index2;

    private CreaComponenteNoticiaActionListener(
        final StateMachine machine,
        final int index,
        final int index2
    ) {
        this.machine = machine;
        this.index = index;
        this.index2 = index2;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        StateMachine.openNotice(
            machine,
            index,
            index2,
            event
        );
    }

    /**
     * index and index2 are both int, so swapping the arguments compiles silently; keep the order.
     */
    public static ActionListener create(
        final StateMachine machine,
        final int index,
        final int index2
    ) {
        return new CreaComponenteNoticiaActionListener(
            machine,
            index,
            index2
        );
    }
}
