package com.ld.mediation.adapter.listener;

import android.os.Bundle;
import android.view.View;
import com.ld.mediation.LDAdapterError;

/** What an adapter tells of one banner ad. */
public interface LDAdViewAdapterListener extends LDAdapterListener {
    void onAdViewAdLoaded(View view);

    void onAdViewAdLoaded(View view, Bundle extra);

    void onAdViewAdLoadFailed(LDAdapterError error);

    void onAdViewAdDisplayed();

    void onAdViewAdDisplayed(Bundle extra);

    void onAdViewAdDisplayFailed(LDAdapterError error);

    void onAdViewAdClicked();

    void onAdViewAdClicked(Bundle extra);

    void onAdViewAdHidden();

    void onAdViewAdCollapsed();

    void onAdViewAdExpanded();
}
