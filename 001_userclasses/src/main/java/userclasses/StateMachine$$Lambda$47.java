package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Button first, then int, matching StateMachine.abreRevistaTrasDescarga; the int is copied at creation, so each
 * listener keeps the value it was built with.
 */
final class StateMachine$$Lambda$47 implements ActionListener {
    private final StateMachine machine;
    private final Button descargar;
    private final int noticia;

    private StateMachine$$Lambda$47(StateMachine machine, Button descargar, int noticia) {
        this.machine = machine;
        this.descargar = descargar;
        this.noticia = noticia;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.abreRevistaTrasDescarga(this.machine, this.descargar, this.noticia, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, Button descargar, int noticia) {
        return new StateMachine$$Lambda$47(machine, descargar, noticia);
    }
}
