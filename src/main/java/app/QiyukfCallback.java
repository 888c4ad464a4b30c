/*
 * Receives the result of a qiyukf set-user-info request for the given uid. Success, failure and
 * exception are each logged with the uid, and each then calls LdApplication.postAppTask with the
 * stored app and request time. The follow-up step therefore runs whatever the outcome.
 */
package app;

import app.log.ServiceLocator;

import com.brireria.cloudphonenet.LdApplication;
import com.qiyukf.nimlib.sdk.RequestCallback;

import java.util.LinkedHashMap;

public final class QiyukfCallback implements RequestCallback {
    public final LdApplication app;
    public final long requestTime;
    public final String uid;

    /**
     * The constructor takes uid first, unlike the field order. requestTime is only passed through
     * to postAppTask.
     */
    public QiyukfCallback(String uid, LdApplication app, long requestTime) {
        this.uid = uid;
        this.app = app;
        this.requestTime = requestTime;
    }

    @Override
    public final void onSuccess(Object obj) {
        Void void_ = (Void) obj;
        LinkedHashMap serviceMap = ServiceLocator.serviceMap;
        ServiceLocator.logWithTag(null, "qiyukf: set user info success: uid=" + this.uid);
        LdApplication.postAppTask(this.app, this.requestTime);
    }

    @Override
    public final void onFailed(int i) {
        // The error code is logged and not acted on. Execution still continues into the same
        // postAppTask call as success.
        ServiceLocator.logErrorMessage("qiyukf: set user info failed: uid=" + this.uid + ", errorCode=" + i);
        LdApplication.postAppTask(this.app, this.requestTime);
    }

    @Override
    public final void onException(Throwable th) {
        // A null Throwable is allowed, and it logs error=null.
        String message = th != null ? th.getMessage() : null;
        ServiceLocator.logErrorMessage("qiyukf: set user info exception: uid=" + this.uid + ", error=" + message);
        LdApplication.postAppTask(this.app, this.requestTime);
    }
}
