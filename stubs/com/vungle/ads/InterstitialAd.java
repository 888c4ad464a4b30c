// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseFullscreenAd {
    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }
}
