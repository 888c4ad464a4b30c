/*
 * Loads banner, interstitial and rewarded ads for the d_2 base class. Each method builds a new
 * loader from the context, ad unit, the adConfig field and the inherited d, wraps the caller's
 * listener together with that loader, and passes the actual loadAd call to e_2.i as a lambda.
 */
package app.ads.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarBannerAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.e_2;

import metadata.AdUnit2;
import config.AdConfig2;
import loaders.BannerAdLoader2;
import loaders.BannerListenerWrapper;
import loaders.InterstitialAdLoader;
import loaders.InterstitialListenerWrapper;
import loaders.RewardedAdLoader;
import loaders.RewardedListenerWrapper;

public final class ScarAdapter extends d_2 {

    public ScarAdapter(final IAdsErrorHandler handler) {
        super(handler);
    }

    /**
     * Null until assigned from outside. Each loader receives whatever value this field holds when
     * its load method is called, so it must be set before the first load.
     */
    public AdConfig2 adConfig;

    @Override
    public void loadBannerAd(final Context context, final RelativeLayout relativeLayout, final AdUnit2 adUnit, final int adWidthInPixels, final int adHeightInPixels, final IScarBannerAdListenerWrapper listener) {
        final BannerAdLoader2 bannerLoader = new BannerAdLoader2(context, adUnit, adConfig, d);
        // Container, size and AdView are set on the loader before the load is handed to e_2.i, so
        // they are in place by the time loadAd runs.
        bannerLoader.bannerContainer = relativeLayout;
        bannerLoader.width = adWidthInPixels;
        bannerLoader.height = adHeightInPixels;
        bannerLoader.adView = new AdView(context);
        bannerLoader.adListener = new BannerListenerWrapper(listener, bannerLoader);
        // The null argument means no completion callback, so banner loaders are never put into b,
        // unlike the interstitial and rewarded loaders below.
        e_2.i(() -> bannerLoader.loadAd(null));
    }

    @Override
    public void loadInterstitialAd(final Context context, final AdUnit2 adUnit, final IScarInterstitialAdListenerWrapper listener) {
        final InterstitialAdLoader interstitialLoader = new InterstitialAdLoader(context, adUnit, adConfig, d);
        interstitialLoader.adListener = new InterstitialListenerWrapper(listener, interstitialLoader);
        e_2.i(() -> {
            // The put runs only when the loader invokes this listener. Until then, and for any
            // load that never calls it, b holds no entry for this placement id. A later load with
            // the same placementId replaces the earlier loader.
            final IScarLoadListener scarListener = () -> {
                // Add adLoader to loadedAds dictionary on task completion.
                b.put(adUnit.placementId, interstitialLoader);
            };

            interstitialLoader.loadAd(scarListener);
        });
    }

    @Override
    public void loadRewardedAd(final Context context, final AdUnit2 adUnit, final IScarRewardedAdListenerWrapper listener) {
        final RewardedAdLoader rewardedLoader = new RewardedAdLoader(context, adUnit, adConfig, d);
        rewardedLoader.adListener = new RewardedListenerWrapper(listener, rewardedLoader);
        e_2.i(() -> {
            final IScarLoadListener scarListener = () -> {
                // Add adLoader to loadedAds dictionary on task completion.
                b.put(adUnit.placementId, rewardedLoader);
            };

            rewardedLoader.loadAd(scarListener);
        });
    }
}
