package com.ld.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdapterError;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener;
import com.ld.mediation.adapter.listener.LDInterstitialAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;
import com.ld.mediation.init.MediationCore;
import com.ld.mediation.util.LogUtil;

/**
 * Base of the network adapters: a format that a network does not serve fails its load and show
 * with {@link LDAdapterError#INVALID_CONFIGURATION}.
 */
public abstract class MediationAdapterBase implements LDAdAdapter {

    /** The activity when there is one, else the application the SDK was started with. */
    protected Context getContext(Activity activity) {
        return activity != null ? activity : MediationCore.getInstance().appContext;
    }

    /** The application the mediation SDK was started with. */
    protected Context getApplicationContext() {
        return MediationCore.getInstance().appContext;
    }

    protected void log(String message) {
        LogUtil.d(getClass().getSimpleName() + "-> " + message);
    }

    protected void log(String message, Throwable error) {
        LogUtil.e(getClass().getSimpleName() + "-> " + message + error);
    }

    /** The extras of an ad's event as the tracking reads them: the network's text of the ad. */
    public static Bundle createExtraBundle(String customText) {
        Bundle extra = new Bundle();
        extra.putString("customText", customText);
        return extra;
    }

    public static Bundle createExtraBundle(String customText, String networkName) {
        Bundle extra = createExtraBundle(customText);
        extra.putString("networkName", networkName);
        return extra;
    }

    @Override
    public void loadAdViewAd(LDAdapterRequestAdParameters parameters, LDAdFormat format, Activity activity, LDAdViewAdapterListener listener) {
        listener.onAdViewAdLoadFailed(LDAdapterError.INVALID_CONFIGURATION);
    }

    @Override
    public void loadAppOpenAd(LDAdapterRequestAdParameters parameters, Activity activity, LDAppOpenAdapterListener listener) {
        listener.onAppOpenAdLoadFailed(LDAdapterError.INVALID_CONFIGURATION);
    }

    @Override
    public void loadRewardedAd(LDAdapterRequestAdParameters parameters, Activity activity, LDRewardedAdapterListener listener) {
        listener.onRewardedAdLoadFailed(LDAdapterError.INVALID_CONFIGURATION);
    }

    @Override
    public void loadInterstitialAd(LDAdapterRequestAdParameters parameters, Activity activity, LDInterstitialAdapterListener listener) {
        listener.onInterstitialAdLoadFailed(LDAdapterError.INVALID_CONFIGURATION);
    }

    @Override
    public void showAppOpenAd(LDAdapterRequestAdParameters parameters, Activity activity, LDAppOpenAdapterListener listener) {
        listener.onAppOpenAdDisplayFailed(LDAdapterError.AD_DISPLAY_FAILED);
    }

    @Override
    public void showRewardedAd(LDAdapterRequestAdParameters parameters, Activity activity, LDRewardedAdapterListener listener) {
        listener.onRewardedAdDisplayFailed(LDAdapterError.AD_DISPLAY_FAILED);
    }

    @Override
    public void showInterstitialAd(LDAdapterRequestAdParameters parameters, Activity activity, LDInterstitialAdapterListener listener) {
        listener.onInterstitialAdDisplayFailed(LDAdapterError.AD_DISPLAY_FAILED);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
