package com.ld.mediation.adapter.listener;

import android.os.Bundle;
import com.ld.mediation.LDReward;
import com.ld.mediation.LDAdapterError;

/** What an adapter tells of one rewarded ad. */
public interface LDRewardedAdapterListener extends LDAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdLoaded(Bundle extra);

    void onRewardedAdLoadFailed(LDAdapterError error);

    void onRewardedAdDisplayed();

    void onRewardedAdDisplayed(Bundle extra);

    void onRewardedAdDisplayFailed(LDAdapterError error);

    void onRewardedAdClicked();

    void onRewardedAdClicked(Bundle extra);

    void onRewardedAdHidden();

    void onUserRewarded(LDReward reward);
}
