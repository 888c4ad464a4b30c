/*
 * This wraps one AppLovin MAX rewarded ad unit, whose MaxRewardedAd is fetched once at
 * construction. loadAd makes this object the ad's listener, adds a revenue reporter and starts a
 * load. showAd displays the ad on an activity only when MAX reports it ready. The load and reward
 * callbacks are kept in fields and cleared by two observers that are reused across calls. The
 * listener methods update the atomic loaded flag, but readiness to show is taken from
 * rewardedAd.isReady.
 */
package com.ld.ad.wrapper.max

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ld.common.server.ServerManager
import com.ld.common.utils.ReportHelper
import java.util.concurrent.atomic.AtomicBoolean

internal class MaxRewardWrapper(appContext: Context, unitId: String) : MaxRewardedAdListener {
    private val rewardedAd: MaxRewardedAd = MaxRewardedAd.getInstance(unitId, appContext)
    private var onLoadedCallback: (() -> Unit)? = null
    private var loadOwner: LifecycleOwner? = null
    private var onRewardCallback: (() -> Unit)? = null
    private val loaded = AtomicBoolean(false)

    /**
     * The owner check means only the destruction of the latest load owner clears the callback, so
     * an older owner dying does not drop a newer caller's callback.
     */
    private val loadLifecycleDelegate = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (owner === loadOwner) {
                onLoadedCallback = null
                loadOwner = null
            }
        }
    }

    /**
     * There is no owner check here, so destroying any activity passed to showAd clears the current
     * reward callback.
     */
    private val rewardLifecycleDelegate = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            onRewardCallback = null
        }
    }

    val isReady: Boolean
        get() = rewardedAd.isReady

    fun loadAd(owner: LifecycleOwner, onLoaded: (() -> Unit)? = null) {
        // Adding this same observer object to a lifecycle it already observes has no effect, so
        // repeated loads with one owner register it once.
        owner.lifecycle.addObserver(loadLifecycleDelegate)
        onLoadedCallback = onLoaded
        loadOwner = owner
        try {
            // Both listeners are set again on every load and replace the earlier ones.
            rewardedAd.setRevenueListener {
                reportAdRevenue(it)
            }
            rewardedAd.setListener(this)
            rewardedAd.loadAd()
        } catch (t: Throwable) {
            ServerManager.logError("max: reward load api has crash:${t.message}")
        }
    }

    fun showAd(owner: ComponentActivity, onReward: (() -> Unit)? = null) {
        owner.lifecycle.addObserver(rewardLifecycleDelegate)
        onRewardCallback = onReward
        // When the ad is not ready the call does nothing, but onReward is still kept.
        if (isReady) {
            rewardedAd.showAd(owner)
        }
    }

    // MaxRewardedAdListener
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loaded.set(false)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        loaded.set(false)
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
        loaded.set(false)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loaded.set(false)
    }

    override fun onAdLoaded(ad: MaxAd) {
        loaded.set(true)
        onLoadedCallback?.invoke()
        ServerManager.logDebug("max: reward loaded, caller:$onLoadedCallback")
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        onRewardCallback?.invoke()
        ServerManager.logDebug("max: reward callback:${ad.networkName}, ${reward.label}-${reward.amount}")
    }

    companion object {
        /**
         * The currency is passed as null, and the revenue is passed unchanged from MaxAd.
         */
        private fun reportAdRevenue(max: MaxAd) {
            ReportHelper.reportAdRevenue(
                max.networkName,
                max.format.label,
                max.adUnitId,
                max.revenue,
                max.placement,
                null
            )
        }
    }
}
