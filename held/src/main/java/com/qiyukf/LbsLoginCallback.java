/*
 * Handles the answer to a pending LBS lookup made during login. It runs only while SdkContext
 * still marks a lookup as pending, and it clears that flag and unregisters itself so it acts at
 * most once. It then either retries the login on the owner's work handler or reports failure
 * through the fallback command. A per-account record with code 399 marks that one retry has
 * already been attempted.
 */
package com.qiyukf;

import android.os.Handler;

import com.qiyukf.nim.highavailable.NativeHighAvailableGetLbsResponseCallback;
import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

class LbsLoginCallback implements NativeHighAvailableGetLbsResponseCallback {

    final LoginController owner;

    final boolean retry;
    final LoginInfo loginInfo;
    final LoginCommand fallback;
    final String key;

    public LbsLoginCallback(LoginController owner, boolean retry, LoginInfo loginInfo, LoginCommand fallback, String key) {
        this.owner = owner;
        this.retry = retry;
        this.loginInfo = loginInfo;
        this.fallback = fallback;
        this.key = key;
    }

    @Override
    public void onGetLbsResponse(int lbsErrorCode, String reqId) {
        // A late or repeated response arrives after the flag is cleared and is ignored here.
        if (!SdkContext.isLbsPending()) {
            return;
        }
        HighAvailableManager.getInstance().removeLbsCallback(this);
        SdkContext.setLbsPending(false);
        // Retries only on a first attempt with valid login info when no 399 record exists for this
        // account under the current record key. Every other case fails straight away.
        if (!retry && (loginInfo != null && loginInfo.valid())) {
            if (SdkContext.hasRecord(399, SdkContext.getRecordKey(), loginInfo.getAccount())) {
                if (!retry) {
                    owner.notifyFailure(fallback);
                }
            } else {
                Handler workHandler = HandlerFactory.getHandler(LoginController.getHandlerKey(owner));
                // Posted to the handler keyed by the owner, so the retried login runs on that
                // handler's thread rather than on the thread that delivered the LBS response.
                workHandler.post(() -> retryLogin(loginInfo, lbsErrorCode, fallback));

            }
        } else {
            owner.notifyFailure(fallback);
        }

        // Writes the record under this callback's key after either branch. When that key matches
        // the current record key, the next response for the same account fails instead of
        // retrying.
        if (loginInfo != null && loginInfo.valid()) {
            SdkContext.record(399, key, loginInfo);
        } else {
            Logger2.log("cancel recording met 398, login info is not valid");
        }
    }

    private void retryLogin(LoginInfo loginInfo, int lbsErrorCode, LoginCommand fallback) {
        try {
            owner.login(loginInfo, false, true, false);
        } catch (Throwable t) {
            // Any throwable from the retried login, including an unchecked one, becomes a failure
            // notification through the same fallback.
            Logger3.error("retry manual login with " + lbsErrorCode + " error", t);
            owner.notifyFailure(fallback);
        }
    }
}
