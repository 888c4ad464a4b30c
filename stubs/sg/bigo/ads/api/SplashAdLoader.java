// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

import sg.bigo.ads.StandInAds;
import sg.bigo.ads.controller.loader.AbstractAdLoader;

/** Every load succeeds with a placeholder SplashAd (callback on the main thread). */
public final class SplashAdLoader extends AbstractAdLoader {
    private final AdLoadListener<SplashAd> listener;

    private SplashAdLoader(AdLoadListener<SplashAd> listener) { this.listener = listener; }

    @Override
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            if (listener != null) listener.onAdLoaded(new SplashAd());
        });
    }

    public static final class Builder {
        private AdLoadListener<SplashAd> listener;

        public Builder withAdLoadListener(AdLoadListener<SplashAd> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withExt(String ext) { return this; }

        public SplashAdLoader build() { return new SplashAdLoader(listener); }
    }
}
