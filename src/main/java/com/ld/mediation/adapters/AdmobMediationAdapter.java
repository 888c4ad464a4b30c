/*
 * Connects the mediation layer's adapter contract to the Mobile Ads SDK for banner-style views,
 * app-open ads and rewarded ads. A one-time, process-wide initialize stores a static status that
 * later calls report back. Each load first writes the child-directed tag into the SDK's global
 * request configuration, then builds a request and translates the SDK's load callbacks and error
 * codes into the layer's listener calls. Loaded ads are kept in instance fields so the show
 * methods, pause, resume and onDestroy can act on them, and a show without a prior successful load
 * reports a not-ready display failure. Paid events on each loaded ad become revenue records
 * through the inner listener class.
 */
package com.ld.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdSize;
import com.ld.mediation.LDAdapterError;
import com.ld.mediation.LDErrorImpl;
import com.ld.mediation.LDNetwork;
import com.ld.mediation.LDReward;
import com.ld.mediation.adapter.LDAdAdapter;
import com.ld.mediation.adapter.MediationAdapterBase;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDAdapterListener;
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters;
import com.ld.mediation.adapter.parameters.LDAdapterParameters;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobMediationAdapter extends MediationAdapterBase {

    /**
     * Static, so it is shared by every adapter instance: it starts as NOT_INITIALIZED and only the
     * SDK's completion callback changes it, which means a caller answered before that callback
     * fires can still receive NOT_INITIALIZED.
     */
    static LDAdAdapter.InitializationStatus status = LDAdAdapter.InitializationStatus.NOT_INITIALIZED;

    /**
     * Each field holds only the latest ad of its format; a second load on the same instance
     * overwrites the reference, so show, pause, resume and onDestroy act on the newest one only.
     */
    private AdView adView;
    private AppOpenAd appOpenAd;
    private RewardedAd rewardedAd;

    /**
     * Static guard for the one-time SDK start; compareAndSet lets exactly one caller win even when
     * several instances initialize concurrently.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    @Override
    public String getAdapterVersion() {
        return "23.4.0.0";
    }

    @Override
    public String getSdkVersion() {
        return String.valueOf(MobileAds.getVersion());
    }

    @Override
    public void initialize(@NonNull final LDAdapterInitializeParameters parameters, @NonNull final Context context, @NonNull final LDAdAdapter.OnCompletionListener onCompletionListener) {
        // The first caller flips the flag and starts the SDK; every later caller takes the else
        // branch and is answered at once with whatever status is stored at that moment.
        if (initialized.compareAndSet(false, true)) {
            // Keeps the SDK from initializing the mediation adapters it may carry, so only the SDK
            // itself is started here.
            MobileAds.disableMediationAdapterInitialization(context);
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                    // Looks up the SDK's own entry in the status map; if that entry is missing,
                    // state stays null.
                    AdapterStatus adapterStatus = initializationStatus.getAdapterStatusMap().get("com.google.android.gms.ads.MobileAds");
                    AdapterStatus.State state = adapterStatus != null ? adapterStatus.getInitializationState() : null;
                    // Only READY counts as success; a null or non-ready state is reported as
                    // INITIALIZED_UNKNOWN rather than as a failure.
                    status = (AdapterStatus.State.READY == state ? LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS : LDAdAdapter.InitializationStatus.INITIALIZED_UNKNOWN);
                    onCompletionListener.onCompletion(status, null);
                }
            });
        } else {
            onCompletionListener.onCompletion(status, null);
        }
    }

    @Override
    public void loadAdViewAd(LDAdapterRequestAdParameters parameters, LDAdFormat format, Activity activity, final LDAdViewAdapterListener listener) {
        // Runs before the request is built because the configuration is global to the SDK and
        // applies to requests made after it is set.
        setRequestConfiguration(parameters);
        // Each call creates a fresh view and overwrites the field without destroying the previous
        // view.
        adView = new AdView(getContext(activity));
        LDAdSize adSize = parameters.getAdSize();
        // The size is chosen by height alone: 90 gives a leaderboard, 250 a medium rectangle, and
        // any other height, for example 50, the standard banner; width is never read.
        boolean high = adSize.getHeight() == 90;
        boolean mRec = adSize.getHeight() == 250;
        if (high) {
            adView.setAdSize(AdSize.LEADERBOARD);
        } else if (mRec) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        final String placementId = parameters.getThirdPartUnitId();
        adView.setAdUnitId(placementId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Maps the SDK code to one of the layer's categories through toAdapterError,
                // keeping the raw code inside the result.
                LDAdapterError LDAdapterError = toAdapterError(adError);
                log("admob " + format.getLabel() + " ad (" + placementId + ") failed to load with error code: " + LDAdapterError);
                listener.onAdViewAdLoadFailed(LDAdapterError);
            }

            @Override
            public void onAdLoaded() {
                // Replaces the listener installed before loading, now that response info for the
                // filled ad exists, so revenue records can carry the ad source name.
                adView.setOnPaidEventListener(new AdRevenueListenerImpl(format, adView.getAdUnitId(), adView.getResponseInfo(), listener));
                // The view itself is handed to the listener so the caller can place it.
                listener.onAdViewAdLoaded(adView);
            }

            @Override
            public void onAdImpression() {
                // Impression, not opening, is what counts as displayed; onAdOpened and the
                // swipe-gesture click forward nothing.
                listener.onAdViewAdDisplayed();
            }

            @Override
            public void onAdClicked() {
                listener.onAdViewAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdViewAdHidden();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdSwipeGestureClicked() {
            }
        });
        // The unit id and response info are read at this point, before loadAd runs; the revenue
        // listener is replaced in onAdLoaded, once the response info is available.
        adView.setOnPaidEventListener(new AdRevenueListenerImpl(format, adView.getAdUnitId(), adView.getResponseInfo(), listener));
        AdRequest request = createRequest(parameters);
        adView.loadAd(request);
    }

    @Override
    public void loadAppOpenAd(@NonNull final LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull final LDAppOpenAdapterListener listener) {
        setRequestConfiguration(parameters);

        final String unitId = parameters.getThirdPartUnitId();
        AppOpenAd.load(getContext(activity), unitId, createRequest(parameters), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                // Stored so showAppOpenAd can find it; the paid and full-screen callbacks are
                // attached before the listener hears of the load, so a show started from
                // onAppOpenAdLoaded already has them in place.
                appOpenAd = ad;
                appOpenAd.setOnPaidEventListener(new AdRevenueListenerImpl(LDAdFormat.APP_OPEN, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), listener));
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listener.onAppOpenAdHidden();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Show failures use -1 as the layer's code and keep the SDK's code and
                        // message beside it; they bypass the toAdapterError mapping used for load
                        // failures.
                        LDAdapterError adapterError = new LDAdapterError(-1, "admob AppOpenAd callback onAdFailedToShowFullScreenContent", adError.getCode(), adError.getMessage());
                        listener.onAppOpenAdDisplayFailed(adapterError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdImpression() {
                        // Displayed is signalled on impression; onAdShowedFullScreenContent
                        // forwards nothing.
                        listener.onAppOpenAdDisplayed();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAppOpenAdClicked();
                    }
                });
                listener.onAppOpenAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                LDAdapterError LDAdapterError = toAdapterError(adError);
                log("admob open ad (" + unitId + ") failed to load with error: " + LDAdapterError);
                listener.onAppOpenAdLoadFailed(LDAdapterError);
            }
        });
    }

    @Override
    public void loadRewardedAd(@NonNull final LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull final LDRewardedAdapterListener listener) {
        setRequestConfiguration(parameters);
        final String unitId = parameters.getThirdPartUnitId();
        RewardedAd.load(getContext(activity), unitId, createRequest(parameters), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                LDAdapterError LDAdapterError = toAdapterError(adError);
                log("admob Rewarded ad (" + unitId + ") failed to load with error: " + LDAdapterError);
                listener.onRewardedAdLoadFailed(LDAdapterError);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                // Same order as the app-open path: keep the ad for showRewardedAd, attach the
                // revenue and full-screen callbacks, then signal loaded.
                rewardedAd = ad;
                rewardedAd.setOnPaidEventListener(new AdRevenueListenerImpl(LDAdFormat.REWARDED, rewardedAd.getAdUnitId(), rewardedAd.getResponseInfo(), listener));
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listener.onRewardedAdHidden();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Same shape as other show failures: -1 for the layer and the SDK's code
                        // and message kept alongside.
                        LDAdapterError adapterError = new LDAdapterError(-1, "admob RewardedAd callback onAdFailedToShowFullScreenContent", adError.getCode(), adError.getMessage());
                        listener.onRewardedAdDisplayFailed(adapterError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }

                    @Override
                    public void onAdImpression() {
                        listener.onRewardedAdDisplayed();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onRewardedAdClicked();
                    }
                });
                listener.onRewardedAdLoaded();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each ad's callbacks are detached before its reference is dropped; only the banner view
        // also gets a destroy call.
        if (adView != null) {
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView = null;
        }
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(null);
            appOpenAd.setOnPaidEventListener(null);
            appOpenAd = null;
        }
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public void pause() {
        // Only the banner view is paused or resumed; the full-screen ads held here are untouched.
        if (adView != null) adView.pause();
    }

    @Override
    public void resume() {
        if (adView != null) adView.resume();
    }

    @Override
    public void showAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDAppOpenAdapterListener listener) {
        // Both a loaded ad and a non-null activity are required; otherwise no SDK call is made and
        // the failure carries -1, inner code 0 and a not-ready message.
        if (appOpenAd != null && activity != null) {
            appOpenAd.show(activity);
        } else {
            LDAdapterError error = new LDAdapterError(-1, "admob AppOpenAd display failed", 0, "App open ad not ready");
            listener.onAppOpenAdDisplayFailed(error);
        }
    }

    @Override
    public void showRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull final LDRewardedAdapterListener listener) {
        if (rewardedAd != null && activity != null) {
            // The reward callback is separate from the full-screen callback set at load time; it
            // turns the SDK's amount and type into an LDReward for the listener.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    listener.onUserRewarded(LDReward.create(rewardItem.getAmount(), rewardItem.getType()));
                }
            });
        } else {
            LDAdapterError error = new LDAdapterError(-1, "admob RewardedAd display failed", 0, "Rewarded ad not ready");
            listener.onRewardedAdDisplayFailed(error);
        }
    }

    private AdRequest createRequest(LDAdapterRequestAdParameters parameters) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        return requestBuilder.build();
    }

    private void setRequestConfiguration(LDAdapterParameters parameters) {
        // Starts from the current global configuration so settings already in it are kept and only
        // the child-directed tag can change.
        RequestConfiguration.Builder mBuilder = MobileAds.getRequestConfiguration().toBuilder();
        Boolean isAgeRestrictedUser = parameters.isAgeRestrictedUser();
        // Null is treated as unknown and leaves the existing tag as it was; true sets
        // TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE and false sets the FALSE tag.
        if (isAgeRestrictedUser != null) {
            mBuilder.setTagForChildDirectedTreatment(isAgeRestrictedUser ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE);
        }
        // Written back globally, so it affects every later request from any instance of this
        // adapter, not just the one being loaded.
        MobileAds.setRequestConfiguration(mBuilder.build());
    }

    private static LDAdapterError toAdapterError(final AdError adError) {
        final int errorCode = adError.getCode();
        LDErrorImpl LDErrorImpl;
        // Several SDK codes collapse into one category, e.g. both NO_FILL and MEDIATION_NO_FILL
        // become NO_FILL, and INVALID_AD_STRING and APP_ID_MISSING both become
        // INVALID_CONFIGURATION; any code not listed falls to UNKNOWN.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                LDErrorImpl = LDAdapterError.NO_CONNECTION;
                break;
            case AdRequest.ERROR_CODE_INVALID_AD_STRING:
            case AdRequest.ERROR_CODE_APP_ID_MISSING:
                LDErrorImpl = LDAdapterError.INVALID_CONFIGURATION;
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
            case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                LDErrorImpl = LDAdapterError.NO_FILL;
                break;
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                LDErrorImpl = LDAdapterError.INTERNAL_ERROR;
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
            case AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH:
                LDErrorImpl = LDAdapterError.BAD_REQUEST;
                break;
            default:
                LDErrorImpl = LDAdapterError.UNKNOWN;
        }
        // The result pairs the layer's code and message with the SDK's original code and message,
        // so the raw cause survives the mapping.
        return new LDAdapterError(LDErrorImpl.getErrorCode(), LDErrorImpl.getErrorMessage(), errorCode, adError.getMessage());
    }

    /**
     * Fixes format, unit id and response info at construction, so a new instance is needed
     * whenever the response info changes, as the banner path does after its load completes.
     */
    public class AdRevenueListenerImpl implements OnPaidEventListener {

        private final LDAdFormat format;
        private final String adUnitId;
        private final ResponseInfo responseInfo;
        private final LDAdapterListener listener;

        public AdRevenueListenerImpl(LDAdFormat format, String adUnitId, ResponseInfo responseInfo, LDAdapterListener listener) {
            this.format = format;
            this.adUnitId = adUnitId;
            this.responseInfo = responseInfo;
            this.listener = listener;
        }

        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            // The response info may be null
            String sourceName = responseInfo != null && responseInfo.getLoadedAdapterResponseInfo() != null ? responseInfo.getLoadedAdapterResponseInfo().getAdSourceName() : "";
            // The source name is empty whenever no loaded-adapter info was captured, for example
            // on a listener created before the banner finished loading.
            long valueMicros = adValue.getValueMicros();
            String currencyCode = adValue.getCurrencyCode();
            // The micros value is passed as text without conversion: 1500 micros is sent as
            // "1500", which is 0.0015 in the given currency.
            com.ld.mediation.AdValue revenue = new com.ld.mediation.AdValue(LDNetwork.ADMOB.getType(), adUnitId, format.getLabel(), sourceName, "", String.valueOf(valueMicros), currencyCode);
            // The listener receives both the record and its string form.
            listener.onAdRevenuePaid(revenue, revenue.toString());
        }
    }
}
