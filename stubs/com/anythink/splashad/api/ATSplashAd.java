// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandInAds;

import java.util.Map;

/** Splash ad: every load succeeds; show() draws the placeholder inside the given container. */
public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        StandInAds.track(context);
    }

    public void setAdListener(ATSplashAdListener listener) { this.listener = listener; }

    public void setAdRevenueListener(ATAdRevenueListener listener) {}

    public void setLocalExtra(Map<String, Object> localExtra) {}

    public void loadAd() {
        StandInAds.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() { return ready; }

    public void show(Activity activity, ViewGroup container) { show(activity, container, null, null); }

    /** skipInfo is ignored (callers pass null). */
    public void show(Activity activity, ViewGroup container, Object skipInfo, ATShowConfig showConfig) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, "Splash");
        ATSplashAdListener l = listener;
        StandInAds.showIn(container, () -> {
            if (l != null) l.onAdShow(info);
        }, () -> {
            if (l != null) l.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
