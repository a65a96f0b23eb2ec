/*
 * A stateless shared Runnable: each run calls StateMachine.showNoResults, and create always
 * returns the one static instance.
 */
package userclasses;

final class ShowNoResultsRunnable implements Runnable {
    private static final ShowNoResultsRunnable instance = new ShowNoResultsRunnable();

    private ShowNoResultsRunnable() {
    }

    public void run() {
        StateMachine.showNoResults();
    }

    public static Runnable create() {
        return instance;
    }
}
