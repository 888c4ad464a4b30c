/*
 * Wraps an LDAdListener and re-delivers each callback as a task posted through UiThreadPoster,
 * instead of calling the wrapped listener inline on whatever thread raised the event.
 */
package com.ld.mediation.base.callback

import com.ld.mediation.LDAdListener
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.LDRewardedAdListener
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.thread.UiThreadPoster

/**
 * 实现LDRewardedAdListener接口用于包一层，将广告加载过程中如果不知道在哪个回调中调用的问题统一在主线路中回调。
 */
internal class MainThreadAdListener(private val listener: LDAdListener) : LDRewardedAdListener {

    override fun onAdClicked() {
        UiThreadPoster.post { listener.onAdClicked() }
    }

    override fun onAdLoaded() {
        UiThreadPoster.post { listener.onAdLoaded() }
    }

    /**
     * The error object is captured by the posted lambda and delivered unchanged.
     */
    override fun onAdLoadFailed(e: LDError) {
        UiThreadPoster.post { listener.onAdLoadFailed(e) }
    }

    override fun onAdDisplayed() {
        UiThreadPoster.post { listener.onAdDisplayed() }
    }

    override fun onAdHidden() {
        UiThreadPoster.post { listener.onAdHidden() }
    }

    override fun onAdDisplayFailed(e: LDError) {
        UiThreadPoster.post { listener.onAdDisplayFailed(e) }
    }

    /**
     * The reward is forwarded only when the wrapped listener also implements LDRewardedAdListener;
     * for a plain LDAdListener nothing is posted and the reward is dropped.
     */
    override fun onUserRewarded(bidder: AdBidder, reward: LDReward) {
        if (listener is LDRewardedAdListener) {
            UiThreadPoster.post {
                (listener as LDRewardedAdListener).onUserRewarded(
                    bidder, reward
                )
            }
        }
    }
}
