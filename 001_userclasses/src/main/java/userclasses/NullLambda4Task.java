package userclasses;

final class NullLambda4Task implements Runnable {
    private final StateMachine machine;

    private NullLambda4Task(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void run() {
        StateMachine.reloadFormAfterReset(this.machine);
    }

    /**
     * Builds a new task on each call, bound to that state machine.
     */
    public static Runnable lambdaFactory$(StateMachine machine) {
        return new NullLambda4Task(machine);
    }
}
