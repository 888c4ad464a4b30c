// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

import android.content.Context;

/** Common part of every Vungle ad: placement, listener and a load that always succeeds. */
public abstract class BaseAd {
    protected final Context context;
    private final String placementId;
    protected BaseAdListener adListener;
    protected boolean loaded;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        StandInAds.track(context);
    }

    public String getPlacementId() { return placementId; }

    public String getCreativeId() { return "stand-in"; }

    public void setAdListener(BaseAdListener adListener) { this.adListener = adListener; }

    public void load(String adMarkup) {
        StandInAds.post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    /** Stand-in: Vungle internal member (BaseAd.a) that R8 merged an app dispatcher case into; nothing in this build reaches it. */
    public static void a(BaseAd ad, VungleError error) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
