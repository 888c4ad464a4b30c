/*
 * Receives the result of a UI config request, logs failures, stores a non-null config on the
 * owning manager, and then reports to the caller's wrapper held in slot 0 of a one-element array.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;

class UIConfigCallback implements RequestCallback {

    final UIConfigManager owner;

    final RequestCallbackWrapper[] wrappers;

    public UIConfigCallback(final UIConfigManager owner, final RequestCallbackWrapper[] wrappers) {
        this.owner = owner;
        this.wrappers = wrappers;
    }

    @Override
    public void onException(final Throwable e) {
        AbsUnicornLog.e("UIConfigManager", "getUIConfig is exception", e);

        // Slot 0 is read and cleared before the call, so whichever of the three outcomes runs
        // first reaches the wrapper and any later one finds null and does nothing.
        final RequestCallbackWrapper callback = wrappers[0];
        wrappers[0] = null;
        if (callback != null) {
            callback.onException(e);
        }
    }

    @Override
    public void onFailed(final int code) {
        AbsUnicornLog.i("UIConfigManager", "getUIConfig is error code= " + code);

        final RequestCallbackWrapper callback = wrappers[0];
        wrappers[0] = null;
        if (callback != null) {
            callback.onFailed(code);
        }
    }

    @Override
    public void onSuccess(final Object result) {

        // A null result skips storing but success is still reported as true below.
        final UIConfig config = (UIConfig) result;
        if (config != null) {
            UIConfigManager.setConfig(owner, config);
        }
        final RequestCallbackWrapper callback = wrappers[0];
        wrappers[0] = null;
        if (callback != null) {
            callback.onSuccess(true);
        }
    }
}
