package com.ld.mediation.adapter.listener;

import android.os.Bundle;

import com.ld.mediation.LDAdapterError;

/** What an adapter tells of one interstitial ad. */
public interface LDInterstitialAdapterListener extends LDAdapterListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoaded(Bundle extra);

    void onInterstitialAdLoadFailed(LDAdapterError error);

    void onInterstitialAdDisplayed();

    void onInterstitialAdDisplayed(Bundle extra);

    void onInterstitialAdDisplayFailed(LDAdapterError error);

    void onInterstitialAdClicked();

    void onInterstitialAdClicked(Bundle extra);

    void onInterstitialAdHidden();
}
