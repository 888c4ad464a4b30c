package com.ld.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.ld.mediation.LDAdFormat;
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener;
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener;
import com.ld.mediation.adapter.listener.LDInterstitialAdapterListener;
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener;
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters;
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters;

/**
 * One ad network joined to the mediation SDK: it initialises its network once, then loads and
 * shows each format, telling the format's listener what happened.
 */
public interface LDAdAdapter {

    enum InitializationStatus {
        NOT_INITIALIZED(-1), INITIALIZING(0), INITIALIZED_SUCCESS(1), INITIALIZED_FAILURE(2), INITIALIZED_UNKNOWN(3);

        private final int code;

        InitializationStatus(int code) {
            this.code = code;
        }

        /** The status as the init tracking reports it. */
        public int getCode() {
            return code;
        }
    }

    /** Told exactly once when the network's init ends. */
    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String message);
    }

    String getAdapterVersion();

    String getSdkVersion();

    void initialize(LDAdapterInitializeParameters parameters, Context context, OnCompletionListener onCompletionListener);

    void loadAdViewAd(LDAdapterRequestAdParameters parameters, LDAdFormat format, Activity activity, LDAdViewAdapterListener listener);

    void loadAppOpenAd(LDAdapterRequestAdParameters parameters, Activity activity, LDAppOpenAdapterListener listener);

    void loadRewardedAd(LDAdapterRequestAdParameters parameters, Activity activity, LDRewardedAdapterListener listener);

    void loadInterstitialAd(LDAdapterRequestAdParameters parameters, Activity activity, LDInterstitialAdapterListener listener);

    void showAppOpenAd(LDAdapterRequestAdParameters parameters, Activity activity, LDAppOpenAdapterListener listener);

    void showRewardedAd(LDAdapterRequestAdParameters parameters, Activity activity, LDRewardedAdapterListener listener);

    void showInterstitialAd(LDAdapterRequestAdParameters parameters, Activity activity, LDInterstitialAdapterListener listener);

    void onDestroy();

    void pause();

    void resume();
}
