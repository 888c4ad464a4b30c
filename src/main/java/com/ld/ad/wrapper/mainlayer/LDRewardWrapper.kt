/*
 * This wraps one rewarded ad unit of the LD mediation SDK. loadAd builds a fresh LDRewardedAd,
 * makes this object its listener, adds a revenue reporter and stores the caller's load callback.
 * The SDK's listener methods then set the atomic loaded flag and run the stored callbacks. showAd
 * displays only while that flag is set, and display or load failure and a shown ad all reset the
 * flag, so each show needs a new load first. Both stored callbacks are dropped when the lifecycle
 * owner passed in is destroyed.
 */
package com.ld.ad.wrapper.mainlayer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.common.server.ServerManager
import com.ld.common.utils.ReportHelper
import com.ld.mediation.LDAd
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.LDRewardedAd
import com.ld.mediation.LDRewardedAdListener
import com.ld.mediation.bean.AdBidder
import java.util.concurrent.atomic.AtomicBoolean
import json.JsonHelper

internal class LDRewardWrapper(private val appContext: Context, private val unitId: String) : LDRewardedAdListener {
    /**
     * This is assigned only when constructing and loading the new ad both return normally, so a
     * throw leaves the previous ad in place.
     */
    var rewardedAd: LDRewardedAd? = null
        private set
    private var onRewardCallback: (() -> Unit)? = null
    private var onLoadedCallback: (() -> Unit)? = null
    /**
     * This holds the bidder from the latest reward callback and stays null until a reward is
     * granted.
     */
    var bidder: AdBidder? = null
        private set
    private val loaded = AtomicBoolean(false)
    val isLoaded: Boolean
        get() = loaded.get()

    fun loadAd(owner: LifecycleOwner, onLoaded: (() -> Unit)? = null) {
        // Drop the load callback once the owner is destroyed
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onLoadedCallback = null
                ServerManager.logDebug("ld-main load reward onLoadedBlock clear!")
            }
        })
        onLoadedCallback = onLoaded
        ServerManager.logDebug("ld-main load reward onLoadedBlock set!")
        try {
            val ad = LDRewardedAd(appContext, unitId)
            ad.setAdListener(this)
            ad.setRevenueListener {
                reportAdRevenue(it)
            }
            // The listener is attached before loading starts, so load callbacks reach this
            // wrapper.
            ad.loadAd()
            rewardedAd = ad
        } catch (t: Throwable) {
            ServerManager.logError("ld-kit: reward load api has crash:${t.message}")
        }
    }

    fun showAd(owner: LifecycleOwner, onReward: (() -> Unit)?) {
        onRewardCallback = onReward
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onRewardCallback = null
            }
        })
        // When no ad is loaded the call does nothing, but onReward stays stored and can still run
        // on a later reward.
        if (isLoaded) {
            rewardedAd?.showAd()
        }
    }

    // LDRewardedAdListener
    override fun onAdLoaded() {
        loaded.set(true)
        // The callback runs before the log, so the log names the callback that was just invoked.
        onLoadedCallback?.invoke()
        ServerManager.logDebug("ld-kit: reward loaded, caller:$onLoadedCallback")
    }

    override fun onAdDisplayFailed(error: LDError?) {
        loaded.set(false)
        ServerManager.logDebug("ld-kit: reward display failed, msg:${JsonHelper.toJsonStr(error)}")
    }

    override fun onAdDisplayed() {
        loaded.set(false)
        ServerManager.logDebug("ld-kit: reward display, load-statue:${loaded.get()}")
    }

    override fun onAdClicked() {
    }

    override fun onAdHidden() {
    }

    override fun onAdLoadFailed(error: LDError?) {
        loaded.set(false)
        ServerManager.logDebug("ld-kit: reward load failed, msg:${JsonHelper.toJsonStr(error)}")
    }

    override fun onUserRewarded(bidder: AdBidder?, reward: LDReward?) {
        ServerManager.logDebug("ld-kit: reward callback>>> bidder:$bidder, ldReward:$reward")
        this.bidder = bidder
        onRewardCallback?.invoke()
    }

    companion object {
        private fun reportAdRevenue(ad: LDAd) {
            // A revenue string that does not parse, such as "n/a", is reported as 0.0.
            val value = ad.adValue.revenue.toDoubleOrNull() ?: 0.0
            ReportHelper.reportAdRevenue(
                ad.adValue.networkName,
                ad.adValue.format,
                ad.adValue.adUnitId,
                value,
                ad.adValue.placement,
                ad.adValue.adCurrency
            )
        }
    }
}
