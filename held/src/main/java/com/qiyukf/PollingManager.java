/*
 * Fetches the polling configuration once the session login info exists, and listens to online
 * status while a fetch may be pending. init starts the first request. Each request registers the
 * login observer, then runs the HTTP fetch in an async task. A successful non-null result is
 * handed, together with the callback, to a PollingConfigHandler on the task executor. pollingTask
 * re-runs the request whenever it is posted to the main handler, and the observer cancels any such
 * pending post once the user is logged in.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.AuthServiceObserver;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

public class PollingManager {

    private static PollingManager instance;
    /**
     * Reacts only to LOGINED and ignores every other status. It unregisters itself from inside its
     * own callback, so it stays registered until a login completes.
     */
    private final Observer<StatusCode> loginStatusObserver = new Observer<StatusCode>() {
        /**
         * This method will be called when when the online status of user has changed.<br>
         * Register using the {@link AuthServiceObserver#observeOnlineStatus(Observer, boolean)}
         * method
         *
         * @param code Status code
         */
        public void onEvent(StatusCode code) {
            if (code == StatusCode.LOGINED) {
                // removeCallbacks drops every pending post of pollingTask on the main handler, so
                // no retry runs after login.
                MainHandlerProvider.getHandler().removeCallbacks(pollingTask);
                NIMClient.getService(AuthServiceObserver.class)
                        .observeOnlineStatus(loginStatusObserver, false);
            }
        }
    };
    private Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            requestPollingConfig();
        }
    };

    /**
     * The instance is created lazily on first call, and later calls return that same object.
     */
    public static PollingManager getInstance() {
        if (instance == null) {
            instance = new PollingManager();
        }
        return instance;
    }

    private PollingManager() {
    }

    /**
     * Request configuration.
     */
    private void requestPollingConfig() {
        // Without login info the method logs and returns, and it registers no observer.
        final LoginInfo yxLoginInfo = SessionAccountManager.getYxLoginInfo();
        if (yxLoginInfo == null) {
            AbsUnicornLog.i("PollingManager", "getYxLoginInfo is null");
            return;
        }

        // Registering again on every request relies on the observer service treating the same
        // observer as one registration.
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(loginStatusObserver, true);
        final RequestCallback<PollingInfo> callback = new RequestCallback<PollingInfo>() {
            @Override
            public void onSuccess(PollingInfo pollingInfo) {
                // A null result on success is ignored without logging.
                if (pollingInfo != null) {
                    AbsUnicornLog.i("PollingManager", "getPollingConfig is success");
                    TaskExecutor.execute(
                            new PollingConfigHandler(this, pollingInfo));
                }
            }

            @Override
            public void onFailed(int i) {
                AbsUnicornLog.i("PollingManager", "getPollingConfig is error code= " + i);
            }

            @Override
            public void onException(Throwable throwable) {
                AbsUnicornLog.e("PollingManager", "getPollingConfig is error", throwable);
            }

        };

        new com.qiyukf.unicorn.util.NamedAsyncTask<Void, Void, Void>("Unicorn-HTTP") {
            @Override
            public Void doInBackground(Void... params) {
                // The fetch runs in the task's background step, and its outcome arrives only
                // through the callback.
                AppInfoUploader.getPollingConfig(callback);
                return null;
            }
        }.execute();
    }

    public void init() {
        AbsUnicornLog.i("PollingManager", "PollingManager init...");
        requestPollingConfig();
    }
}
