/*
 * Bridges the TopOn SDK into the mediation layer for banner, app-open (splash) and rewarded video
 * ads. A one-time static initialization shares its status across every adapter instance. Each load
 * method builds a new SDK ad object, stores it in an instance field and attaches listeners that
 * turn SDK callbacks and revenue events into calls on the mediation listener. The show methods use
 * those stored objects, so a load must come before its show. entryAndReturnShowConfig turns the
 * scenario_id and showCustomExt local extras into an optional show config, and onDestroy detaches
 * listeners and drops the stored ads.
 */
package com.ld.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKInitListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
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

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TopOnMediationAdapter extends MediationAdapterBase {

    /**
     * Static, so every adapter instance sees one value; the SDK init callbacks write it and later
     * initialize calls report it.
     */
    static LDAdAdapter.InitializationStatus status = LDAdAdapter.InitializationStatus.NOT_INITIALIZED;
    /**
     * Static guard that lets only the first initialize call, across all instances, start SDK
     * initialization.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Current banner; replaced on each banner load, set to null by onDestroy, and checked by
     * AdViewListener.onBannerLoaded.
     */
    private ATBannerView mBannerView;
    /**
     * Splash ad from the latest app-open load; showAppOpenAd shows it only if it is non-null and
     * ready.
     */
    private ATSplashAd mSplashAd;
    /**
     * Rewarded ad from the latest load; its own listener and showRewardedAd both start new loads
     * on it.
     */
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Container added to the activity's content view while a splash shows; onAdDismiss removes it
     * and clears this field.
     */
    private ViewGroup mSplashContainer;



    @Override
    public String getSdkVersion() {
        return ATSDK.getSDKVersionName();
    }

    @Override
    public String getAdapterVersion() {
        return "6.4.17.0";
    }

    @Override
    public void initialize(LDAdapterInitializeParameters parameters, Context context, LDAdAdapter.OnCompletionListener listener) {
        // compareAndSet flips false to true atomically, so only one caller enters this branch and
        // every other caller, concurrent or later, goes to the else branch.
        if (initialized.compareAndSet(false, true)) {
            status = LDAdAdapter.InitializationStatus.INITIALIZING;
            // The network debug log and the integration check run only when the parameters request
            // debug logging.
            if (parameters.isOpenDebugLog()) {
                ATSDK.setNetworkLogDebug(true);
                ATSDK.integrationChecking(context);
            }
            // Both callbacks update the shared status before forwarding it, so a later initialize
            // call reports the final outcome.
            ATSDK.init(context, parameters.getAppId(), parameters.getAppKey(), null, new ATSDKInitListener() {
                @Override
                public void onSuccess() {
                    status = LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                    listener.onCompletion(status, null);
                }

                @Override
                public void onFail(String error) {
                    status = LDAdAdapter.InitializationStatus.INITIALIZED_FAILURE;
                    listener.onCompletion(status, error);
                }
            });
        } else {
            // Completes at once with the status as it stands, which can still be INITIALIZING if
            // the SDK has not called back yet; the error is null here even after a failure.
            listener.onCompletion(status, null);
        }
    }


    @Override
    public void loadAdViewAd(LDAdapterRequestAdParameters parameters, LDAdFormat adFormat, Activity activity, LDAdViewAdapterListener listener) {
        // A missing activity is reported through the listener, and nothing is built or loaded.
        if(activity == null){
            listener.onAdViewAdLoadFailed(LDAdapterError.MISSING_ACTIVITY);
            return;
        }
        // Releases any earlier banner before replacing it, so no banner is left undestroyed.
        if (mBannerView != null) {
            mBannerView.setBannerAdListener(null);
            mBannerView.setAdRevenueListener(null);
            mBannerView.destroy();
        }
        // The listeners are attached before loadAd is called, so the load result has a receiver.
        mBannerView = new ATBannerView(activity);
        mBannerView.setVisibility(View.VISIBLE);
        String placementId = parameters.getThirdPartUnitId();
        mBannerView.setPlacementId(placementId);
        mBannerView.setAdRevenueListener(new AdRevenueListenerImpl(listener));
        // Built after mBannerView holds the new view, so the listener's captured bannerView is
        // this banner and not the one just destroyed.
        mBannerView.setBannerAdListener(new AdViewListener(listener));
        // Banner extras are passed as given, while the splash and rewarded loads pass them through
        // TopOnConst.filterLocalExtra.
        mBannerView.setLocalExtra(parameters.getLocalExtraParameters());
        mBannerView.loadAd();
    }

    @Override
    public void loadAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDAppOpenAdapterListener listener) {
        if(activity == null){
            listener.onAppOpenAdLoadFailed(LDAdapterError.MISSING_ACTIVITY);
            return;
        }
        String placementId = parameters.getThirdPartUnitId();
        // The listener is given to the constructor, so load results for this splash go to
        // ATSplashExListenerImpl.
        mSplashAd = new ATSplashAd(activity, placementId, new ATSplashExListenerImpl(listener), 5000);
        mSplashAd.setAdRevenueListener(new AdRevenueListenerImpl(listener));
        Map<String, Object> localExtra = TopOnConst.filterLocalExtra(parameters.getLocalExtraParameters());
        mSplashAd.setLocalExtra(localExtra);
        mSplashAd.loadAd();
    }

    @Override
    public void loadRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        if(activity == null){
            listener.onRewardedAdLoadFailed(LDAdapterError.MISSING_ACTIVITY);
            return;
        }
        String placementId = parameters.getThirdPartUnitId();
        // 1. 创建ATRewardVideoAd
        mRewardVideoAd = new ATRewardVideoAd(activity, placementId);
        // 2. 设置收益监听
        mRewardVideoAd.setAdRevenueListener(new AdRevenueListenerImpl(listener));
        // 3. 设置监听
        mRewardVideoAd.setAdListener(new ATRewardVideoListener(){
            @Override
            public void onRewardedVideoAdLoaded() {
                // No extra data is passed with the loaded event.
                listener.onRewardedAdLoaded(null);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Both numeric codes are fixed at -1; the SDK's full error text is carried as the
                // last argument.
                listener.onRewardedAdLoadFailed(new LDAdapterError(-1, "onRewardedVideoAdFailed", -1, adError.getFullErrorInfo()));
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Starts loading the next rewarded ad as soon as playback begins, so a later
                // showRewardedAd can find one ready without another load call.
                mRewardVideoAd.load();
                listener.onRewardedAdDisplayed(createExtra(atAdInfo));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                // Only logged; the reward comes from onReward and the hidden event from
                // onRewardedVideoAdClosed.
                log("onRewardedVideoAdPlayEnd:" + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                listener.onRewardedAdDisplayFailed(new LDAdapterError(-1, "onRewardedVideoAdPlayFailed", -1, adError.getFullErrorInfo()));
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                listener.onRewardedAdHidden();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                listener.onRewardedAdClicked(createExtra(atAdInfo));
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // The reward is always the default one; the ATAdInfo argument is not read.
                listener.onUserRewarded(LDReward.createDefault());
            }
        });
        // 4. 开启广告加载
        mRewardVideoAd.setLocalExtra(TopOnConst.filterLocalExtra(parameters.getLocalExtraParameters()));
        // Loading starts only after the revenue listener, ad listener and extras are all set.
        mRewardVideoAd.load();
    }

    @Override
    public void showAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDAppOpenAdapterListener listener) {
        if(activity == null){
            listener.onAppOpenAdDisplayFailed(LDAdapterError.MISSING_ACTIVITY);
            return;
        }
        // Computed before the null and ready checks, so a scenario_id is entered with the SDK even
        // when the show then fails.
        ATShowConfig atShowConfig = entryAndReturnShowConfig(parameters);
        if (mSplashAd != null) {
            if (mSplashAd.isAdReady()){
                // Create a container to show the ad.
                RelativeLayout container = new RelativeLayout(activity.getApplicationContext());
                ViewGroup currentViewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                currentViewGroup.addView(container);
                mSplashContainer = container;

                // Show the ad.
                if (atShowConfig != null){
                    mSplashAd.show(activity, container, null, atShowConfig);
                } else {
                    mSplashAd.show(activity, container);
                }
            } else{
                // The ad exists but is not ready; unlike the rewarded path, no new load is started
                // here.
                listener.onAppOpenAdDisplayFailed(new LDAdapterError(-1,"TopOn ATSplashAd display failed",0,"App open ad not ready"));
            }
        } else{
            // No app-open ad has been loaded, or onDestroy has cleared it.
            listener.onAppOpenAdDisplayFailed(new LDAdapterError(-1,"TopOn ATSplashAd is null"));
        }
    }

    /**
     * A missing activity or an ad that is not ready is reported to the listener as a display
     * failure. It only triggers a new load when an ad object exists.
     */
    @Override
    public void showRewardedAd(@NonNull LDAdapterRequestAdParameters parameters, @Nullable Activity activity, @NonNull LDRewardedAdapterListener listener) {
        // 5. 展示广告
        ATShowConfig atShowConfig = entryAndReturnShowConfig(parameters);
        // All three conditions must hold; if any fails, control goes to the failure branch.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady() && activity != null) {
            if (atShowConfig != null){
                mRewardVideoAd.show(activity, atShowConfig);
            }else {
                mRewardVideoAd.show(activity);
            }
        } else {
            listener.onRewardedAdDisplayFailed(new LDAdapterError(-1, "TopOn ATRewardVideoAd display failed", 0, "Rewarded ad not ready"));
            if (mRewardVideoAd != null) {
                // A new load is started only when an ad object exists, so nothing is created here.
                mRewardVideoAd.load();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Only the banner is destroyed; the splash and rewarded ads just lose their listeners and
        // references, so their later SDK callbacks have no mediation listener to reach.
        if (mBannerView != null) {
            mBannerView.setBannerAdListener(null);
            mBannerView.setAdRevenueListener(null);
            mBannerView.destroy();
            mBannerView = null;
        }
        if (mSplashAd != null) {
            mSplashAd.setAdListener(null);
            mSplashAd.setAdRevenueListener(null);
            mSplashAd = null;
        }
        if (mRewardVideoAd != null){
            mRewardVideoAd.setAdListener(null);
            mRewardVideoAd.setAdRevenueListener(null);
            mRewardVideoAd = null;
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Inner (non-static) class so that it can keep the banner view it was created for and read the
     * adapter's current mBannerView when the load callback fires.
     */
    public class AdViewListener implements ATBannerListener {

        private final LDAdViewAdapterListener listener;
        /**
         * A field initializer runs when the listener is constructed, so it holds whatever
         * mBannerView referenced at that moment.
         */
        private final ATBannerView bannerView = mBannerView;

        public AdViewListener(LDAdViewAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBannerLoaded() {
            // mBannerView is null only after onDestroy; in that case the load is reported as
            // failed instead of handing back a destroyed view.
            if (mBannerView == null) {
                listener.onAdViewAdLoadFailed(new LDAdapterError(-1, "TopOn ATBannerView is null"));
                return;
            }
            // Hands back the banner captured at construction, not the adapter's current field.
            listener.onAdViewAdLoaded(bannerView);
        }

        @Override
        public void onBannerFailed(AdError errorMessage) {
            listener.onAdViewAdLoadFailed(new LDAdapterError(-1, "onBannerFailed", 0, errorMessage.getFullErrorInfo()));
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            listener.onAdViewAdClicked(createExtra(atAdInfo));
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            listener.onAdViewAdDisplayed(createExtra(atAdInfo));
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            listener.onAdViewAdHidden();
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            // Auto-refresh results are only logged, and the mediation listener is not called.
            log("onBannerAutoRefreshed:" + atAdInfo.toString());
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            log("onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
        }
    }

    public class ATSplashExListenerImpl implements ATSplashAdListener {

        private final LDAppOpenAdapterListener listener;

        public ATSplashExListenerImpl(LDAppOpenAdapterListener listener) {
            this.listener = listener;
        }


        @Override
        public void onAdLoaded(boolean b) {
            // The boolean argument is not read; the ad is reported as loaded in either case.
            listener.onAppOpenAdLoaded();
        }

        @Override
        public void onNoAdError(AdError adError) {
            listener.onAppOpenAdLoadFailed(new LDAdapterError(-1, "onNoAdError", -1, adError.getFullErrorInfo()));
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            listener.onAppOpenAdDisplayed(createExtra(atAdInfo));
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            listener.onAppOpenAdClicked(createExtra(atAdInfo));
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            // The container is removed only if it is still attached to a ViewGroup; clearing the
            // field afterwards makes a repeated dismiss skip the removal, though it still reports
            // hidden.
            if (mSplashContainer != null && mSplashContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) mSplashContainer.getParent()).removeView(mSplashContainer);
            }
            mSplashContainer = null;
            listener.onAppOpenAdHidden();
        }

        @Override
        public void onAdLoadTimeout() {
            // A load timeout is reported as a load failure, and its message is built from the
            // network's type name.
            listener.onAppOpenAdLoadFailed(new LDAdapterError(-1, "onAdLoadTimeout", -1, LDNetwork.TOPON.getType() + " AppOpenAd load timeout"));
        }

    }

    /**
     * One class serves all three formats, because each format's listener is accepted as the shared
     * LDAdapterListener type.
     */
    public class AdRevenueListenerImpl implements ATAdRevenueListener {

        private final LDAdapterListener listener;

        public AdRevenueListenerImpl(LDAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdRevenuePaid(ATAdInfo adInfo) {
            // Publisher revenue is turned into text by String.valueOf; for example, 0.0015 becomes
            // "0.0015" and is sent together with the currency reported by the SDK.
            double ecpm  = adInfo.getPublisherRevenue();
            String currency = adInfo.getCurrency();
            AdValue adValue = new AdValue(LDNetwork.TOPON.getType(),adInfo.getAdsourceId(),adInfo.getFormat(),adInfo.getNetworkName(),adInfo.getPlacementId(),String.valueOf(ecpm),currency);
            listener.onAdRevenuePaid(adValue,adInfo);
        }
    }

    /**
     * Packs the ad info's string form and its network name into a Bundle for the displayed and
     * clicked callbacks.
     */
    private static Bundle createExtra(ATAdInfo adInfo) {

        return MediationAdapterBase.createExtraBundle(adInfo.toString(), adInfo.getNetworkName());
    }

    /**
     * Reads the scenario_id and showCustomExt extras and enters the scenario through
     * ATRewardVideoAd.entryAdScenario; both show methods call this. For example, extras
     * {scenario_id: 7} produce a config with scenarioId "7" and showCustomExt "". Without
     * scenario_id it returns null, and callers then use the plain show.
     */
    public ATShowConfig entryAndReturnShowConfig(LDAdapterRequestAdParameters parameters) {
        String placementId = parameters.getThirdPartUnitId();
        String scenarioId = null;
        String showCustomExt = "";
        try {
            Map<String, Object> localEx = parameters.getLocalExtraParameters();
            if (localEx.containsKey("scenario_id")) {
                // Any value type is accepted through toString; for example, the Integer 3 becomes
                // "3".
                scenarioId = localEx.get("scenario_id").toString();
                ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
            }
            if (localEx.containsKey("showCustomExt")) {
                showCustomExt = localEx.get("showCustomExt").toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // showCustomExt stays "" when the extra is absent.
        if(scenarioId != null){
            return new ATShowConfig.Builder().scenarioId(scenarioId).showCustomExt(showCustomExt).build();
        }
        return null;
    }

}
