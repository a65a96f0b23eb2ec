package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Fixes two strings, an int, a form and a container at creation. Every event passes these same
 * values, so the index never tracks later changes.
 */
final class IniciaPublicacionesLambda32Listener implements ActionListener {
    private final StateMachine machine;
    private final String indice;
    private final int xCopia;
    private final String titulo;
    private final Form form;
    private final Container contPublicaciones;

    private IniciaPublicacionesLambda32Listener(StateMachine machine, String indice, int xCopia, String titulo, Form form, Container contPublicaciones) {
        this.machine = machine;
        this.indice = indice;
        this.xCopia = xCopia;
        this.titulo = titulo;
        this.form = form;
        this.contPublicaciones = contPublicaciones;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        StateMachine.onPublicacionSelected(this.machine, this.indice, this.xCopia, this.titulo, this.form, this.contPublicaciones, evt);
    }

    /**
     * The two strings share a type, so their argument order must match the target method or they
     * are swapped without any error.
     */
    public static ActionListener lambdaFactory$(StateMachine machine, String indice, int xCopia, String titulo, Form form, Container contPublicaciones) {
        return new IniciaPublicacionesLambda32Listener(machine, indice, xCopia, titulo, form, contPublicaciones);
    }
}
