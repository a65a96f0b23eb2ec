/*
 * A single shared Runnable whose run calls StateMachine.showNoResultsError; create hands out that
 * same instance every time.
 */
package userclasses;

final class ShowNoResultsErrorRunnable implements Runnable {
    private static final ShowNoResultsErrorRunnable instance = new ShowNoResultsErrorRunnable();

    private ShowNoResultsErrorRunnable() {
    }

    public void run() {
        StateMachine.showNoResultsError();
    }

    public static Runnable create() {
        return instance;
    }
}
