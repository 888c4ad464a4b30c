/*
 * Request callback that, on success, treats the result as an AuthSession and marks its login info
 * valid when both are non-null. Failures and exceptions are ignored.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;

class ValidateCallback implements RequestCallback {
    @Override
    public void onSuccess(Object object) {
        AuthSession authSession = (AuthSession) object;
        if (authSession != null && authSession.getLoginInfo() != null) {
            authSession.getLoginInfo().valid();
        }
    }

    @Override
    public void onFailed(int i) {
    }

    @Override
    public void onException(Throwable th) {
    }
}
