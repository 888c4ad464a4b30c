package com.ld.mediation.base.callback;

import android.os.Bundle;

import com.ld.mediation.AdValue;
import com.ld.mediation.LDError;
import com.ld.mediation.LDReward;
import com.ld.mediation.loader.AdInstance;

/**
 * What the mediation tells an ad of its bidders: one bidder's start, load and failure, the
 * winner's events, and the end of the whole waterfall ({@link #onLoadFailed(LDError)}).
 */
public interface AdEventCallback {
    void onLoadFailed(LDError error);

    void onBidderLoadStart(AdInstance adInstance);

    void onBidderLoadSuccess(AdInstance adInstance);

    void onBidderLoadFailed(AdInstance adInstance, LDError error);

    void onLoaded(AdInstance adInstance);

    void onLoaded(AdInstance adInstance, Bundle extra);

    void onDisplayed(AdInstance adInstance);

    void onDisplayed(AdInstance adInstance, Bundle extra);

    void onDisplayFailed(AdInstance adInstance, LDError error);

    void onClicked(AdInstance adInstance);

    void onClicked(AdInstance adInstance, Bundle extra);

    void onHidden(AdInstance adInstance);

    void onRevenuePaid(AdInstance adInstance, AdValue adValue, Object extra);

    void onRewarded(AdInstance adInstance, LDReward reward);

    /** A bidder's load is about to start. */
    default void onPrepared(AdInstance adInstance) {
        onBidderLoadStart(adInstance);
    }

    /** A bidder failed; the loader goes on with the next one. */
    default void onLoadFailed(AdInstance adInstance, LDError error) {
        onBidderLoadFailed(adInstance, error);
    }

    default void onUserRewarded(AdInstance adInstance, LDReward reward) {
        onRewarded(adInstance, reward);
    }

    /** The winner is about to be shown (its load is spent). */
    default void onDestroyed(AdInstance adInstance) {
    }
}
