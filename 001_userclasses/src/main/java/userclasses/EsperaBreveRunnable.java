/*
 * Stateless Runnable whose run calls StateMachine.esperaBreve; create always returns the one
 * shared instance.
 */
package userclasses;

final class EsperaBreveRunnable implements Runnable {
   private static final EsperaBreveRunnable instance = new EsperaBreveRunnable();

   private EsperaBreveRunnable() {
   }

   public void run() {
      StateMachine.esperaBreve();
   }

   public static Runnable create() {
      return instance;
   }
}
