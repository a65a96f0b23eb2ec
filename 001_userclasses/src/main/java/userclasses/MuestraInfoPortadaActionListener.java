/*
 * Connects an action event to StateMachine.muestraInfoPortada, supplying the state machine, an
 * int, an image and two dialog containers, all fixed when create is called.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * The int is copied once; the image and two containers are held by reference, so their state at
 * event time is what the target sees.
 */
final class MuestraInfoPortadaActionListener implements ActionListener {
    private final StateMachine machine;
    private final int revistaNumero;
    private final Image imagenCopia;
    private final Container contDialog;
    private final Container dialogComponentes;

    private MuestraInfoPortadaActionListener(StateMachine machine, int revistaNumero, Image imagenCopia, Container contDialog, Container dialogComponentes) {
        this.machine = machine;
        this.revistaNumero = revistaNumero;
        this.imagenCopia = imagenCopia;
        this.contDialog = contDialog;
        this.dialogComponentes = dialogComponentes;
    }

    /**
     * The event is appended as the last argument. The listener holds no mutable state, so every
     * firing passes the same captured values.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.muestraInfoPortada(this.machine, this.revistaNumero, this.imagenCopia, this.contDialog, this.dialogComponentes, actionEvent);
    }

    /**
     * Callers that create listeners in a loop get one per call, each with revistaNumero frozen at
     * that iteration's value.
     */
    public static ActionListener create(StateMachine machine, int revistaNumero, Image imagenCopia, Container contDialog, Container dialogComponentes) {
        return new MuestraInfoPortadaActionListener(machine, revistaNumero, imagenCopia, contDialog, dialogComponentes);
    }
}
