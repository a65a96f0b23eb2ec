/*
 * A single shared Runnable whose run calls StateMachine.showInvalidUrlError; create always returns
 * that one static instance.
 */
package userclasses;

final class ShowInvalidUrlErrorRunnable implements Runnable {
    private static final ShowInvalidUrlErrorRunnable instance = new ShowInvalidUrlErrorRunnable();

    private ShowInvalidUrlErrorRunnable() {
    }

    @Override
    public void run() {
        StateMachine.showInvalidUrlError();
    }

    public static Runnable create() {
        return instance;
    }
}
