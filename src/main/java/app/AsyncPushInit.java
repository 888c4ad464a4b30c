/*
 * Sets up the XGPush client against the application inside a ThreadUtils task. doInBackground
 * turns debug output off, sets the MiPush credentials, enables the other vendor channels and app
 * pull-up, and then registers with a PushTokenCallback. Once doInBackground returns, onSuccess
 * logs that initialization has completed.
 */
package app;

import com.blankj.utilcode.util.ThreadUtils;
import com.brireria.cloudphonenet.LdApplication;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import app.log.ServiceLocator;

import java.util.LinkedHashMap;

import kotlin.Unit;

public final class AsyncPushInit extends ThreadUtils.SimpleTask<Object> {
    public final LdApplication app;

    public AsyncPushInit(LdApplication app) {
        super();
        this.app = app;
    }

    @Override
    public final Object doInBackground() {
        LinkedHashMap serviceMap = ServiceLocator.serviceMap;
        ServiceLocator.logWithTag(null, "tpns-version:1.4.4.11");
        LdApplication app = this.app;
        // All of the XGPushConfig settings come before registerPush, so registration runs with
        // them already set.
        XGPushConfig.enableDebug(app, false);
        XGPushConfig.setMiPushAppId(app, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(app, "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.enableOtherPush(app, true);
        XGPushConfig.enablePullUpOtherApp(app, true);
        // The outcome of registration goes to PushTokenCallback, not into this task's result. The
        // "completed" log therefore only means this call was made.
        XGPushManager.registerPush(app, new PushTokenCallback());
        return Unit.INSTANCE;
    }

    @Override
    public final void onSuccess(Object unit) {
        LinkedHashMap serviceMap = ServiceLocator.serviceMap;
        ServiceLocator.logWithTag(null, "tpns async init completed");
    }
}
