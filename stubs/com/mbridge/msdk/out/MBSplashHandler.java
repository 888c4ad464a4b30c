// Stand-in for Mintegral (MBridge) SDK, written for this project from its callers.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.StandInAds;

/** Splash ad: every preload succeeds; show() draws the placeholder inside the given container. */
public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
        StandInAds.track(activity);
    }

    public void setSupportZoomOut(boolean support) {}

    public void setSplashLoadListener(MBSplashLoadListener listener) { this.loadListener = listener; }

    public void setSplashShowListener(MBSplashShowListener listener) { this.showListener = listener; }

    public void preLoad() {
        StandInAds.post(() -> {
            ready = true;
            if (loadListener != null) loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public boolean isReady() { return ready; }

    public void show(ViewGroup container) {
        ready = false;
        StandInAds.showIn(container, () -> {
            if (showListener != null) showListener.onShowSuccessed(ids);
        }, () -> {
            if (showListener != null) showListener.onDismiss(ids, 1);
        });
    }

    public void onDestroy() {}
}
