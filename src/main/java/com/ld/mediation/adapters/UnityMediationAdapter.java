/*
 * Bridges the Unity Ads SDK into the mediation layer for banner and rewarded ads. A one-time
 * static initialization shares its status across instances, and privacy consent is written to
 * Unity metadata before initialization and again before each load. Banners are held in an instance
 * field and replaced on each load. Rewarded ads are loaded and shown by placement id alone. Unity
 * load and banner errors are mapped onto LDAdapterError values by two toAdapterError overloads.
 */
package com.ld.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdSize;
import com.ld.mediation.LDAdapterError;
import com.ld.mediation.LDErrorImpl;
import com.ld.mediation.LDReward;
import com.ld.mediation.adapter.LDAdAdapter;
import com.ld.mediation.adapter.MediationAdapterBase;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters;
import com.ld.mediation.adapter.parameters.LDAdapterParameters;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.concurrent.atomic.AtomicBoolean;

public class UnityMediationAdapter extends MediationAdapterBase {
    /**
     * Static, so every adapter instance sees one value; the initialization callbacks write it and
     * later initialize calls report it.
     */
    static LDAdAdapter.InitializationStatus status = LDAdAdapter.InitializationStatus.NOT_INITIALIZED;
    /**
     * Static guard that lets only the first initialize call, across all instances, start SDK
     * initialization.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Current banner; it is destroyed before a new load replaces it, and again in onDestroy.
     */
    private BannerView bannerView;
    @Override
    public String getSdkVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public String getAdapterVersion() {
        return "4.12.3.0";
    }

    @Override
    public void initialize(LDAdapterInitializeParameters parameters, Context context, LDAdAdapter.OnCompletionListener listener) {
        // compareAndSet lets exactly one caller start initialization; every other caller completes
        // at once in the else branch.
        if (initialized.compareAndSet(false, true)) {
            String unityGameId = parameters.getAppId();
            status = LDAdAdapter.InitializationStatus.INITIALIZING;
            UnityAds.setDebugMode(parameters.isOpenDebugLog());
            // Consent metadata is committed before UnityAds.initialize is called, so it is already
            // in place when the SDK starts.
            updatePrivacyConsent(parameters,context);
            UnityAds.initialize(context, unityGameId, parameters.isTestMode(), new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    status = LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                    listener.onCompletion(status, null);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    status = LDAdAdapter.InitializationStatus.INITIALIZED_FAILURE;
                    listener.onCompletion(status, message);
                }
            });
        }else {
            // Reports the current status, which can still be INITIALIZING, and never an error
            // message.
            listener.onCompletion(status, null);
        }
    }

    @Override
    public void loadAdViewAd(LDAdapterRequestAdParameters parameters, LDAdFormat adFormat, Activity activity, LDAdViewAdapterListener listener) {
        String unitId = parameters.getThirdPartUnitId();
        if(activity == null){
            listener.onAdViewAdLoadFailed(LDAdapterError.MISSING_ACTIVITY);
            return;
        }
        Context context = getContext(activity);
        // Consent is refreshed before every banner load, not only at initialization.
        updatePrivacyConsent(parameters,context);
        LDAdSize adSize = parameters.getAdSize();
        UnityBannerSize sizeParams;
        // LDAdSize values map to fixed pixel sizes; for example, LEADER gives 728x90 and MREC
        // gives 300x250.
        if (adSize == LDAdSize.BANNER) {
            sizeParams = new UnityBannerSize(320, 50);
        }else if (adSize == LDAdSize.LEADER) {
            sizeParams = new UnityBannerSize(728, 90);
        }else if (adSize == LDAdSize.MREC) {
            sizeParams = new UnityBannerSize(300, 250);
        } else {
            // Any other size, including null, falls back to 320x50.
            sizeParams = new UnityBannerSize(320, 50);
        }
        // Destroys any earlier banner before replacing it, so no banner is left undestroyed.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new BannerView(activity, unitId,sizeParams);
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // Passes the BannerView supplied by the callback to the mediation listener.
                listener.onAdViewAdLoaded(bannerView);
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                listener.onAdViewAdClicked();
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                listener.onAdViewAdLoadFailed(toAdapterError(errorInfo));
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }

            @Override
            public void onBannerShown(BannerView bannerView) {
                listener.onAdViewAdDisplayed();
            }
        });
        bannerView.load();
    }

    @Override
    public void loadRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        String unitId = parameters.getThirdPartUnitId();
        // No ad object is kept: Unity tracks the loaded ad by placement id, and showRewardedAd
        // shows it by passing the same unit id.
        updatePrivacyConsent(parameters,getContext(activity));
        UnityAds.load(unitId, new UnityAdsLoadOptions(), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                listener.onRewardedAdLoaded();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                listener.onRewardedAdLoadFailed(toAdapterError(error, message));
            }
        });
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void showRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        String unitId = parameters.getThirdPartUnitId();
        // Shows by unit id only; a show failure comes back through onUnityAdsShowFailure.
        UnityAds.show(activity, unitId, new UnityAdsShowOptions(),new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // The Unity error's ordinal is passed as the third-party code, with Unity's
                // message.
                listener.onRewardedAdDisplayFailed(new LDAdapterError(-1, "unit RewardedAd Display Failed",error.ordinal(), message));
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                listener.onRewardedAdDisplayed();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                listener.onRewardedAdClicked();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Only COMPLETED grants the reward; for example, SKIPPED reports only hidden.
                // Hidden is always reported after the reward check.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    listener.onUserRewarded(LDReward.createDefault());
                }
                listener.onRewardedAdHidden();
            }
        });
    }

    /**
     * Writes consent flags to Unity metadata. Each set is committed, and a flag that is null is
     * left unwritten.
     */
    private void updatePrivacyConsent(LDAdapterParameters parameters, @NonNull Context context) {
        final MetaData pipMetaData = new MetaData(context);
        Boolean gdprConsent = parameters.isGdprConsent();
        if (gdprConsent != null) {
            pipMetaData.set("gdpr.consent", gdprConsent);
            pipMetaData.commit();
        }

        Boolean ccpaConsent = parameters.isDoNotSell();
        if (ccpaConsent != null) {
            // Inverted: doNotSell true writes privacy.consent false.
            pipMetaData.set("privacy.consent", !ccpaConsent);
            pipMetaData.commit();
        }
        // privacy.mode is always set to "mixed", whatever consent values were given.
        pipMetaData.set("privacy.mode", "mixed");
        pipMetaData.commit();

        // Age Restricted User
        Boolean ageRestrictedUser = parameters.isAgeRestrictedUser();
        if (ageRestrictedUser != null) {
            // The age-restricted flag is written directly as user.nonbehavioral.
            pipMetaData.set("user.nonbehavioral", ageRestrictedUser);
            pipMetaData.commit();
        }

    }
    /**
     * Maps a Unity load error to an LDAdapterError. For example, NO_FILL keeps the NO_FILL code
     * and message and adds the enum's ordinal and Unity's message.
     */
    private static LDAdapterError toAdapterError(UnityAds.UnityAdsLoadError e, String message) {
        LDErrorImpl error = LDAdapterError.UNKNOWN;
        switch (e) {
            case INITIALIZE_FAILED:
                error = LDAdapterError.NOT_INITIALIZED;
                break;
            case INTERNAL_ERROR:
                error = LDAdapterError.INTERNAL_ERROR;
                break;
            case INVALID_ARGUMENT:
                error = LDAdapterError.INVALID_CONFIGURATION;
                break;
            case NO_FILL:
                error = LDAdapterError.NO_FILL;
                break;
            case TIMEOUT:
                error = LDAdapterError.TIMEOUT;
                break;
            // Unmatched values keep the UNKNOWN error.
            default:
                break;
        }

        // The mapped error supplies the code and message, while Unity's enum ordinal and text are
        // kept as the third-party details.
        return new LDAdapterError(error.getErrorCode(), error.getErrorMessage(), e.ordinal(), message);
    }

    /**
     * Maps banner error codes: NO_FILL, NATIVE_ERROR and WEBVIEW_ERROR have their own errors, and
     * every other code stays UNKNOWN.
     */
    private static LDAdapterError toAdapterError(BannerErrorInfo error) {
        LDErrorImpl adapterError = LDAdapterError.UNKNOWN;
        if (error.errorCode == BannerErrorCode.NO_FILL) {
            adapterError = LDAdapterError.NO_FILL;
        }else if (error.errorCode == BannerErrorCode.NATIVE_ERROR) {
            adapterError = LDAdapterError.INTERNAL_ERROR;
        }else if (error.errorCode == BannerErrorCode.WEBVIEW_ERROR) {
            adapterError = LDAdapterError.WEB_VIEW_ERROR;
        }
        // The banner error code's ordinal and its message are kept as the third-party details.
        return new LDAdapterError(adapterError.getErrorCode(), adapterError.getErrorMessage(), error.errorCode.ordinal(), error.errorMessage);
    }
}
