package userclasses;

import com.codename1.util.FailureCallback;

/**
 * Stateless failure callback; one shared instance forwards the sender, error, code and message
 * unchanged.
 */
final class StateMachine$$Lambda$97 implements FailureCallback {
   private static final StateMachine$$Lambda$97 instance = new StateMachine$$Lambda$97();

   private StateMachine$$Lambda$97() {
   }

   public void onError(Object sender, Throwable err, int errorCode, String errorMessage) {
      StateMachine.errorImagenFondo(sender, err, errorCode, errorMessage);
   }

   public static FailureCallback lambdaFactory$() {
      return instance;
   }
}
