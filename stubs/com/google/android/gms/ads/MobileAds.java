// Stand-in for Google Mobile Ads (play-services-ads), written for this project from its callers.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static String getVersion() { return "stand-in"; }

    public static void disableMediationAdapterInitialization(Context context) {}

    /** Completes at once (posted on the main thread) with the core SDK entry READY. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAds.track(context);
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                "com.google.android.gms.ads.MobileAds", new AdapterStatus(AdapterStatus.State.READY)));
        StandInAds.post(() -> listener.onInitializationComplete(status));
    }

    public static RequestConfiguration getRequestConfiguration() { return configuration; }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }
}
