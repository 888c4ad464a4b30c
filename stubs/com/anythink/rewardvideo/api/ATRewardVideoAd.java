// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandInAds;

import java.util.Map;

/**
 * Rewarded ad: every load succeeds; show() covers the activity with a placeholder, and closing it
 * reports play end, the reward and then closed.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        StandInAds.track(context);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {}

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    public void setAdRevenueListener(ATAdRevenueListener listener) {}

    public void setLocalExtra(Map<String, Object> localExtra) {}

    public void load() {
        StandInAds.post(() -> {
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() { return ready; }

    public void show(Activity activity) { show(activity, null); }

    public void show(Activity activity, ATShowConfig showConfig) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        ATRewardVideoListener l = listener;
        StandInAds.showFullScreen(StandInAds.activity(activity), () -> {
            if (l != null) l.onRewardedVideoAdPlayStart(info);
        }, () -> {
            if (l != null) {
                l.onRewardedVideoAdPlayEnd(info);
                l.onReward(info);
                l.onRewardedVideoAdClosed(info);
            }
        });
    }
}
