// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

import sg.bigo.ads.StandInAds;

/** Splash ad: show() covers the resumed activity; closing it counts as the user skipping it. */
public class SplashAd {
    private SplashAdInteractionListener listener;

    SplashAd() {}

    public boolean isExpired() { return false; }

    public void setAdInteractionListener(SplashAdInteractionListener listener) { this.listener = listener; }

    public void show() {
        StandInAds.showFullScreen(StandInAds.activity(null), () -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdImpression();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdSkipped();
                listener.onAdClosed();
            }
        });
    }

    public void destroy() { listener = null; }
}
