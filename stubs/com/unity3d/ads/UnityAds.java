// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Initialisation and every load succeed; show() covers the activity with a placeholder and
 * reports COMPLETED when the user closes it.
 */
public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, INVALID_ARGUMENT, INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {}

    public static String getVersion() { return "stand-in"; }

    public static void setDebugMode(boolean debugMode) {}

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        StandInAds.track(context);
        if (listener != null) StandInAds.post(listener::onInitializationComplete);
    }

    public static void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        if (listener != null) StandInAds.post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        StandInAds.showFullScreen(StandInAds.activity(activity), () -> {
            if (listener != null) listener.onUnityAdsShowStart(placementId);
        }, () -> {
            if (listener != null) listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
