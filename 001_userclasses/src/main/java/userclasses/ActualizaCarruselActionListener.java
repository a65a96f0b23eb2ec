/*
 * Gives each carousel entry its own listener. The index is copied by value when create is called.
 * A loop building listeners with i = 0, 1 and 2 yields three listeners that report 0, 1 and 2 even
 * after i moves on.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener bound to one int index; each event calls
 * StateMachine.openCarouselItem with that index.
 */
final class ActualizaCarruselActionListener implements ActionListener {
    private final StateMachine machine;

    private final int numeroCarrusel;

    private ActualizaCarruselActionListener(
        final StateMachine machine,
        final int numeroCarrusel
    ) {
        this.machine = machine;
        this.numeroCarrusel = numeroCarrusel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // The original event is forwarded unchanged after the stored index.
        StateMachine.openCarouselItem(
            machine,
            numeroCarrusel,
            event
        );
    }

    public static ActionListener create(
        final StateMachine machine,
        final int numeroCarrusel
    ) {
        return new ActualizaCarruselActionListener(
            machine,
            numeroCarrusel
        );
    }
}
