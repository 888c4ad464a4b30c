// Stand-in for the Qiyu (NetEase) customer-service SDK, written for this project from its callers.
// The chat itself is not rebuilt: config, init and the user info are kept in memory and succeed at
// once; opening the chat starts a plain stand-in screen (ServiceStandInActivity).
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.RequestCallback;

public final class Unicorn {
    private static final String TAG = "Unicorn";

    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initialized;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    /** Records the app key and options; the SDK starts with initSdk(). */
    public static synchronized boolean config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        SdkContext.init(context);
        imageLoader = loader;
        return true;
    }

    public static synchronized void initSdk() {
        if (appKey == null) {
            throw new IllegalStateException("Unicorn.config must be called before initSdk");
        }
        initialized = true;
    }

    public static synchronized boolean isInit() {
        return initialized;
    }

    /** Returns false (and calls nothing) when the SDK is not initialised. */
    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<?> callback) {
        synchronized (Unicorn.class) {
            if (!initialized) {
                return false;
            }
            userInfo = info;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }

    public static synchronized YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static synchronized void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity: " + title + " from " + (source != null ? source.uri : null));
        Intent intent = new Intent(context, ServiceStandInActivity.class)
                .putExtra(ServiceStandInActivity.EXTRA_TITLE, title)
                .putExtra(ServiceStandInActivity.EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
