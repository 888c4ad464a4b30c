// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

import sg.bigo.ads.StandInAds;
import sg.bigo.ads.controller.loader.AbstractAdLoader;

/** Every load succeeds with a placeholder RewardVideoAd (callback on the main thread). */
public final class RewardVideoAdLoader extends AbstractAdLoader {
    private final AdLoadListener<RewardVideoAd> listener;

    private RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) { this.listener = listener; }

    @Override
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            if (listener != null) listener.onAdLoaded(new RewardVideoAd());
        });
    }

    public static final class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withExt(String ext) { return this; }

        public RewardVideoAdLoader build() { return new RewardVideoAdLoader(listener); }
    }
}
