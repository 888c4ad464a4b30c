// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

import sg.bigo.ads.StandInAds;

/** Rewarded ad: show() covers the resumed activity; closing it rewards, then closes. */
public class RewardVideoAd {
    private RewardAdInteractionListener listener;

    RewardVideoAd() {}

    public boolean isExpired() { return false; }

    public void setAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void show() {
        StandInAds.showFullScreen(StandInAds.activity(null), () -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdImpression();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdRewarded();
                listener.onAdClosed();
            }
        });
    }

    public void destroy() { listener = null; }
}
