/*
 * Connects the Vungle ads SDK to the LD mediation framework: it starts the SDK, loads and plays
 * banner-style, rewarded and app-open ads, and passes SDK callbacks on to the framework's
 * listeners. Loads depend on initialize having succeeded, since each load method checks
 * VungleAds.isInitialized() and fails with NOT_INITIALIZED otherwise. Each load pushes the
 * request's privacy flags to the SDK, stores a new SDK ad object in a field, and attaches an inner
 * listener that translates SDK events, sending errors through toAdapterError. Show methods play
 * only what an earlier load stored, and onDestroy detaches listeners and clears all three fields.
 */
package com.ld.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdapterError;
import com.ld.mediation.LDErrorImpl;
import com.ld.mediation.LDReward;
import com.ld.mediation.adapter.LDAdAdapter;
import com.ld.mediation.adapter.MediationAdapterBase;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters;
import com.ld.mediation.adapter.parameters.LDAdapterParameters;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.VungleError;
import com.vungle.ads.VunglePrivacySettings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance holds at most one ad of each kind at a time in its fields, while the init flag and
 * status are static and shared by every instance.
 */
public class VungleMediationAdapter extends MediationAdapterBase {
    /**
     * Shared by all adapter instances; compareAndSet in initialize lets only one caller start SDK
     * init, onError sets it back to false so a later initialize can retry, and it stays true after
     * success.
     */
    private final static AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Null until the first initialize; a caller that arrives while the first init is still running
     * receives INITIALIZING rather than the final result.
     */
    private static LDAdAdapter.InitializationStatus initializationStatus;

    /**
     * Replaced on each banner-style load, after the old view is finished; read by
     * AdViewAdListener.onAdLoaded to hand the view to the framework.
     */
    private VungleBannerView adViewAd;
    private RewardedAd rewardedAd;
    /**
     * App-open ads are loaded and played through the SDK's InterstitialAd type, with
     * AppOpenAdListener mapping its events to the app-open callbacks.
     */
    private InterstitialAd appOpenAd;

    @Nullable
    private Bundle createVungleExtra(@NonNull BaseAd vungleAd) {
        String creativeId = vungleAd.getCreativeId();
        return TextUtils.isEmpty(creativeId) ? null : MediationAdapterBase.createExtraBundle(creativeId);
    }

    // Maps Vungle SDK error codes onto adapter error categories
    private static LDAdapterError toAdapterError(@NonNull VungleError vungleError) {
        // The returned error keeps the raw Vungle code beside the framework category, so 10001
        // becomes NO_FILL with 10001 still carried as the third-party code.
        int code = vungleError.getCode();
        LDErrorImpl adapterError;
        switch (code) {
            case 3:
            case 6:
                adapterError = LDAdapterError.NOT_INITIALIZED;
                break;
            case 2:
            case 207:
            case 10003:
            case 10013:
            case 10019:
            case 10028:
            case 10034:
            case 10035:
                adapterError = LDAdapterError.INVALID_CONFIGURATION;
                break;
            case 113:
            case 130:
            case 3001:
            case 10010:
            case 10040:
            case 10041:
                adapterError = LDAdapterError.INTERNAL_ERROR;
                break;
            case 10011:
            case 10020:
            case 10024:
            case 10033:
            case 10038:
                adapterError = LDAdapterError.NO_CONNECTION;
                break;
            case 10015:
            case 10042:
                adapterError = LDAdapterError.INVALID_LOAD_STATE;
                break;
            case 10031:
            case 10032:
                adapterError = LDAdapterError.WEB_VIEW_ERROR;
                break;
            case 304:
                adapterError = LDAdapterError.AD_EXPIRED;
                break;
            case 10001:
                adapterError = LDAdapterError.NO_FILL;
                break;
            case 10014:
                adapterError = LDAdapterError.SERVER_ERROR;
                break;
            case 10047:
                adapterError = LDAdapterError.TIMEOUT;
                break;
            // Any code not listed, for example 9999, falls here and is reported as UNKNOWN with
            // its raw code kept.
            default:
                adapterError = LDAdapterError.UNKNOWN;
                break;
        }
        // Argument order is category code, category message, raw SDK code, SDK message, so callers
        // can read either level.
        return new LDAdapterError(adapterError.getErrorCode(), adapterError.getErrorMessage(), code, vungleError.getLocalizedMessage());
    }

    /**
     * Called before init and before every load, so the SDK always sees the flags of the most
     * recent request; a null flag leaves the SDK's current setting untouched.
     */
    private void updateUserPrivacySettings(final LDAdapterParameters parameters) {
        Boolean gdprConsent = parameters.isGdprConsent();
        if (gdprConsent != null) {
            VunglePrivacySettings.setGDPRStatus(gdprConsent, "");
        }
        Boolean isDoNotSell = parameters.isDoNotSell();
        if (isDoNotSell != null) {
            // The flag is negated, so a request with do-not-sell true passes false to the SDK, and
            // false passes true.
            VunglePrivacySettings.setCCPAStatus(!isDoNotSell);
        }
    }

    /**
     * Only BANNER, LEADER and MREC are supported; any other format throws, and because
     * loadAdViewAd calls this before touching adViewAd, the existing view is left in place and the
     * exception reaches the caller, not the listener.
     */
    private static VungleAdSize vungleAdSize(final LDAdFormat format) {
        if (format == LDAdFormat.BANNER) {
            return VungleAdSize.BANNER;
        } else if (format == LDAdFormat.LEADER) {
            return VungleAdSize.BANNER_LEADERBOARD;
        } else if (format == LDAdFormat.MREC) {
            return VungleAdSize.MREC;
        }

        throw new IllegalArgumentException("Unsupported ad view ad format: " + format.getLabel());
    }

    @Override
    public String getAdapterVersion() {
        return "7.4.1.0";
    }

    @Override
    public String getSdkVersion() {
        return "7.4.1";
    }

    @Override
    public void initialize(@NonNull final LDAdapterInitializeParameters parameters,
                           @NonNull final Context context,
                           @NonNull final LDAdAdapter.OnCompletionListener listener) {
        // Runs on every initialize call, even when init is skipped, and before VungleAds.init so
        // the SDK starts with the request's flags.
        updateUserPrivacySettings(parameters);
        // Only the caller that flips the flag from false to true starts the SDK; all others take
        // the else branch.
        if (initialized.compareAndSet(false, true)) {
            // A missing app_id key gives null, which is passed to the SDK as is.
            String vungleAppId = parameters.getServerParameters().getString("app_id", null);
            log("Initializing Vungle SDK with app id: " + vungleAppId + "...");
            initializationStatus = LDAdAdapter.InitializationStatus.INITIALIZING;
            // The callbacks below arrive later; this method returns as soon as init has started,
            // with the status left at INITIALIZING.
            VungleAds.init(context, vungleAppId, new InitializationListener() {
                @Override
                public void onSuccess() {
                    log("Vungle SDK initialized");
                    initializationStatus = LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                    listener.onCompletion(initializationStatus, null);
                }

                @Override
                public void onError(@NonNull VungleError error) {
                    // Cleared before reporting so that the listener, or any later caller, can call
                    // initialize again and actually retry.
                    initialized.set(false);
                    log("Vungle SDK failed to initialize with error: ", error);
                    initializationStatus = LDAdAdapter.InitializationStatus.INITIALIZED_FAILURE;
                    listener.onCompletion(initializationStatus, error.getErrorMessage());
                }
            });
        } else {
            log("Vungle SDK already initialized");
            // Reports the cached status at once; during an in-progress init that is INITIALIZING,
            // and this listener is not called again.
            listener.onCompletion(initializationStatus, null);
        }
    }

    @Override
    public void loadAdViewAd(@NonNull final LDAdapterRequestAdParameters parameters,
                             @NonNull final LDAdFormat format,
                             @Nullable final Activity activity,
                             @NonNull final LDAdViewAdapterListener listener) {
        String adFormatLabel = format.getLabel();
        String placementId = parameters.getThirdPartUnitId();
        final Context context = getContext(activity);
        log("Loading " + adFormatLabel + " vungle ad for placement: " + placementId + "...");

        // Checks the SDK's own state rather than the static flag, so a load during a pending init
        // is refused.
        if (!VungleAds.isInitialized()) {
            log("Vungle SDK not successfully initialized: failing " + adFormatLabel + " ad load...");
            listener.onAdViewAdLoadFailed(LDAdapterError.NOT_INITIALIZED);
            return;
        }

        updateUserPrivacySettings(parameters);
        VungleAdSize size = vungleAdSize(format);

        // Each load finishes the previous banner view before replacing it in the field. The
        // listener closes over the label and listener of this request only.
        if (adViewAd != null) {
            // The old view's listener is detached before finishAd, so late callbacks from the
            // replaced view cannot reach the previous request's listener.
            adViewAd.setAdListener(null);
            adViewAd.finishAd();
        }
        adViewAd = new VungleBannerView(context, placementId, size);
        adViewAd.setAdListener(new AdViewAdListener(adFormatLabel, listener));
        // Returns before any result; success or failure arrives through AdViewAdListener.
        adViewAd.load(null);
    }

    @Override
    public void loadAppOpenAd(@NonNull final LDAdapterRequestAdParameters parameters,
                              @Nullable final Activity activity,
                              @NonNull final LDAppOpenAdapterListener listener) {
        String placementId = parameters.getThirdPartUnitId();
        log("Loading vungle open ad for placement: " + placementId + "...");

        if (!VungleAds.isInitialized()) {
            log("Vungle SDK not successfully initialized: failing open ad load...");
            listener.onAppOpenAdLoadFailed(LDAdapterError.NOT_INITIALIZED);
            return;
        }

        updateUserPrivacySettings(parameters);

        final Context context = getContext(activity);
        // Overwrites any earlier app-open ad without detaching its listener; only the newest ad
        // can be shown by showAppOpenAd.
        appOpenAd = new InterstitialAd(context, placementId, new AdConfig());
        // Show-time events such as displayed, clicked and hidden also go to this load's listener,
        // not the one passed to showAppOpenAd.
        appOpenAd.setAdListener(new AppOpenAdListener(listener));
        appOpenAd.load(null);
    }


    @Override
    public void loadRewardedAd(@NonNull final LDAdapterRequestAdParameters parameters, @Nullable final Activity activity, @NonNull final LDRewardedAdapterListener listener) {
        String placementId = parameters.getThirdPartUnitId();
        log("Loading vungle rewarded ad for placement: " + placementId + "...");

        if (!VungleAds.isInitialized()) {
            log("Vungle SDK not successfully initialized: failing rewarded ad load...");
            listener.onRewardedAdLoadFailed(LDAdapterError.NOT_INITIALIZED);
            return;
        }

        updateUserPrivacySettings(parameters);

        final Context context = getContext(activity);
        // Each load replaces the stored rewarded ad, so showRewardedAd plays the most recent one.
        rewardedAd = new RewardedAd(context, placementId, new AdConfig());

        // A new RewardedListener per load gives each ad its own reward flag, starting false.
        rewardedAd.setAdListener(new RewardedListener(listener));
        rewardedAd.load(null);
    }

    @Override
    public void onDestroy() {
        // The banner view is finished as well as detached; the rewarded and app-open ads are only
        // detached and dropped.
        if (adViewAd != null) {
            adViewAd.setAdListener(null);
            adViewAd.finishAd();
            adViewAd = null;
        }

        if (rewardedAd != null) {
            rewardedAd.setAdListener(null);
            rewardedAd = null;
        }

        if (appOpenAd != null) {
            appOpenAd.setAdListener(null);
            appOpenAd = null;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void showAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDAppOpenAdapterListener listener) {
        // The null check covers calls before any load or after onDestroy; canPlayAd guards an ad
        // that has not finished loading or can no longer be played.
        if (appOpenAd != null && appOpenAd.canPlayAd()) {
            log("Showing vungle open ad for placement: " + parameters.getThirdPartUnitId() + "...");
            appOpenAd.play(getContext(activity));
        } else {
            log("vungle open ad is not ready: " + parameters.getThirdPartUnitId() + "...");
            // This failure goes synchronously to the listener passed to this call, while events
            // from a successful play go to the listener attached at load time.
            listener.onAppOpenAdDisplayFailed(new LDAdapterError(
                    -1, "Vungle Open Ad Display Failed",
                    0, "App open ad is not ready"));
        }
    }

    @Override
    public void showRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        // Same guard as showAppOpenAd: a missing or unplayable rewarded ad fails at once instead
        // of calling play.
        if (rewardedAd != null && rewardedAd.canPlayAd()) {
            log("Showing vungle rewarded ad for placement: " + parameters.getThirdPartUnitId() + "...");
            rewardedAd.play(getContext(activity));
        } else {
            log("vungle rewarded ad is not ready: " + parameters.getThirdPartUnitId() + "...");
            listener.onRewardedAdDisplayFailed(new LDAdapterError(
                    -1, "Vungle Rewarded Ad Display Failed",
                    0, "Rewarded ad is not ready"));
        }
    }

    /**
     * An inner, non-static class so onAdLoaded can read the adapter's current adViewAd; one
     * instance is made per banner load, bound to that request's label and listener.
     */
    public class AdViewAdListener implements BannerAdListener {
        private final String adFormatLabel;
        private final LDAdViewAdapterListener listener;

        public AdViewAdListener(String adFormatLabel, LDAdViewAdapterListener listener) {
            this.adFormatLabel = adFormatLabel;
            this.listener = listener;
        }

        @Override
        public void onAdClicked(BaseAd baseAd) {
            log(adFormatLabel + " ad clicked");
            listener.onAdViewAdClicked();
        }

        @Override
        public void onAdEnd(BaseAd baseAd) {
            // The end of a banner ad is reported to the framework as the ad being hidden.
            log(adFormatLabel + " ad hidden");
            listener.onAdViewAdHidden();
        }

        @Override
        public void onAdFailedToLoad(BaseAd baseAd, @NonNull VungleError vungleError) {
            LDAdapterError adapterError = toAdapterError(vungleError);
            log(adFormatLabel + " ad failed to load with error: " + adapterError);
            listener.onAdViewAdLoadFailed(adapterError);
        }

        @Override
        public void onAdFailedToPlay(BaseAd baseAd, @NonNull VungleError vungleError) {
            LDAdapterError adapterError = toAdapterError(vungleError);
            log(adFormatLabel + " ad display failed with error: " + adapterError);
            listener.onAdViewAdDisplayFailed(adapterError);
        }

        @Override
        public void onAdImpression(BaseAd baseAd) {
            log(adFormatLabel + " ad displayed");
            listener.onAdViewAdDisplayed();
        }

        @Override
        public void onAdLeftApplication(BaseAd baseAd) {
            // Logged only; no framework callback exists for leaving the app.
            log(adFormatLabel + " ad left application");
        }

        @Override
        public void onAdLoaded(@NonNull BaseAd baseAd) {
            log("Showing " + adFormatLabel + " ad for placement: " + baseAd.getPlacementId() + "...");
            if (adViewAd != null) {
                // Gravity is set before the view is handed on, so the ad is centered inside its
                // container.
                adViewAd.setGravity(Gravity.CENTER);
                log(adFormatLabel + " ad loaded");
                Bundle extraInfo = createVungleExtra(baseAd);
                // The view passed on is the adapter's current field, not baseAd. A newer load
                // detaches this listener before replacing it.
                listener.onAdViewAdLoaded(adViewAd, extraInfo);
            } else {
                // adViewAd is null only after onDestroy, so a load result arriving then is
                // reported as an invalid load state instead of passing a null view.
                LDAdapterError adapterError = LDAdapterError.INVALID_LOAD_STATE;
                log(adFormatLabel + " ad failed to load: " + adapterError);
                listener.onAdViewAdLoadFailed(adapterError);
            }
        }

        @Override
        public void onAdStart(BaseAd baseAd) {
            // Logged only; the framework learns of display through onAdImpression.
            log(adFormatLabel + " ad started");
        }
    }

    /**
     * Forwards rewarded events one to one, except that the reward is held until the ad ends.
     */
    public class RewardedListener implements RewardedAdListener {
        private final LDRewardedAdapterListener listener;
        /**
         * Set only by onAdRewarded and read in onAdEnd; since each load makes a new listener, it
         * never carries over between ads.
         */
        private boolean hasGrantedReward;

        public RewardedListener(LDRewardedAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdClicked(BaseAd baseAd) {
            log("vungle rewarded ad clicked");
            listener.onRewardedAdClicked();
        }

        @Override
        public void onAdEnd(BaseAd baseAd) {
            log("vungle rewarded ad video completed");
            // For the order onAdRewarded then onAdEnd, the framework gets onUserRewarded then
            // onRewardedAdHidden; if the ad ends without a reward callback, only hidden is sent.
            if (hasGrantedReward) {
                listener.onUserRewarded(LDReward.createDefault());
            }
            log("vungle rewarded ad hidden");
            listener.onRewardedAdHidden();
        }

        @Override
        public void onAdFailedToLoad(BaseAd baseAd, @NonNull VungleError vungleError) {
            LDAdapterError adapterError = toAdapterError(vungleError);
            log("vungle rewarded ad failed to load with error: " + adapterError);
            listener.onRewardedAdLoadFailed(adapterError);
        }

        @Override
        public void onAdFailedToPlay(BaseAd baseAd, @NonNull VungleError vungleError) {
            LDAdapterError adapterError = toAdapterError(vungleError);
            log("vungle rewarded ad failed to display with error: " + adapterError);
            listener.onRewardedAdDisplayFailed(adapterError);
        }

        @Override
        public void onAdImpression(BaseAd baseAd) {
            log("vungle rewarded ad displayed");
            listener.onRewardedAdDisplayed();
        }

        @Override
        public void onAdLeftApplication(BaseAd baseAd) {
            log("vungle rewarded ad left application");
        }

        @Override
        public void onAdLoaded(@NonNull BaseAd baseAd) {
            log("vungle rewarded ad loaded");
            Bundle extraInfo = createVungleExtra(baseAd);
            listener.onRewardedAdLoaded(extraInfo);
        }

        @Override
        public void onAdRewarded(BaseAd baseAd) {
            log("User was rewarded");
            // The reward is only recorded here and reported when the ad ends, so the framework
            // sees it just before the hide.
            hasGrantedReward = true;
        }

        @Override
        public void onAdStart(BaseAd baseAd) {
            log("vungle rewarded ad started");
        }
    }

    /**
     * Maps interstitial events one to one onto the app-open callbacks; start and leaving the app
     * are logged only.
     */
    public class AppOpenAdListener implements InterstitialAdListener {

        private final LDAppOpenAdapterListener listener;

        public AppOpenAdListener(LDAppOpenAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdClicked(BaseAd baseAd) {
            log("vungle Open ad clicked");
            listener.onAppOpenAdClicked();
        }

        @Override
        public void onAdEnd(BaseAd baseAd) {
            log("vungle Open ad hidden");
            // The end of the interstitial is reported as the app-open ad being hidden.
            listener.onAppOpenAdHidden();
        }

        @Override
        public void onAdFailedToLoad(BaseAd baseAd, @NonNull VungleError vungleError) {
            LDAdapterError adapterError = toAdapterError(vungleError);
            log("vungle Open ad failed to load with error: " + adapterError);
            listener.onAppOpenAdLoadFailed(adapterError);
        }

        @Override
        public void onAdFailedToPlay(BaseAd baseAd, @NonNull VungleError vungleError) {
            LDAdapterError adapterError = toAdapterError(vungleError);
            log("vungle Open ad failed to display with error: " + adapterError);
            listener.onAppOpenAdDisplayFailed(adapterError);
        }

        @Override
        public void onAdImpression(BaseAd baseAd) {
            log("vungle Open ad displayed");
            listener.onAppOpenAdDisplayed();
        }

        @Override
        public void onAdLeftApplication(BaseAd baseAd) {
            log("vungle Open ad left application");
        }

        @Override
        public void onAdLoaded(@NonNull BaseAd baseAd) {
            log("vungle Open ad loaded");
            Bundle extraInfo = createVungleExtra(baseAd);
            // The bundle may be null when the ad has no creative id.
            listener.onAppOpenAdLoaded(extraInfo);
        }

        @Override
        public void onAdStart(BaseAd baseAd) {
            log("vungle Open ad started");
        }
    }
}
