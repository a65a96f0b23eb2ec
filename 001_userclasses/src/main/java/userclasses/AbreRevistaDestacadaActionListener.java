/*
 * Carries a featured magazine's number, cover flag, SKU, payment flag and button state into a
 * click handler that forwards them all to StateMachine.abreRevistaDestacada.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class AbreRevistaDestacadaActionListener implements ActionListener {
    private final StateMachine machine;
    private final int revistaNumero;
    private final boolean portadaOculta;
    private final String skuFinal;
    /**
     * This array is held by reference, so the handler sees whatever value pagado[0] holds when the
     * event fires. The int, boolean and String fields are copies fixed at creation.
     */
    private final boolean[] pagado;
    private final Container contBotones;
    /**
     * Stored without copying, like pagado, so the button in this slot at event time is the one
     * passed on, even if the creator swaps it later.
     */
    private final Button[] btnAbrir;

    private AbreRevistaDestacadaActionListener(StateMachine machine, int revistaNumero, boolean portadaOculta, String skuFinal, boolean[] pagado, Container contBotones, Button[] btnAbrir) {
        this.machine = machine;
        this.revistaNumero = revistaNumero;
        this.portadaOculta = portadaOculta;
        this.skuFinal = skuFinal;
        this.pagado = pagado;
        this.contBotones = contBotones;
        this.btnAbrir = btnAbrir;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreRevistaDestacada(this.machine, this.revistaNumero, this.portadaOculta, this.skuFinal, this.pagado, this.contBotones, this.btnAbrir, actionEvent);
    }

    public static ActionListener create(StateMachine machine, int revistaNumero, boolean portadaOculta, String skuFinal, boolean[] pagado, Container contBotones, Button[] btnAbrir) {
        return new AbreRevistaDestacadaActionListener(machine, revistaNumero, portadaOculta, skuFinal, pagado, contBotones, btnAbrir);
    }
}
