package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Button first, then int, matching StateMachine.abreRevistaTrasDescarga; the int is copied at creation, so each
 * listener keeps the value it was built with.
 */
final class AbreRevistaTrasDescargaActionListener implements ActionListener {
    private final StateMachine machine;
    private final Button descargar;
    private final int noticia;

    private AbreRevistaTrasDescargaActionListener(StateMachine machine, Button descargar, int noticia) {
        this.machine = machine;
        this.descargar = descargar;
        this.noticia = noticia;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreRevistaTrasDescarga(this.machine, this.descargar, this.noticia, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Button descargar, int noticia) {
        return new AbreRevistaTrasDescargaActionListener(machine, descargar, noticia);
    }
}
