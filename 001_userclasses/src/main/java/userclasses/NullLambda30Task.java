package userclasses;

final class NullLambda30Task implements Runnable {
    private final StateMachine machine;

    private NullLambda30Task(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void run() {
        StateMachine.reloadFormAfterReset(this.machine);
    }

    /**
     * Builds a new task on each call, bound to the given state machine.
     */
    public static Runnable lambdaFactory$(StateMachine machine) {
        return new NullLambda30Task(machine);
    }
}
