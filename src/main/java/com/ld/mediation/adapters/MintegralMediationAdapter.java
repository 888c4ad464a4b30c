/*
 * Connects a mediation layer's adapter contract to the Mintegral SDK for banner views, app-open
 * (splash) ads and rewarded video. Initialization applies privacy flags and starts the SDK only
 * once per process, guarded by a static flag. Each load method builds a new SDK object, keeps it
 * in an instance field and routes SDK callbacks to the mediation listener, wrapping the SDK's ids
 * in an extras bundle. The show methods act on whatever the last load stored, so a load must come
 * before a show. onDestroy releases the held objects, and pause and resume reach only the banner.
 */
package com.ld.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdSize;
import com.ld.mediation.LDAdapterError;
import com.ld.mediation.LDReward;
import com.ld.mediation.adapter.LDAdAdapter;
import com.ld.mediation.adapter.MediationAdapterBase;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Mediation Adapter for Mintegral Ads SDK.
 */
public class MintegralMediationAdapter extends MediationAdapterBase {

    /**
     * Shared by all adapter instances. Only the first initialize call in the process sets the
     * package name, applies privacy settings and starts the SDK; later calls go straight to the
     * success callback.
     */
    private final static AtomicBoolean initialized = new AtomicBoolean();

    private MBBannerView bannerView;
    /**
     * Splash handler from the latest app-open load, checked for readiness by showAppOpenAd. A new
     * load destroys the previous handler and detaches its listeners before replacing it.
     */
    private MBSplashHandler splashHandler;
    /**
     * Overwritten by each rewarded load; showRewardedAd shows whichever handler was loaded last.
     */
    private MBRewardVideoHandler rewardVideoHandler;
    /**
     * Listener bound to the current splash handler. showAppOpenAd gives it the overlay container
     * so it can remove that container on dismissal or show failure.
     */
    private AppOpenAdListener appOpenAdListener;

    /**
     * Passes the id object's string form to the shared extras helper, and the resulting bundle
     * goes with each load, display and click callback.
     */
    private static Bundle createExtra(MBridgeIds mBridgeIds) {
        return MediationAdapterBase.createExtraBundle(mBridgeIds.toString());
    }

    @Override
    public String getAdapterVersion() {
        return "16.8.61.0";
    }

    @Override
    public String getSdkVersion() {
        return "MAL_16.8.61";
    }

    @Override
    public void initialize(LDAdapterInitializeParameters parameters, Context context, LDAdAdapter.OnCompletionListener listener) {
        // Set on every call, even after the SDK has started, so the test-mode value of the latest
        // call is the one in effect.
        MBridgeConstans.DEBUG = parameters.isTestMode();
        if (initialized.compareAndSet(false, true)) {
            String packageName = context.getPackageName();
            MBridgeConstans.DEVELOPER_CUSTOM_PACKAGE = packageName;

            MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
            // 应用层面
            Boolean isGdprConsent = parameters.isGdprConsent();
            if (isGdprConsent != null) {
                // A consent value of true sends 1 and false sends 0, both for personalization and
                // for consent status. A null value skips both calls and leaves the SDK defaults
                // alone.
                int consentStatus = isGdprConsent ? 1 : 0;
                // 1.开启个性化，0，关闭个性化
                mBridgeSDK.setUserPrivateInfoType(context, "authority_all_info", consentStatus);
                mBridgeSDK.setConsentStatus(context, consentStatus);
            }
            Boolean isDoNotSell = parameters.isDoNotSell();
            // Only an explicit true makes a call here; false and null both leave do-not-track
            // untouched rather than setting it to false.
            if (isDoNotSell != null && isDoNotSell) {
                // true: 在GDPR、CCPA、GDPR UK、COPPA四项法规中开启CCPA法规限制；false则关闭。
                mBridgeSDK.setDoNotTrackStatus(context, true);
            }
            Boolean isAgeRestrictedUser = parameters.isAgeRestrictedUser();
            // When the value is null, no COPPA status is sent.
            if (isAgeRestrictedUser != null) {
                // true:根据儿童法案，对协议儿童进行处理；false:根据儿童法案，对非协议儿童进行处理。
                mBridgeSDK.setCoppaStatus(context, isAgeRestrictedUser);
            }
            // Called last, so the privacy settings above are already set when the SDK starts.
            mBridgeSDK.init(mBridgeSDK.getMBConfigurationMap(parameters.getAppId(), parameters.getAppKey()), context);
        }
        // Reached whether or not this call did the setup, and it reports success with no message;
        // no failure status is sent from this method.
        listener.onCompletion(LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS, null);
    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest by adding 0.5 before
     * truncating. For example, 50 dp at density 2.75 gives 137.5 + 0.5 = 138 px.
     */
    public int dipToPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    @Override
    public void loadAdViewAd(LDAdapterRequestAdParameters parameters,
                             LDAdFormat adFormat,
                             Activity activity,
                             LDAdViewAdapterListener listener) {
        String thirdPartUnitId = parameters.getThirdPartUnitId();
        String thirdPartPlacementId = parameters.getThirdPartPlacementId();

        LDAdSize ldAdSize = parameters.getAdSize();
        BannerSize bannerSize;
        // Only the requested height picks the SDK size: 90 gives 320x90, 250 gives 300x250, and
        // any other height (50, 100, 0) falls back to 320x50.
        if (ldAdSize.getHeight() == 90) {
            bannerSize = new BannerSize(1, 320, 90);
        } else if (ldAdSize.getHeight() == 250) {
            bannerSize = new BannerSize(2, 300, 250);
        } else {
            bannerSize = new BannerSize(4, 320, 50);
        }

        // Each load releases the previous banner before replacing it. Only the latest view is
        // released in onDestroy or paused and resumed.
        if (bannerView != null) {
            bannerView.release();
        }
        bannerView = new MBBannerView(activity);
        // Captured in a local so the load callback reports the view this call created, even if a
        // later load has already replaced the field.
        MBBannerView loadedBannerView = bannerView;
        // Width fills the parent and height is the chosen banner height in pixels; for example, a
        // 250 dp banner at density 2 gets 500 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dipToPx(activity.getApplicationContext(), bannerSize.getHeight())
        );
        bannerView.setLayoutParams(layoutParams);
        bannerView.init(bannerSize, thirdPartPlacementId, thirdPartUnitId);
        bannerView.setAllowShowCloseBtn(false); // 设置是否展示关闭按钮
        bannerView.setRefreshTime(0); // 设置会话内自动刷新时间（单位：秒）
        //设置广告事件监听
        BannerAdListener bannerAdListener = new BannerAdListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                listener.onAdViewAdLoaded(loadedBannerView, createExtra(mBridgeIds));
            }
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                // Both codes are -1; the raw ids and the SDK message go into the detail text.
                listener.onAdViewAdLoadFailed(new LDAdapterError(-1,
                        "Mintegral AdView callback onAdLoadFailed", -1, "MBridgeIds:" + mBridgeIds + "; errorMsg:" + s));
            }
            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                listener.onAdViewAdDisplayed(createExtra(mBridgeIds));
            }
            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                listener.onAdViewAdClicked(createExtra(mBridgeIds));
            }
            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                listener.onAdViewAdCollapsed();
            }
            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                listener.onAdViewAdExpanded();
            }
            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {

            }
            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                listener.onAdViewAdHidden();
            }
        };
        bannerView.setBannerAdListener(bannerAdListener);
        // The listener is attached before load is called, so load results reach the mediation
        // listener.
        bannerView.load();
    }

    @Override
    public void loadAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters,
                              @Nullable Activity activity,
                              @NonNull LDAppOpenAdapterListener listener) {
        String thirdPartUnitId = parameters.getThirdPartUnitId();
        String thirdPartPlacementId = parameters.getThirdPartPlacementId();

        // The splash handler's constructor takes an Activity. Without one, the load fails at once
        // and the existing handler is left as it is.
        if (activity == null) {
            listener.onAppOpenAdLoadFailed(LDAdapterError.MISSING_ACTIVITY);
            return;
        }
        // The old handler is destroyed and its listeners cleared so that its late callbacks cannot
        // reach the listener created for this load.
        if (splashHandler != null) {
            splashHandler.onDestroy();
            splashHandler.setSplashLoadListener(null);
            splashHandler.setSplashShowListener(null);
        }
        splashHandler = new MBSplashHandler(activity, thirdPartPlacementId, thirdPartUnitId);
        splashHandler.setSupportZoomOut(false); // 是否支持双倍曝光策略
        // A new listener is made for each load; its container stays null until showAppOpenAd sets
        // it.
        appOpenAdListener = new AppOpenAdListener(listener);
        splashHandler.setSplashLoadListener(appOpenAdListener);
        splashHandler.setSplashShowListener(appOpenAdListener);
        // Results come back through onLoadSuccessed or onLoadFailed on the listener above.
        splashHandler.preLoad();
    }

    @Override
    public void loadRewardedAd(@NonNull LDAdapterRequestAdParameters parameters,
                               @Nullable Activity activity,
                               @NonNull LDRewardedAdapterListener listener) {
        String thirdPartUnitId = parameters.getThirdPartUnitId();
        String thirdPartPlacementId = parameters.getThirdPartPlacementId();

        // Unlike loadAppOpenAd, this method does not check for a null activity; the context comes
        // from the base class's getContext.
        Context context = getContext(activity);
        rewardVideoHandler = new MBRewardVideoHandler(context, thirdPartPlacementId, thirdPartUnitId);
        RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                listener.onRewardedAdLoaded(createExtra(mBridgeIds));
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                listener.onRewardedAdLoadFailed(new LDAdapterError(-1,
                        "Mintegral RewardedAd callback onVideoLoadFail", -1, "MBridgeIds:" + mBridgeIds + "; errorMsg:" + s));
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                listener.onRewardedAdDisplayed(createExtra(mBridgeIds));
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                //广告关闭回调，rewardInfo经过校验后的奖励结果对象。
                //rewardInfo.isCompleteView()的返回值为true,代表着应该给予用户奖励。关键代码如下：
                if (rewardInfo.isCompleteView()) {
                    listener.onUserRewarded(LDReward.createDefault());
                }
                listener.onRewardedAdHidden();
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                listener.onRewardedAdDisplayFailed(new LDAdapterError(-1,
                        "Mintegral RewardedAd callback onShowFail", -1, "MBridgeIds:" + mBridgeIds + "; errorMsg:" + s));
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                listener.onRewardedAdClicked(createExtra(mBridgeIds));
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }
        };
        rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
        rewardVideoHandler.load();
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        if (splashHandler != null) {
            splashHandler.onDestroy();
            splashHandler.setSplashLoadListener(null);
            splashHandler.setSplashShowListener(null);
            splashHandler = null;
        }
        if (rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
            rewardVideoHandler = null;
        }
    }

    @Override
    public void pause() {
        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void resume() {
        if(bannerView != null) {
            bannerView.onResume();
        }
    }

    @Override
    public void showAppOpenAd(@NonNull LDAdapterRequestAdParameters parameters,
                              @Nullable Activity activity,
                              @NonNull LDAppOpenAdapterListener listener) {
        // Readiness is checked before the activity, so a show without a completed load reports
        // "not ready" even when the activity is also null.
        if (splashHandler == null || !splashHandler.isReady()) {
            listener.onAppOpenAdDisplayFailed(new LDAdapterError(-1,
                    "Mintegral AppOpenAd display failed", 0,
                    "App open ad not ready"));
            return;
        }
        if (activity == null) {
            listener.onAppOpenAdDisplayFailed(LDAdapterError.MISSING_ACTIVITY);
            return;
        }
        Context context = getContext(activity);
        // A fresh RelativeLayout is added on top of the Activity's content view on every show, and
        // the splash renders into it. It is removed again when the splash is dismissed or fails to show.
        ViewGroup container = new RelativeLayout(context);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup mainView = decorView.findViewById(android.R.id.content);
        mainView.addView(container);
        // Set before show so onShowFailed or onDismiss can take this exact container off the
        // content view.
        appOpenAdListener.container = container;
        splashHandler.show(container);
    }

    @Override
    public void showRewardedAd(@NonNull LDAdapterRequestAdParameters parameters,
                               @Nullable Activity activity,
                               @NonNull LDRewardedAdapterListener listener) {
        // Uses the handler from the last load; the activity argument is not needed to show.
        if (rewardVideoHandler == null || !rewardVideoHandler.isReady()) {
            listener.onRewardedAdDisplayFailed(new LDAdapterError(-1,
                    "Mintegral RewardedAd display failed", 0,
                    "Rewarded ad not ready"));
            return;
        }
        rewardVideoHandler.show();
    }

    /**
     * A single object acts as both the load listener and the show listener for one splash handler.
     * It forwards events to the mediation listener and holds the overlay container from show until
     * dismissal or show failure.
     */
    public static class AppOpenAdListener implements MBSplashLoadListener, MBSplashShowListener {

        private final LDAppOpenAdapterListener listener;
        private ViewGroup container;

        private AppOpenAdListener(LDAppOpenAdapterListener listener) {
            this.listener = listener;
        }

        /**
         * Detaches the container only if it still has a parent, then always clears the reference,
         * so a second call does nothing.
         */
        private void removeContainer() {
            if (container != null && container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            container = null;
        }

        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
            // The SDK's extra int argument is ignored.
            listener.onAppOpenAdLoaded(createExtra(mBridgeIds));
        }

        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String s, int i) {
            listener.onAppOpenAdLoadFailed(new LDAdapterError(-1,
                    "Mintegral AppOpenAd callback onLoadFailed", -1, "MBridgeIds:" + mBridgeIds + "; errorMsg:" + s));
        }

        @Override
        public void onShowSuccessed(MBridgeIds mBridgeIds) {
            listener.onAppOpenAdDisplayed(createExtra(mBridgeIds));
        }

        @Override
        public void onShowFailed(MBridgeIds mBridgeIds, String s) {
            // The overlay is removed before the failure is reported, so the host's layout is
            // already restored when it is notified.
            removeContainer();
            listener.onAppOpenAdDisplayFailed(new LDAdapterError(-1,
                    "Mintegral AppOpenAd callback onShowFailed", -1, "MBridgeIds:" + mBridgeIds + "; errorMsg:" + s));
        }

        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            listener.onAppOpenAdClicked(createExtra(mBridgeIds));
        }

        @Override
        public void onDismiss(MBridgeIds mBridgeIds, int i) {
            // The overlay is removed before hidden is reported, for the same reason as on show
            // failure.
            removeContainer();
            listener.onAppOpenAdHidden();
        }

        @Override
        public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

        }

        @Override
        public void onAdTick(MBridgeIds mBridgeIds, long l) {

        }

        @Override
        public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

        }

        @Override
        public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

        }
    }
}
