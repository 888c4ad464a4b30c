// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

import android.content.Context;

/**
 * Full-screen ad: play() covers the current activity with a placeholder. Closing it reports the
 * reward (rewarded ads) and then the end of the ad.
 */
public abstract class BaseFullscreenAd extends BaseAd {
    protected BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }

    public boolean canPlayAd() { return loaded; }

    public void play(Context context) {
        loaded = false;
        StandInAds.showFullScreen(StandInAds.activity(context != null ? context : this.context), () -> {
            BaseAdListener l = adListener;
            if (l != null) {
                l.onAdStart(this);
                l.onAdImpression(this);
            }
        }, () -> {
            BaseAdListener l = adListener;
            if (l instanceof RewardedAdListener) ((RewardedAdListener) l).onAdRewarded(this);
            if (l != null) l.onAdEnd(this);
        });
    }
}
