package com.ld.mediation.adapter.listener;

import android.os.Bundle;

import com.ld.mediation.LDAdapterError;

/** What an adapter tells of one app-open ad. */
public interface LDAppOpenAdapterListener extends LDAdapterListener {
    void onAppOpenAdLoaded();

    void onAppOpenAdLoaded(Bundle extra);

    void onAppOpenAdLoadFailed(LDAdapterError error);

    void onAppOpenAdDisplayed();

    void onAppOpenAdDisplayed(Bundle extra);

    void onAppOpenAdDisplayFailed(LDAdapterError error);

    void onAppOpenAdClicked();

    void onAppOpenAdClicked(Bundle extra);

    void onAppOpenAdHidden();
}
