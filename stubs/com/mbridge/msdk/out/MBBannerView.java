// Stand-in for Mintegral (MBridge) SDK, written for this project from its callers.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.RelativeLayout;

import com.mbridge.msdk.StandInAds;

/** Banner view: a load puts a plain placeholder inside it; the impression is logged on attach. */
public class MBBannerView extends RelativeLayout {
    private BannerSize size;
    private MBridgeIds ids = new MBridgeIds(null, null);
    private BannerAdListener listener;
    private boolean loaded;
    private boolean impressed;

    public MBBannerView(Context context) { super(context); }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {}

    public void setRefreshTime(int seconds) {}

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void load() {
        StandInAds.post(() -> {
            removeAllViews();
            float d = getResources().getDisplayMetrics().density;
            int w = size != null ? (int) (size.getWidth() * d) : LayoutParams.MATCH_PARENT;
            int h = size != null ? (int) (size.getHeight() * d) : LayoutParams.MATCH_PARENT;
            LayoutParams lp = new LayoutParams(w, h);
            lp.addRule(CENTER_IN_PARENT);
            addView(StandInAds.bannerView(getContext()), lp);
            loaded = true;
            if (listener != null) listener.onLoadSuccessed(ids);
            reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (loaded && !impressed && isAttachedToWindow() && listener != null) {
            impressed = true;
            listener.onLogImpression(ids);
        }
    }

    public void onPause() {}

    public void onResume() {}

    public void release() {
        removeAllViews();
        listener = null;
    }
}
