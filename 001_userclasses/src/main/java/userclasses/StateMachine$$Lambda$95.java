package userclasses;

/**
 * Stateless, so every factory call returns the same shared instance.
 */
final class StateMachine$$Lambda$95 implements Runnable {
   private static final StateMachine$$Lambda$95 instance = new StateMachine$$Lambda$95();

   private StateMachine$$Lambda$95() {
   }

   public void run() {
      StateMachine.esperaBreve();
   }

   public static Runnable lambdaFactory$() {
      return instance;
   }
}
