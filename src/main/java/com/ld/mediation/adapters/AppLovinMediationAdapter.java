/*
 * Bridges the AppLovin MAX SDK to the LD mediation adapter interfaces. It starts the SDK once per
 * process, loads ad views, app open ads and rewarded ads, and forwards each SDK callback to the
 * matching LD listener. Each load stores its SDK ad object in a field, which the show methods,
 * pause/resume and onDestroy read later, so a show call only works after a load on the same
 * adapter instance. Revenue callbacks for all three formats go through one inner listener that
 * turns a MaxAd into an AdValue. Initialization state is static, so all adapter instances share
 * it.
 */
package com.ld.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.ld.mediation.AdValue;
import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdapterError;
import com.ld.mediation.LDNetwork;
import com.ld.mediation.LDReward;
import com.ld.mediation.adapter.LDAdAdapter;
import com.ld.mediation.adapter.MediationAdapterBase;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDAdapterListener;
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLovinMediationAdapter extends MediationAdapterBase {
    /**
     * Holds the view from the latest loadAdViewAd call; pause, resume and onDestroy act on this
     * view only.
     */
    private MaxAdView adView;
    /**
     * Set by loadRewardedAd and read by showRewardedAd, so a show reaches the ad from the most
     * recent load.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * Replaced by each loadAppOpenAd call; showAppOpenAd checks that it is non-null and ready
     * before showing.
     */
    private MaxAppOpenAd appOpenAd;

    /**
     * Process-wide guard: compareAndSet lets only the first initialize call start SDK setup, and
     * later calls just report the current status.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Static, so every instance sees it. It moves from NOT_INITIALIZED to INITIALIZING to
     * INITIALIZED_SUCCESS, and loadAppOpenAd reads it; nothing in this class sets a failure state.
     */
    static LDAdAdapter.InitializationStatus status = LDAdAdapter.InitializationStatus.NOT_INITIALIZED;

    /**
     * Builds the extras bundle sent with loaded, displayed and clicked callbacks, using the ad's
     * string form and its network name.
     */
    private Bundle createMaxExtra(MaxAd ad) {
        return MediationAdapterBase.createExtraBundle(ad.toString(), ad.getNetworkName());
    }

    @Override
    public String getAdapterVersion() {
        return "13.0.0.0";
    }

    @Override
    public String getSdkVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public void initialize(LDAdapterInitializeParameters parameters, Context context, LDAdAdapter.OnCompletionListener listener) {
        // Example: the first call flips the flag from false to true and starts the SDK. A second
        // call made before the SDK callback gets INITIALIZING at once with a null error, and a
        // call made after it gets INITIALIZED_SUCCESS.
        if (initialized.compareAndSet(false, true)) {
            // Set before the SDK call, so callers arriving during the asynchronous setup see
            // INITIALIZING rather than NOT_INITIALIZED.
            status = LDAdAdapter.InitializationStatus.INITIALIZING;

            final AppLovinSdkInitializationConfiguration.Builder configurationBuilder =
                    AppLovinSdkInitializationConfiguration.builder(parameters.getAppId(), context)
                            .setMediationProvider("max");

            // Test device ids are applied only in test mode. Outside test mode the configured ids
            // are ignored.
            if (parameters.isTestMode()) {
                // Only pass test device ids when some are configured
                final List<String> testDeviceIds = parameters.getTestDeviceIds();
                if (testDeviceIds != null && !testDeviceIds.isEmpty()) {
                    configurationBuilder.setTestDeviceAdvertisingIds(testDeviceIds);
                }
            }

            final AppLovinSdkInitializationConfiguration initializationConfiguration = configurationBuilder.build();

            // Verbose logging is set on the SDK instance before initialize runs.
            AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(parameters.isOpenDebugLog());

            // A null consent flag means no decision was supplied, so nothing is passed to the SDK;
            // the same holds for the do-not-sell flag below.
            if (parameters.isGdprConsent() != null) {
                AppLovinPrivacySettings.setHasUserConsent(parameters.isGdprConsent(), context);
            }
            if (parameters.isDoNotSell() != null) {
                AppLovinPrivacySettings.setDoNotSell(parameters.isDoNotSell(), context);
            }
            // Setup is asynchronous, and the first caller's listener is notified only from the SDK
            // callback.
            AppLovinSdk.getInstance(context)
                    .initialize(initializationConfiguration, new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                            // The SDK configuration argument is not inspected; reaching this
                            // callback alone marks setup as successful.
                            status = LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                            listener.onCompletion(status, null);
                        }
                    });
        } else {
            listener.onCompletion(status, null);
        }
    }

    @Override
    public void loadAdViewAd(LDAdapterRequestAdParameters parameters, LDAdFormat adFormat, Activity activity, LDAdViewAdapterListener listener) {
        // The third-party unit id is used as the MAX ad unit id for the view.
        final String placementId = parameters.getThirdPartUnitId();
        // Each load destroys the previous view before replacing it, and onDestroy cleans up the
        // most recent one.
        if (adView != null) {
            adView.destroy();
        }
        // The context comes from the base class's getContext helper applied to the given activity.
        final MaxAdView loadingView = new MaxAdView(placementId, getContext(activity));
        adView = loadingView;

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdCollapsed(@NonNull MaxAd ad) {
                listener.onAdViewAdCollapsed();
            }

            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                // The view created by this call is passed here, even if a later loadAdViewAd call
                // has replaced the field.
                listener.onAdViewAdLoaded(loadingView, createMaxExtra(ad));
            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                // SDK errors are wrapped with adapter code -1 plus the SDK's own code and message.
                // A load failure carries no ad, so no extras are sent.
                listener.onAdViewAdLoadFailed(new LDAdapterError(-1, "AppLovin AdView callback onAdLoadFailed", maxError.getCode(), maxError.getMessage()));
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                listener.onAdViewAdDisplayed(createMaxExtra(ad));
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
                listener.onAdViewAdDisplayFailed(new LDAdapterError(-1, "AppLovin AdView callback onAdDisplayFailed", maxError.getCode(), maxError.getMessage()));
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                listener.onAdViewAdClicked(createMaxExtra(ad));
            }

            @Override
            public void onAdExpanded(@NonNull MaxAd ad) {
                listener.onAdViewAdExpanded();
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                listener.onAdViewAdHidden();
            }
        });

        // The revenue listener wraps the same LD listener that receives the view callbacks.
        adView.setRevenueListener(new AdRevenueListenerImpl(listener));
        // Loading is asynchronous, and the result arrives through the listener set above.
        adView.loadAd();
    }

    @Override
    public void loadAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters,
                              @Nullable Activity activity,
                              @NonNull LDAppOpenAdapterListener listener) {
        // Only NOT_INITIALIZED is rejected. While status is INITIALIZING, the load still goes
        // ahead.
        if (status == LDAdAdapter.InitializationStatus.NOT_INITIALIZED) {
            listener.onAppOpenAdLoadFailed(LDAdapterError.NOT_INITIALIZED);
            return;
        }

        final String placementId = parameters.getThirdPartUnitId();
        // Each call creates a fresh app open ad and replaces the field, so showAppOpenAd shows the
        // ad from the most recent load.
        appOpenAd = new MaxAppOpenAd(placementId, getContext(activity));
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {
                listener.onAppOpenAdLoaded(createMaxExtra(maxAd));
            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                listener.onAppOpenAdLoadFailed(new LDAdapterError(-1, "AppLovin AppOpenAd callback onAdLoadFailed", maxError.getCode(), maxError.getMessage()));
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {
                listener.onAppOpenAdDisplayed(createMaxExtra(maxAd));
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
                // A display failure is reported through onAppOpenAdDisplayFailed, as is the
                // not-ready case in showAppOpenAd.
                listener.onAppOpenAdDisplayFailed(new LDAdapterError(-1, "appLovin AppOpenAd callback onAdDisplayFailed", maxError.getCode(), maxError.getMessage()));
            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {
                listener.onAppOpenAdHidden();
            }

            @Override
            public void onAdClicked(@NonNull MaxAd maxAd) {
                listener.onAppOpenAdClicked(createMaxExtra(maxAd));
            }
        });
        appOpenAd.setRevenueListener(new AdRevenueListenerImpl(listener));
        appOpenAd.loadAd();
    }

    @Override
    public void loadRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        final String placementId = parameters.getThirdPartUnitId();
        // Obtained through the SDK's getInstance factory for this unit id and context, rather than
        // through a constructor.
        rewardedAd = MaxRewardedAd.getInstance(placementId, getContext(activity));
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {
                listener.onRewardedAdLoaded(createMaxExtra(maxAd));
            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                listener.onRewardedAdLoadFailed(new LDAdapterError(-1, "AppLovin RewardedAd callback onAdLoadFailed", maxError.getCode(), maxError.getMessage()));
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {
                listener.onRewardedAdDisplayed(createMaxExtra(maxAd));
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
                listener.onRewardedAdDisplayFailed(new LDAdapterError(-1, "AppLovin RewardedAd callback onAdDisplayFailed", maxError.getCode(), maxError.getMessage()));
            }

            @Override
            public void onAdClicked(@NonNull MaxAd maxAd) {
                listener.onRewardedAdClicked(createMaxExtra(maxAd));
            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {
                listener.onRewardedAdHidden();
            }

            @Override
            public void onUserRewarded(@NonNull MaxAd maxAd, @NonNull MaxReward maxReward) {
                // The reward amount and label from the SDK are copied into the LD reward type.
                LDReward reward = LDReward.create(maxReward.getAmount(), maxReward.getLabel());
                listener.onUserRewarded(reward);
            }
        });

        rewardedAd.setRevenueListener(new AdRevenueListenerImpl(listener));
        rewardedAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Listeners are cleared before destroy so that no later SDK callback reaches the LD
        // listeners. Nulling the field makes pause, resume and further onDestroy calls skip the
        // view.
        if (adView != null) {
            adView.setListener(null);
            adView.setRevenueListener(null);
            adView.destroy();
            adView = null;
        }

        // The banner view and app open ad are destroyed; the rewarded ad just has its
        // listeners cleared and its reference dropped.
        if (appOpenAd != null) {
            appOpenAd.setListener(null);
            appOpenAd.setRevenueListener(null);
            appOpenAd.destroy();
            appOpenAd = null;
        }

        if (rewardedAd != null) {
            rewardedAd.setListener(null);
            // For the rewarded ad, both the revenue listener and the ad review listener are cleared.
            rewardedAd.setRevenueListener(null);
            rewardedAd.setAdReviewListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public void pause() {
        // Only the ad view refreshes automatically here, so the full-screen formats need no
        // handling on pause.
        if (adView != null) {
            adView.stopAutoRefresh();
        }
    }

    @Override
    public void resume() {
        if (adView != null) {
            // This extra parameter is set on every resume, before auto refresh is started again.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.startAutoRefresh();
        }
    }

    @Override
    public void showAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDAppOpenAdapterListener listener) {
        // A null field and an ad that is not ready both take the failure path. The SDK code 0
        // there marks an error raised by the adapter itself, not by the SDK.
        if (appOpenAd != null && appOpenAd.isReady()) {
            appOpenAd.showAd();
        } else {
            listener.onAppOpenAdDisplayFailed(new LDAdapterError(-1, "AppLovin AppOpenAd display failed", 0, "App open ad not ready"));
        }
    }

    @Override
    public void showRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        // showAd needs the activity, so a null activity is reported through the same not-ready
        // failure, even when the ad is loaded.
        if (rewardedAd != null && rewardedAd.isReady() && activity != null) {
            rewardedAd.showAd(activity);
        } else {
            listener.onRewardedAdDisplayFailed(new LDAdapterError(-1, "AppLovin RewardedAd display failed", 0, "Rewarded ad not ready"));
        }
    }

    /**
     * A new instance is created for each load and keeps the LD listener passed in, so revenue is
     * reported to the listener of the load that produced the ad.
     */
    public class AdRevenueListenerImpl implements MaxAdRevenueListener {

        private final LDAdapterListener listener;

        public AdRevenueListenerImpl(LDAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdRevenuePaid(@NonNull MaxAd maxAd) {
            // Uses the format's label, or an empty string when the ad has no format.
            String adSourceType = maxAd.getFormat() != null ? maxAd.getFormat().getLabel() : "";
            // The revenue double is turned into text with String.valueOf. For example, 0.0025
            // becomes "0.0025", while values below 0.001 use exponent form, such as "1.0E-4".
            double revenue = maxAd.getRevenue();
            // The network type is always the AppLovin entry and the currency is always "USD",
            // whatever the ad reports.
            AdValue adValue = new AdValue(LDNetwork.APPLOVIN.getType(),
                    maxAd.getAdUnitId(),
                    adSourceType,
                    maxAd.getNetworkName(),
                    maxAd.getPlacement(),
                    String.valueOf(revenue),
                    "USD");
            // The raw MaxAd is passed along with the converted value, so the receiver can read
            // fields not copied into AdValue.
            listener.onAdRevenuePaid(adValue, maxAd);
        }
    }
}
