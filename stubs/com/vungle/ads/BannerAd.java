// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

import android.content.Context;

/** The ad object a VungleBannerView reports to its listener. */
public class BannerAd extends BaseAd {
    public BannerAd(Context context, String placementId, VungleAdSize adSize) {
        super(context, placementId);
    }
}
