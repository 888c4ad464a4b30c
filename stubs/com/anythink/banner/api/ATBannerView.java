// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.StandInAds;

import java.util.Map;

/** Banner view: a load puts a plain placeholder inside it; "show" is reported on attach. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean loaded;
    private boolean shown;

    public ATBannerView(Context context) { super(context); }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setAdRevenueListener(ATAdRevenueListener listener) {}

    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    public void setLocalExtra(Map<String, Object> localExtra) {}

    public void loadAd() {
        StandInAds.post(() -> {
            removeAllViews();
            int h = (int) (50 * getResources().getDisplayMetrics().density);
            addView(StandInAds.bannerView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, h));
            loaded = true;
            if (listener != null) listener.onBannerLoaded();
            reportShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShown();
    }

    private void reportShown() {
        if (loaded && !shown && isAttachedToWindow() && listener != null) {
            shown = true;
            listener.onBannerShow(new ATAdInfo(placementId, "Banner"));
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
