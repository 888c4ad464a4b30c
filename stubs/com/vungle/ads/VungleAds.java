// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

import android.content.Context;

public final class VungleAds {
    private static volatile boolean initialized;

    private VungleAds() {}

    /** Always succeeds; the listener is called on the main thread. */
    public static void init(Context context, String appId, InitializationListener listener) {
        StandInAds.track(context);
        initialized = true;
        StandInAds.post(listener::onSuccess);
    }

    public static boolean isInitialized() { return initialized; }
}
