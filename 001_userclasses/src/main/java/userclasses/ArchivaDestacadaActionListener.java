/*
 * Binds an archive click on a featured magazine to its number, form, large loading image, button
 * container and a button slot. Each event is forwarded with them to StateMachine.archivaDestacada.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class ArchivaDestacadaActionListener implements ActionListener {
    private final StateMachine machine;
    /**
     * Copied at creation, so a listener always refers to the magazine number it was built with.
     */
    private final int revistaNumero;
    private final Form form;
    private final Image imagenCargandoGrande;
    private final Container contBotones;
    /**
     * Stored by reference, so the button held in the array at event time, not at creation, is the
     * one passed on.
     */
    private final Button[] btnAlternativo;

    private ArchivaDestacadaActionListener(StateMachine machine, int revistaNumero, Form form, Image imagenCargandoGrande, Container contBotones, Button[] btnAlternativo) {
        this.machine = machine;
        this.revistaNumero = revistaNumero;
        this.form = form;
        this.imagenCargandoGrande = imagenCargandoGrande;
        this.contBotones = contBotones;
        this.btnAlternativo = btnAlternativo;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.archivaDestacada(this.machine, this.revistaNumero, this.form, this.imagenCargandoGrande, this.contBotones, this.btnAlternativo, actionEvent);
    }

    /**
     * The only way to get an instance; the arguments go straight to the private constructor in the
     * same order.
     */
    public static ActionListener create(StateMachine machine, int revistaNumero, Form form, Image imagenCargandoGrande, Container contBotones, Button[] btnAlternativo) {
        return new ArchivaDestacadaActionListener(machine, revistaNumero, form, imagenCargandoGrande, contBotones, btnAlternativo);
    }
}
