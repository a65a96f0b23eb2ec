/*
 * Lets each news item carry its own pair of ints into StateMachine.openNotice. Both values are
 * copied into final fields at creation. One listener per item therefore keeps its values even if
 * the variables used to build it change later.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Action listener holding two int values fixed at creation, forwarded with each event to
 * StateMachine.openNotice.
 */
final class CreaComponenteNoticiaActionListener implements ActionListener {
    private final StateMachine machine;

    private final int numeroLista;

    private final int prefixLista;

    private CreaComponenteNoticiaActionListener(
        final StateMachine machine,
        final int numeroLista,
        final int prefixLista
    ) {
        this.machine = machine;
        this.numeroLista = numeroLista;
        this.prefixLista = prefixLista;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // The argument order is numeroLista, then prefixLista, matching create.
        StateMachine.openNotice(
            machine,
            numeroLista,
            prefixLista,
            event
        );
    }

    /**
     * Both parameters are int. Swapping them at a call site compiles but makes openNotice receive
     * the values reversed, for example 4 and 1 instead of 1 and 4.
     */
    public static ActionListener create(
        final StateMachine machine,
        final int numeroLista,
        final int prefixLista
    ) {
        return new CreaComponenteNoticiaActionListener(
            machine,
            numeroLista,
            prefixLista
        );
    }
}
