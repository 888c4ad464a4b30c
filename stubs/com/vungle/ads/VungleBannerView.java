// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** Banner view: a load puts a plain placeholder inside it; start and impression come on attach. */
public class VungleBannerView extends RelativeLayout {
    private final BannerAd ad;
    private final VungleAdSize adSize;
    private BannerAdListener adListener;
    private boolean loaded;
    private boolean impressed;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        this.adSize = adSize;
        this.ad = new BannerAd(context, placementId, adSize);
    }

    public void setAdListener(BannerAdListener adListener) { this.adListener = adListener; }

    public void load(String adMarkup) {
        StandInAds.post(() -> {
            removeAllViews();
            float d = getResources().getDisplayMetrics().density;
            addView(StandInAds.bannerView(getContext()),
                    new LayoutParams((int) (adSize.getWidth() * d), (int) (adSize.getHeight() * d)));
            loaded = true;
            if (adListener != null) adListener.onAdLoaded(ad);
            reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (loaded && !impressed && isAttachedToWindow() && adListener != null) {
            impressed = true;
            adListener.onAdStart(ad);
            adListener.onAdImpression(ad);
        }
    }

    /** Stand-in: Vungle internal (R8-merged impression case); nothing in this build calls it. */
    public static void a(VungleBannerView bannerView, android.view.View view) {
        throw new UnsupportedOperationException("library internal; not in this build");
    }

    public void finishAd() {
        removeAllViews();
        loaded = false;
    }
}
