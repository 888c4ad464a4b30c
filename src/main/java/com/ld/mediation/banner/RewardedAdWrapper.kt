/*
 * Wraps one mediated ad placement for its caller. loadAd starts a single load through
 * AdLoadController, which reports back through the BaseMediationAd callbacks overridden here, and
 * showAd displays the instance that onLoaded stored. Every callback first records the event in
 * trackInfo and swallows any tracking exception, then forwards the event to adListener, so a
 * tracking failure never suppresses the public callback. The destroyed flag and the loadStarted
 * guard set the expected order: load once, show after onLoaded, destroy last. Calls outside that
 * order end in a failure callback rather than an exception.
 */
package com.ld.mediation.banner

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.ld.mediation.AdValue
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDError
import com.ld.mediation.LDErrorImpl
import com.ld.mediation.LDReward
import com.ld.mediation.LDRewardedAdListener
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.bean.LDAwardResult
import com.ld.mediation.loader.AdInstance
import com.ld.mediation.loader.AdLoadController
import com.ld.mediation.loader.AdLoadHandle
import com.ld.mediation.loader.BaseMediationAd
import com.ld.smile.internal.LDException
import com.ld.smile.util.AppLifecycleImpl
import com.ld.smile.util.LDUtil
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class RewardedAdWrapper(context: Context, adFormat: LDAdFormat, positionId: String, private val size: LDAdSize? = null) :
    BaseMediationAd(adFormat, positionId) {
    /**
     * Set by onLoaded unless the wrapper is destroyed; showAd reads it, and destroy releases and
     * clears it.
     */
    private var mediationAd: AdInstance? = null
    /**
     * Read only when loading starts, and by showAd as a fallback activity.
     */
    private val context: WeakReference<Context> = WeakReference(context)
    /**
     * Handle returned by AdLoadController.load(). It stays null when validation failed there, and
     * destroy releases it.
     */
    private var adLoader: AdLoadHandle? = null
    /**
     * Flips to true on the first loadAd call, so each wrapper loads at most once and later calls
     * get a -1 load failure.
     */
    private val loadStarted = AtomicBoolean(false)

    fun loadAd() {
        // A destroyed wrapper and a repeated call both end here, and the error goes straight to
        // trackInfo and adListener with code -1.
        if (destroyed.get() || !loadStarted.compareAndSet(false, true)) {
            val ldError =
                LDErrorImpl(-1, "${adFormat.label} ad was destroyed or hasCallLoad")
            try {
                trackInfo.trackLoadFailed(ldError)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adListener.onAdLoadFailed(ldError)
            return
        }
        // The context is held weakly, so if it has been collected a load failure is reported.
        val ctx = this.context.get()
        if (ctx == null) {
            onLoadFailed(LDErrorImpl(-1, "${adFormat.label} ad context is null"))
            return
        }
        // AdLoadController reports validation failures to onLoadFailed before it returns null, so
        // the listener can already have an error when this assignment runs.
        adLoader = AdLoadController(
            ctx,
            this.positionId,
            this.adFormat,
            size,
            this.extras,
            this
        ).load()
    }


    /**
     * Forwards only to a loaded instance; before onLoaded or after destroy this does nothing.
     */
    fun resume() {
        mediationAd?.resume()
    }

    /** The loaded banner's view (view formats), or null. */
    val view: View?
        get() = mediationAd?.view

    /**
     * Checks run in this order: destroyed (10013), no loaded instance (-1), no live activity
     * (10011). Each failure is tracked and reported through onAdDisplayFailed, and nothing is
     * shown.
     */
    fun showAd() {
        val ad = mediationAd
        if (destroyed.get()) {
            val ldError = LDErrorImpl(10013, "ad was destroyed")
            try {
                trackInfo.trackDisplayFailed(ad, ldError)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adListener.onAdDisplayFailed(ldError)
            return
        }
        if (ad == null) {
            val ldError = LDErrorImpl(-1, "mediationAd is null")
            try {
                trackInfo.trackDisplayFailed(null, ldError)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adListener.onAdDisplayFailed(ldError)
            return
        }
        val context = context.get()
        val topActivity = LDUtil.getTopActivity()
        // The current top activity wins; the construction context is used only when no top
        // activity is found and the context is itself an Activity.
        val activity = when {
            topActivity != null -> topActivity
            context is Activity -> context
            else -> null
        }
        if (AppLifecycleImpl.isActivityAlive(activity)) {
            ad.show(activity!!)
        } else {
            val ldError = LDErrorImpl(10011, "activity is null")
            try {
                trackInfo.trackDisplayFailed(ad, ldError)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adListener.onAdDisplayFailed(ldError)
        }
    }

    /**
     * Releases the pending load before destroying the loaded instance; clearing both fields makes
     * a second destroy skip these steps.
     */
    override fun destroy() {
        super.destroy()
        adLoader?.let {
            it.release()
            adLoader = null
        }
        mediationAd?.let {
            it.destroy()
            mediationAd = null
        }
    }

    override fun onLoadFailed(err: LDError) {
        try {
            trackInfo.trackLoadFailed(err)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adListener.onAdLoadFailed(err)
    }

    override fun onDisplayFailed(adInstance: AdInstance, err: LDError) {
        try {
            trackInfo.trackDisplayFailed(adInstance, err)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adListener.onAdDisplayFailed(err)
    }

    override fun onBidderLoadStart(adInstance: AdInstance) {
        try {
            trackInfo.trackBidderLoadStart(adInstance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delegates to the bundle overload with a null bundle, so both paths share the same storing,
     * tracking and notification.
     */
    override fun onLoaded(adInstance: AdInstance) {
        onLoaded(adInstance, null)
    }

    override fun onBidderLoadSuccess(adInstance: AdInstance) {
        try {
            trackInfo.trackBidderLoadSuccess(adInstance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBidderLoadFailed(adInstance: AdInstance, err: LDError) {
        try {
            trackInfo.trackBidderLoadFailed(adInstance, err)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On a destroyed wrapper the instance is not kept, but the load is still tracked and
     * onAdLoaded still fires.
     */
    override fun onLoaded(adInstance: AdInstance, bundle: Bundle?) {
        if (!destroyed.get()) {
            mediationAd = adInstance
        }
        try {
            trackInfo.trackLoaded(adInstance, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adListener.onAdLoaded()
    }

    override fun onDisplayed(adInstance: AdInstance, bundle: Bundle?) {
        try {
            trackInfo.trackDisplayed(adInstance, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adListener.onAdDisplayed()
    }

    override fun onDisplayed(adInstance: AdInstance) {
        try {
            trackInfo.trackDisplayed(adInstance, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adListener.onAdDisplayed()
    }

    override fun onClicked(adInstance: AdInstance) {
        try {
            trackInfo.trackClicked(adInstance, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adListener.onAdClicked()
    }

    override fun onClicked(adInstance: AdInstance, bundle: Bundle?) {
        try {
            trackInfo.trackClicked(adInstance, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adListener.onAdClicked()
    }

    /**
     * Hidden events are forwarded without any tracking call.
     */
    override fun onHidden(adInstance: AdInstance) {
        adListener.onAdHidden()
    }

    override fun onRevenuePaid(
        adInstance: AdInstance,
        adValue: AdValue,
        extra: Any?
    ) {
        try {
            trackInfo.trackRevenuePaid(adInstance, adValue, extra)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // AdRevenueInfo is built only when a revenue listener is registered; the revenue is
        // tracked either way.
        if (this.revenueListener != null) {
            val info = AdRevenueInfo(adInstance, adValue)
            this.revenueListener?.onAdRevenuePaid(info)
        }
    }

    /**
     * 上报激励广告奖励结束事件
     */
    fun trackRewardEnd(bidder: AdBidder, result: LDAwardResult?, e: LDException?) {
        // applyStatus is added only when a result is given. requestId comes from the result first
        // and from the exception otherwise, and the error argument is non-null only when an
        // exception is passed.
        try {
            trackInfo.trackEvent(
                "poly_ad_reward_end",
                bidder,
                LDAdFormat.REWARDED.label,
                Bundle().apply {
                    result?.let { putString("applyStatus", it.applyStatus.toString()) }
                    (result?.requestId ?: e?.requestId)?.let { putString("requestId", it) }
                },
                e?.let { LDErrorImpl(it.code, it.message) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRewarded(
        adInstance: AdInstance,
        reward: LDReward
    ) {
        // Rewards are tracked and forwarded only when adListener implements LDRewardedAdListener;
        // for any other listener the event is dropped entirely.
        if (adListener is LDRewardedAdListener) {
            try {
                trackInfo.trackRewarded(adInstance, reward)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (adListener as LDRewardedAdListener).onUserRewarded(adInstance.bidder, reward)
        }
    }
}
