/*
 * Connects the LD mediation layer to the Bigo Ads SDK for banner and MREC, app open (splash) and
 * rewarded ads. initialize starts the SDK once per process. Each load method checks
 * BigoAdSdk.isInitialized, pushes the request's consent flags, then builds a Bigo loader and
 * request whose callbacks go to a per-format inner listener. That listener stores the loaded ad in
 * this adapter's field, where the matching show method and onDestroy find it, so a show depends on
 * an earlier successful load on the same instance. Bigo load and interaction events become LD
 * listener calls, with Bigo error codes translated by toAdapterError.
 */
package com.ld.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdapterError;
import com.ld.mediation.LDReward;
import com.ld.mediation.adapter.LDAdAdapter;
import com.ld.mediation.adapter.MediationAdapterBase;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.ConsentOptions;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;
import sg.bigo.ads.controller.loader.AbstractAdLoader;

public class BigoAdsMediationAdapter extends MediationAdapterBase {

    /**
     * Static, so the guard is shared by every adapter instance in the process. compareAndSet in
     * initialize lets only the first caller start the SDK.
     */
    private static final AtomicBoolean                          initialized = new AtomicBoolean();
    /**
     * JSON string attached to every loader through withExt. It is built once in the static block
     * below.
     */
    private static final String                                 MEDIATION_INFO;
    /**
     * Last known initialization status, shared across instances and handed to later initialize
     * callers. It stays null until the first initialize call sets INITIALIZING.
     */
    private static       LDAdAdapter.InitializationStatus status;

    /**
     * Each ad field is filled by its inner listener's onAdLoaded and read by the show methods and
     * onDestroy. A new load replaces the listener field, so only the most recent request's ad and
     * listener are held per format.
     */
    private SplashAd          appOpenAd;
    private AppOpenAdListener appOpenAdListener;
    private RewardVideoAd          rewardedAd;
    private RewardedAdListener     rewardedAdListener;
    private BannerAd               adViewAd;
    private AdViewListener         adViewListener;

    static {
        // putOpt leaves out null values. A failure here is only logged, and MEDIATION_INFO is
        // assigned either way, so class loading does not depend on building the JSON.
        JSONObject mediationInfo = new JSONObject();
        try {
            mediationInfo.putOpt("mediationName", "LD");
            mediationInfo.putOpt("mediationVersion", "1.0.1");
            mediationInfo.putOpt("adapterVersion", "5.0.2.0");
        } catch (Throwable th) {
            Log.e("BigoAdsMediationAdapter", "Error creating mediation info JSON", th);
        }
        MEDIATION_INFO = mediationInfo.toString();
    }

    @Nullable
    private AdSize toAdSize(LDAdFormat adFormat) {
        if (adFormat == LDAdFormat.BANNER) {
            return AdSize.BANNER;
        } else if (adFormat == LDAdFormat.MREC) {
            return AdSize.MEDIUM_RECTANGLE;
        } else {
            return null;
        }
    }

    /**
     * Maps a Bigo error code to an LD error category and keeps the raw code and message. For
     * example, a Bigo error with code 1004 becomes NO_FILL carrying 1004 and Bigo's message. Codes
     * 1006 and 2002 to 2004 all become AD_DISPLAY_FAILED, and any code not listed becomes UNKNOWN.
     */
    private static LDAdapterError toAdapterError(AdError bigoError) {
        int bigoAdapterErrorCode = bigoError.getCode();

        LDAdapterError error;
        switch (bigoAdapterErrorCode) {
            case 1000:
                error = LDAdapterError.NOT_INITIALIZED;
                break;
            case 1001:
                error = LDAdapterError.BAD_REQUEST;
                break;
            case 1003:
                error = LDAdapterError.NO_CONNECTION;
                break;
            case 1004:
                error = LDAdapterError.NO_FILL;
                break;
            case 1005:
                error = LDAdapterError.INTERNAL_ERROR;
                break;
            case 1006:
            case 2002:
            case 2003:
            case 2004:
                error = LDAdapterError.AD_DISPLAY_FAILED;
                break;
            case 1007:
                error = LDAdapterError.INVALID_CONFIGURATION;
                break;
            case 1011:
                error = LDAdapterError.TIMEOUT;
                break;
            case 2000:
                error = LDAdapterError.AD_EXPIRED;
                break;
            case 2005:
                error = LDAdapterError.MISSING_ACTIVITY;
                break;
            // Other unknown errors
            default:
                error = LDAdapterError.UNKNOWN;
                break;
        }

        // The result keeps the category's identity together with Bigo's own code and text, so logs
        // show both.
        return new LDAdapterError(error, bigoAdapterErrorCode, bigoError.getMessage());
    }

    /**
     * Forwards only the privacy flags the request sets; a null flag leaves the SDK's earlier value
     * in place. Age restriction and do-not-sell are inverted because Bigo takes each option as a
     * consent value. For example, isAgeRestrictedUser true sends COPPA false, and isDoNotSell
     * false sends CCPA true, while GDPR consent passes through unchanged.
     */
    private void updateUserConsent(LDAdapterRequestAdParameters parameters) {
        Context context = getApplicationContext();
        Boolean isAgeRestrictedUser = parameters.isAgeRestrictedUser();
        if (isAgeRestrictedUser != null) {
            BigoAdSdk.setUserConsent(context, ConsentOptions.COPPA, !isAgeRestrictedUser);
        }

        Boolean hasUserConsent = parameters.isGdprConsent();
        if (hasUserConsent != null) {
            BigoAdSdk.setUserConsent(context, ConsentOptions.GDPR, hasUserConsent);
        }

        Boolean isDoNotSell = parameters.isDoNotSell();
        if (isDoNotSell != null) {
            BigoAdSdk.setUserConsent(context, ConsentOptions.CCPA, !isDoNotSell);
        }
    }

    @Override
    public String getAdapterVersion() {
        // Same string as the adapterVersion sent to Bigo in MEDIATION_INFO.
        return "5.0.2.0";
    }

    @Override
    public String getSdkVersion() {
        return BigoAdSdk.getSDKVersionName();
    }

    @Override
    public void initialize(@NonNull LDAdapterInitializeParameters parameters, @NonNull Context context, @NonNull final LDAdAdapter.OnCompletionListener completionListener) {
        // Only the first call across all instances starts the SDK. Later calls, even while the
        // first is still pending, answer at once with the shared status, which may still be
        // INITIALIZING. The flag is never cleared, so a failed start is reported to later callers
        // rather than started again.
        if (initialized.compareAndSet(false, true)) {
            status = LDAdAdapter.InitializationStatus.INITIALIZING;
            // App id and test mode come from the mediation parameters. The SDK is started with the
            // adapter's application context.
            AdConfig config = new AdConfig.Builder()
                    .setAppId(parameters.getAppId())
                    .setDebug(parameters.isTestMode())
                    .build();
            BigoAdSdk.initialize(getApplicationContext(), config, new BigoAdSdk.InitListener() {
                @Override
                public void onInitialized() {
                    // Success is decided by asking the SDK after the callback fires, not by the
                    // callback alone.
                    if (BigoAdSdk.isInitialized()) {
                        status = LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                    } else {
                        status = LDAdAdapter.InitializationStatus.INITIALIZED_FAILURE;
                    }
                    // No error object is passed on either outcome; callers see only the status.
                    completionListener.onCompletion(status, null);
                }
            });
        } else {
            completionListener.onCompletion(status, null);
        }
    }

    @Override
    public void loadAdViewAd(@NonNull LDAdapterRequestAdParameters parameters, @NonNull LDAdFormat adFormat, @Nullable Activity activity, @NonNull LDAdViewAdapterListener listener) {
        String placementId = parameters.getThirdPartUnitId();
        log("Loading " + adFormat.getLabel() + " ad for slot id: " + placementId);

        // Checked against the SDK itself rather than the static status, so a load that arrives
        // before initialization completes fails right away with NOT_INITIALIZED.
        if (!BigoAdSdk.isInitialized()) {
            log("Bigo Ads SDK not successfully initialized: failing " + adFormat.getLabel() + " ad load for slot id: " + placementId);

            listener.onAdViewAdLoadFailed(LDAdapterError.NOT_INITIALIZED);
            return;
        }
        // Consent is applied before the loader is built so that it is in effect for this request.
        updateUserConsent(parameters);

        AdSize adSize = toAdSize(adFormat);
        if (adSize == null) {
            LDAdapterError error = new LDAdapterError(LDAdapterError.INVALID_CONFIGURATION.getCode(), "Unsupported ad format: " + adFormat.getLabel());
            log(adFormat.getLabel() + " ad failed to load with error: " + error);
            listener.onAdViewAdLoadFailed(error);
            return;
        }
        // Kept in a field because AdViewListener.onAdLoaded later registers the object in this
        // field as the banner's interaction listener.
        adViewListener = new AdViewListener(placementId, adFormat, listener);
        // The result arrives asynchronously on adViewListener, which stores the banner and hands
        // its view to the LD listener.
        AbstractAdLoader adLoader = new BannerAdLoader.Builder()
                .withAdLoadListener(adViewListener)
                .withExt(MEDIATION_INFO)
                .build();
        BannerAdRequest request = new BannerAdRequest.Builder()
                .withSlotId(placementId)
                .withAdSizes(adSize)
                .build();
        adLoader.loadAd(request);
    }

    @Override
    public void loadAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDAppOpenAdapterListener listener) {
        String placementId = parameters.getThirdPartUnitId();
        log("Loading bigo open ad for slot id: " + placementId + "...");

        if (!BigoAdSdk.isInitialized()) {
            log("Bigo Ads SDK not successfully initialized: failing app open ad load for slot id: " + placementId);

            listener.onAppOpenAdLoadFailed(LDAdapterError.NOT_INITIALIZED);
            return;
        }
        updateUserConsent(parameters);
        // The same object takes the load result and, once showAppOpenAd registers it, the splash
        // interaction events.
        appOpenAdListener = new AppOpenAdListener(placementId, listener);
        AbstractAdLoader adLoader = new SplashAdLoader.Builder()
                .withAdLoadListener(appOpenAdListener)
                .withExt(MEDIATION_INFO)
                .build();
        // The host app's logo resource id and name, from its application info, go into the splash
        // request.
        ApplicationInfo applicationInfo = getApplicationContext().getApplicationInfo();
        SplashAdRequest request = new SplashAdRequest.Builder()
                .withSlotId(placementId)
                .withAppLogo(applicationInfo.logo)
                .withAppName(applicationInfo.name)
                .build();
        adLoader.loadAd(request);
    }

    @Override
    public void loadRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        String placementId = parameters.getThirdPartUnitId();
        log("Loading bigo rewarded ad for slot id: " + placementId + "...");

        if (!BigoAdSdk.isInitialized()) {
            log("Bigo Ads SDK not successfully initialized: failing rewarded ad load for slot id: " + placementId);

            listener.onRewardedAdLoadFailed(LDAdapterError.NOT_INITIALIZED);
            return;
        }
        updateUserConsent(parameters);

        // Takes the load result now, and the playback events later once showRewardedAd registers
        // it.
        rewardedAdListener = new RewardedAdListener(placementId, listener);
        AbstractAdLoader adLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(rewardedAdListener)
                .withExt(MEDIATION_INFO)
                .build();
        RewardVideoAdRequest request = new RewardVideoAdRequest.Builder()
                .withSlotId(placementId)
                .build();
        adLoader.loadAd(request);
    }

    // Lifecycle

    @Override
    public void onDestroy() {
        // Each ad is destroyed and its listener dropped only if one was loaded. The references are
        // then cleared so the released ads are no longer held.
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
            appOpenAdListener = null;
        }

        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
            rewardedAdListener = null;
        }

        if (adViewAd != null) {
            adViewAd.destroy();
            adViewAd = null;
            adViewListener = null;
        }
    }

    @Override
    public void pause() {
        // NO-OP
    }

    @Override
    public void resume() {
        // NO-OP
    }

    // AppOpen

    @Override
    public void showAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDAppOpenAdapterListener listener) {
        String placementId = parameters.getThirdPartUnitId();
        log("Showing bigo open ad for slot id: " + placementId + "...");

        // Uses the ad that AppOpenAdListener.onAdLoaded stored, so this depends on a successful
        // load. An expired ad is reported as a display failure instead of being shown.
        if (appOpenAd.isExpired()) {
            log("Unable to show bigo open ad for slot id: " + placementId + " - ad expired");

            listener.onAppOpenAdDisplayFailed(LDAdapterError.AD_EXPIRED);
            return;
        }

        // The interaction listener is attached only at show time. Display, click and hidden events
        // therefore go to the listener captured at load, not to the one passed to this method.
        appOpenAd.setAdInteractionListener(appOpenAdListener);
        appOpenAd.show();
    }

    //Rewarded

    @Override
    public void showRewardedAd(@NonNull LDAdapterRequestAdParameters parameters,
                               @Nullable Activity activity,
                               @NonNull LDRewardedAdapterListener listener) {
        String placementId = parameters.getThirdPartUnitId();
        log("Showing bigo rewarded ad for slot id: " + placementId + "...");

        // Reads the ad stored by RewardedAdListener.onAdLoaded. An expired ad becomes an
        // AD_EXPIRED display failure and is not shown.
        if (rewardedAd.isExpired()) {
            log("Unable to show bigo rewarded ad for slot id: " + placementId + " - ad expired");

            listener.onRewardedAdDisplayFailed(LDAdapterError.AD_EXPIRED);
            return;
        }

        // Playback events, including the reward, go to the listener created at load time.
        rewardedAd.setAdInteractionListener(rewardedAdListener);
        rewardedAd.show();
    }

    // AppOpen

    public class AppOpenAdListener implements AdLoadListener<SplashAd>, SplashAdInteractionListener {
        private final String slotId;
        private final LDAppOpenAdapterListener listener;

        private AppOpenAdListener(String slotId, LDAppOpenAdapterListener listener) {
            this.slotId = slotId;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(@NonNull SplashAd splashAd) {
            log("bigo open ad loaded for slot id: " + slotId);

            // Stored on the outer adapter so that showAppOpenAd can reach it.
            appOpenAd = splashAd;
            listener.onAppOpenAdLoaded();
        }

        @Override
        public void onError(@NonNull AdError adError) {
            // Load failure: the Bigo error is mapped first so the log and the LD listener get the
            // same error.
            LDAdapterError error = toAdapterError(adError);
            log("bigo open ad (" + slotId + ") failed to load with error: " + error);

            listener.onAppOpenAdLoadFailed(error);
        }

        // AdInteractionListener


        @Override
        public void onAdError(@NonNull AdError adError) {
            // Raised during display rather than loading, so it is reported as a display failure,
            // unlike onError above.
            LDAdapterError error = toAdapterError(adError);
            log("bigo open ad (" + slotId + ") failed to show with error: " + error);

            listener.onAppOpenAdDisplayFailed(error);
        }


        @Override
        public void onAdImpression() {
            // The impression is what reports the ad as displayed; onAdOpened does not.
            log("bigo open ad impression recorded for slot id: " + slotId);

            listener.onAppOpenAdDisplayed();
        }

        @Override
        public void onAdClicked() {
            log("bigo open ad click recorded for slot id: " + slotId);

            listener.onAppOpenAdClicked();
        }


        /**
         * Left empty; onAdImpression reports the displayed state instead.
         */
        @Override
        public void onAdOpened() {
            //NO-OP
        }


        @Override
        public void onAdClosed() {
            //NO-OP
        }

        /**
         * For splash, a skip or the end of its countdown is what ends the ad, so each is reported
         * as hidden. onAdClosed does not signal hidden, to avoid reporting it twice.
         */
        @Override
        public void onAdSkipped() {
            log("bigo open ad skipped for slot id: " + slotId);

            listener.onAppOpenAdHidden();
        }

        @Override
        public void onAdFinished() {
            log("bigo open ad finished for slot id: " + slotId);

            listener.onAppOpenAdHidden();
        }
    }

    // Rewarded

    public class RewardedAdListener implements AdLoadListener<RewardVideoAd>, RewardAdInteractionListener {
        private final String slotId;
        private final LDRewardedAdapterListener listener;

        /**
         * Set by onAdRewarded and read in onAdClosed. Each load creates a new listener, so the
         * flag covers one ad only.
         */
        private boolean hasGrantedReward;

        private RewardedAdListener(String slotId, LDRewardedAdapterListener listener) {
            this.slotId = slotId;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(@NonNull RewardVideoAd rewardedVideoAd) {
            log("bigo rewarded ad loaded for slot id: " + slotId);

            // Stored on the outer adapter for showRewardedAd and onDestroy.
            rewardedAd = rewardedVideoAd;
            listener.onRewardedAdLoaded();
        }

        @Override
        public void onError(@NonNull AdError adError) {
            LDAdapterError error = toAdapterError(adError);
            log("bigo rewarded ad (" + slotId + ") failed to load with error: " + error);

            listener.onRewardedAdLoadFailed(error);
        }

        // AdInteractionListener


        @Override
        public void onAdError(@NonNull AdError adError) {
            LDAdapterError error = toAdapterError(adError);
            log("bigo rewarded ad (" + slotId + ") failed to show with error: " + error);

            listener.onRewardedAdDisplayFailed(error);
        }


        @Override
        public void onAdImpression() {
            log("bigo rewarded ad impression recorded for slot id: " + slotId);

            listener.onRewardedAdDisplayed();
        }

        @Override
        public void onAdClicked() {
            log("bigo rewarded ad click recorded for slot id: " + slotId);

            listener.onRewardedAdClicked();
        }


        @Override
        public void onAdOpened() {
            // Only logged; displayed is reported from onAdImpression.
            log("bigo rewarded ad opened for slot id: " + slotId);
        }


        @Override
        public void onAdClosed() {
            // The reward is reported at close, before hidden, and only if onAdRewarded fired
            // earlier. A user who closes before earning it triggers only hidden. The reward comes
            // from LDReward.createDefault, since Bigo's callback here carries no amount.
            if (hasGrantedReward) {
                LDReward reward = LDReward.createDefault();
                log("bigo rewarded user with reward: " + reward);

                listener.onUserRewarded(reward);
            }

            log("bigo rewarded ad hidden for slot id: " + slotId);
            listener.onRewardedAdHidden();
        }

        @Override
        public void onAdRewarded() {
            log("User earned bigo reward for slot id: " + slotId);
            // Reporting is deferred to onAdClosed, so the LD listener gets the reward and the
            // hidden event in a fixed order.
            hasGrantedReward = true;
        }
    }

    /**
     * Handles one banner or MREC request as both load listener and interaction listener. adFormat
     * is kept only to label log lines.
     */
    public class AdViewListener implements AdLoadListener<BannerAd>, AdInteractionListener {
        private final String slotId;
        private final LDAdFormat adFormat;
        private final LDAdViewAdapterListener listener;

        private AdViewListener(String slotId, LDAdFormat adFormat, LDAdViewAdapterListener listener) {
            this.slotId = slotId;
            this.adFormat = adFormat;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(@NonNull BannerAd bannerAd) {
            log(adFormat.getLabel() + " ad loaded for slot id: " + slotId);

            // Stored on the outer adapter so that onDestroy can destroy it.
            adViewAd = bannerAd;
            // Registers the outer adViewListener field, which loadAdViewAd set to this same
            // instance before starting the load.
            bannerAd.setAdInteractionListener(adViewListener);
            // The SDK's ad view is handed to the LD layer, which places it; the adapter never
            // attaches it itself.
            listener.onAdViewAdLoaded(bannerAd.adView());
        }

        @Override
        public void onError(@NonNull AdError adError) {
            LDAdapterError error = toAdapterError(adError);
            log(adFormat.getLabel() + " ad (" + slotId + ") failed to load with error :" + error);

            listener.onAdViewAdLoadFailed(error);
        }

        // AdInteractionListener

        @Override
        public void onAdOpened() {
            // Stub
        }

        @Override
        public void onAdError(@NonNull AdError adError) {
            // Raised after loading, so it is reported as a display failure rather than a load
            // failure.
            LDAdapterError error = toAdapterError(adError);
            log(adFormat.getLabel() + " ad (" + slotId + ") failed to show with error: " + error);

            listener.onAdViewAdDisplayFailed(error);
        }


        @Override
        public void onAdImpression() {
            log(adFormat.getLabel() + " ad impression recorded for slot id: " + slotId);

            // The impression is the only event that marks a banner as displayed.
            listener.onAdViewAdDisplayed();
        }

        @Override
        public void onAdClicked() {
            log(adFormat.getLabel() + " ad clicked recorded for slot id: " + slotId);

            listener.onAdViewAdClicked();
        }


        /**
         * Banners report no hidden event, so closing is ignored.
         */
        @Override
        public void onAdClosed() {
            //NO-OP
        }

    }
}
