/*
 * Binds one publication row to its selection handler. create fixes the row's index, copy number,
 * title, form and list container, and each action passes them with the event to the static
 * StateMachine.onPublicacionSelected.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Opens the publication of one row of the list through StateMachine.onPublicacionSelected.
 */
final class PublicacionSelectedActionListener implements ActionListener {
    private final StateMachine machine;
    private final String indice;
    /**
     * Each instance keeps the value it was created with, so a row's listener is unaffected if the
     * caller's variable changes later.
     */
    private final int xCopia;
    private final String titulo;
    private final Form form;
    private final Container contPublicaciones;

    private PublicacionSelectedActionListener(StateMachine machine, String indice, int xCopia, String titulo, Form form, Container contPublicaciones) {
        this.machine = machine;
        this.indice = indice;
        this.xCopia = xCopia;
        this.titulo = titulo;
        this.form = form;
        this.contPublicaciones = contPublicaciones;
    }

    /**
     * The machine is passed as an argument because the target method is static.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.onPublicacionSelected(this.machine, this.indice, this.xCopia, this.titulo, this.form, this.contPublicaciones, evt);
    }

    public static ActionListener create(StateMachine machine, String indice, int xCopia, String titulo, Form form, Container contPublicaciones) {
        return new PublicacionSelectedActionListener(machine, indice, xCopia, titulo, form, contPublicaciones);
    }
}
