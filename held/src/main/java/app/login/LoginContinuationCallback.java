/*
 * Turns the outcome of an LD login callback into the resumption of a Kotlin coroutine
 * continuation. Both done and LoginCallbackAdapter reach complete, which checks the LDUser and
 * resumes with a MiddlegroundLoginBean of token and uid on success, or logs a message through
 * ServiceLocator and resumes with the failure.
 */
package app.login;

import com.ld.common.bean.MiddlegroundLoginBean;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.login.LDUser;

import app.log.ServiceLocator;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class LoginContinuationCallback<T1> implements LDCallback<T1, LDException> {

  public final CancellableContinuationImpl continuation;

  public LoginContinuationCallback(CancellableContinuationImpl continuation) {
    this.continuation = continuation;
  }

  @Override
  public final void done(T1 t1, LDException e) {
    complete((LDUser) t1, e);
  }

  public final void complete(LDUser ldUser, LDException exception) {
    CancellableContinuationImpl continuationImpl = this.continuation;
    Object result;
    String tip;
    Throwable failure;
    try {
      if (ldUser == null) {
        // A null user with an SDK exception rethrows that exception so it becomes the failure;
        // with no exception a RuntimeException is thrown instead.
        if (exception != null) {
          throw exception;
        } else {
          throw new RuntimeException("LDMainWrapper: ldUser bean is null");
        }
      } else {
        String uid = ldUser.getUid();
        // A zero-length uid or token fails the same way as a null one.
        if (uid == null || uid.length() == 0) {
          throw new NullPointerException("LDMainWrapper: ldUser uid is null or empty");
        }
        String token = ldUser.getToken();
        if (token == null || token.length() == 0) {
          throw new NullPointerException("LDMainWrapper: ldUser token is null or empty");
        }
        String beanToken = ldUser.getToken();
        String beanUid = ldUser.getUid();
        result =
            Result.constructor_impl(
                new MiddlegroundLoginBean(
                    beanToken == null ? "" : beanToken,
                    beanUid == null ? "" : beanUid));
        continuationImpl.resumeWith(result);
        return;
      }
    } catch (Throwable e) {
      failure = e;
    }
    // The logged message falls back from the caught throwable's message to the SDK exception's
    // message, then to a fixed text; e.g. a null user with no exception logs the
    // RuntimeException's own message.
    if ((tip = failure.getMessage()) == null) {
      if (exception != null) {
        tip = exception.getMessage();
      } else {
        tip = null;
      }
      if (tip == null) {
        tip = "LDMainWrapper api has crash";
      }
    }
    ServiceLocator.logErrorMessage(tip);
    result = Result.Companion;
    // Resumes with a failed Result wrapping the caught throwable, so the suspended caller sees it
    // thrown.
    continuationImpl.resumeWith(Result.constructor_impl(ResultKt.createFailure(failure)));
  }
}
