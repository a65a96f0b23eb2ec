package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Binds three containers to one action. Each event passes them, in constructor order, to
 * StateMachine along with the event.
 */
final class NullLambda69Listener implements ActionListener {
    private final Container container;
    private final Container secondContainer;
    private final Container thirdContainer;

    private NullLambda69Listener(Container container, Container secondContainer, Container thirdContainer) {
        this.container = container;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.vuelveDeInfoPortada(this.container, this.secondContainer, this.thirdContainer, evt);
    }

    /**
     * All three containers share one type, so swapping arguments here still compiles but hands
     * them over in the wrong order.
     */
    public static ActionListener lambdaFactory$(Container container, Container secondContainer, Container thirdContainer) {
        return new NullLambda69Listener(container, secondContainer, thirdContainer);
    }
}
