// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

import sg.bigo.ads.StandInAds;
import sg.bigo.ads.controller.loader.AbstractAdLoader;

/** Every load succeeds with a placeholder BannerAd (callback on the main thread). */
public final class BannerAdLoader extends AbstractAdLoader {
    private final AdLoadListener<BannerAd> listener;

    private BannerAdLoader(AdLoadListener<BannerAd> listener) { this.listener = listener; }

    @Override
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            if (listener != null) listener.onAdLoaded(new BannerAd(StandInAds.uiContext(), ((BannerAdRequest) request).adSize));
        });
    }

    public static final class Builder {
        private AdLoadListener<BannerAd> listener;

        public Builder withAdLoadListener(AdLoadListener<BannerAd> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withExt(String ext) { return this; }

        public BannerAdLoader build() { return new BannerAdLoader(listener); }
    }
}
