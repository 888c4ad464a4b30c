package com.ld.mediation;

import com.ld.mediation.bean.AdBidder;

/** An ad listener that is also told of the reward, with the bidder that gave it. */
public interface LDRewardedAdListener extends LDAdListener {
    void onUserRewarded(AdBidder bidder, LDReward reward);
}
