/*
 * One shared FailureCallback that forwards each error's sender, throwable, code and message
 * unchanged to StateMachine.errorImagenFondo. It keeps no state, so create always hands out the
 * same instance.
 */
package userclasses;

import com.codename1.util.FailureCallback;

final class ErrorImagenFondoFailureCallback implements FailureCallback {
   private static final ErrorImagenFondoFailureCallback instance = new ErrorImagenFondoFailureCallback();

   private ErrorImagenFondoFailureCallback() {
   }

   public void onError(Object sender, Throwable err, int errorCode, String errorMessage) {
      StateMachine.errorImagenFondo(sender, err, errorCode, errorMessage);
   }

   public static FailureCallback create() {
      return instance;
   }
}
