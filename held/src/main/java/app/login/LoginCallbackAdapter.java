/*
 * Adapts LDApiCallback to LoginContinuationCallback: done casts its result to LDUser, so any other
 * non-null type throws, and forwards it with the exception to complete.
 */
package app.login;

import com.ld.smile.internal.LDApiCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.login.LDUser;

public final class LoginCallbackAdapter extends LDApiCallback {

  public final LoginContinuationCallback callback;

  public LoginCallbackAdapter(LoginContinuationCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void done(Object result, LDException ldException) {
    LDUser ldUser = (LDUser) result;
    callback.complete(ldUser, ldException);
  }
}
