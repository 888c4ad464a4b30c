// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {}

    public static String getSDKVersionName() { return "stand-in"; }

    public static void setNetworkLogDebug(boolean debug) {}

    public static void integrationChecking(Context context) {}

    /** Always succeeds (listener on the main thread). networkConfig is ignored; callers pass null. */
    public static void init(Context context, String appId, String appKey, Object networkConfig, ATSDKInitListener listener) {
        StandInAds.track(context);
        if (listener != null) StandInAds.post(listener::onSuccess);
    }
}
