// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.unity3d.ads.StandInAds;

/** Banner view: a load puts a plain placeholder inside it; "shown" is reported on attach. */
public class BannerView extends RelativeLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerShown(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final UnityBannerSize size;
    private IListener listener;
    private boolean loaded;
    private boolean shown;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setListener(IListener listener) { this.listener = listener; }

    public void load() {
        StandInAds.post(() -> {
            removeAllViews();
            float d = getResources().getDisplayMetrics().density;
            addView(StandInAds.bannerView(getContext()),
                    new LayoutParams((int) (size.getWidth() * d), (int) (size.getHeight() * d)));
            loaded = true;
            if (listener != null) listener.onBannerLoaded(this);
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
            listener.onBannerShown(this);
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
