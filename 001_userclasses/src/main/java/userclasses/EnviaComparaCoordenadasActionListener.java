/*
 * Turns the static StateMachine.enviaComparaCoordenadas handler into an ActionListener bound to
 * one StateMachine and two strings, which it passes on with each event. Instances come only from
 * create.
 */
package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures two strings at creation; strings are immutable, so each event sees exactly the values
 * given to the factory.
 */
final class EnviaComparaCoordenadasActionListener implements ActionListener {
    /**
     * The machine is held explicitly because the handler is static and takes it as its first
     * argument.
     */
    private final StateMachine machine;
    private final String cacheCoordenadas;
    private final String tempCoordenadaDirect;

    private EnviaComparaCoordenadasActionListener(StateMachine machine, String cacheCoordenadas, String tempCoordenadaDirect) {
        this.machine = machine;
        this.cacheCoordenadas = cacheCoordenadas;
        this.tempCoordenadaDirect = tempCoordenadaDirect;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.enviaComparaCoordenadas(this.machine, this.cacheCoordenadas, this.tempCoordenadaDirect, actionEvent);
    }

    public static ActionListener create(StateMachine machine, String cacheCoordenadas, String tempCoordenadaDirect) {
        // Each call builds a new listener, and the strings are stored as given without any null
        // check.
        return new EnviaComparaCoordenadasActionListener(machine, cacheCoordenadas, tempCoordenadaDirect);
    }
}
