package userclasses;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures two strings at creation; strings are immutable, so each event sees exactly the values
 * given to the factory.
 */
final class StateMachine$$Lambda$34 implements ActionListener {
    private final StateMachine machine;
    private final String cacheCoordenadas;
    private final String tempCoordenadaDirect;

    private StateMachine$$Lambda$34(StateMachine machine, String cacheCoordenadas, String tempCoordenadaDirect) {
        this.machine = machine;
        this.cacheCoordenadas = cacheCoordenadas;
        this.tempCoordenadaDirect = tempCoordenadaDirect;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        StateMachine.enviaComparaCoordenadas(this.machine, this.cacheCoordenadas, this.tempCoordenadaDirect, actionEvent);
    }

    public static ActionListener lambdaFactory$(StateMachine machine, String cacheCoordenadas, String tempCoordenadaDirect) {
        return new StateMachine$$Lambda$34(machine, cacheCoordenadas, tempCoordenadaDirect);
    }
}
