/*
 * Binds one bidder of an ad unit to its mediation adapter and runs that adapter's load and show
 * calls for the ad format. The adapter parameters and the combined callback are built once at
 * construction and passed to every adapter call, so results reach this instance, the failure
 * listener and the event callback together. Exceptions thrown out of the adapter are caught and
 * turned into adapter errors with code -1 and the stack trace as the message. resume, pause and
 * destroy forward to the adapter, and destroy also drops view.
 */
package com.ld.mediation.loader

import android.app.Activity
import android.view.View
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDAdSetting
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDAdapterError
import com.ld.mediation.adapter.MediationAdapterBase
import com.ld.mediation.adapter.impl.AdapterParams
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.bean.AdUnit
import com.ld.mediation.base.callback.AdEventCallback
import com.ld.mediation.base.callback.CombineListener
import com.ld.mediation.util.LogUtil

class AdInstance(
    private val adapter: MediationAdapterBase,
    setting: LDAdSetting,
    val adUnit: AdUnit,
    val bidder: AdBidder,
    val format: LDAdFormat,
    val size: LDAdSize?,
    target: Map<*, *>,
    failureListener: MediationFailureListener,
    eventCallback: AdEventCallback,
) {

    /**
     * Built once per instance from the setting, ad unit, bidder, size and targeting map, then
     * reused for every load and show call.
     */
    private val params: AdapterParams = AdapterParams.create(
        setting,
        adUnit,
        bidder,
        size,
        target,
    )
    /**
     * Fans adapter callbacks out to this instance plus the two listeners given at construction.
     */
    private val callback = CombineListener(
        this,
        failureListener,
        eventCallback
    )

    /**
     * In this class the field is only cleared, by destroy; RewardedAdWrapper exposes it as its own
     * view.
     */
    var view: View? = null

    fun load(activity: Activity) {
        val bidderTag = bidder.tag
        LogUtil.e("=========== call $bidderTag mediationSdk load ${format.label} , params = $params")
        callback.notifyLoaded()
        try {
            // View formats are checked first, so a format counted as an ad view never reaches the
            // full-screen branches. A format that matches no branch makes no adapter call.
            when {
                format.isAdViewAd -> {
                    adapter.loadAdViewAd(
                        params,
                        format,
                        activity,
                        callback
                    )
                }
                format == LDAdFormat.APP_OPEN -> {
                    adapter.loadAppOpenAd(params, activity, callback)
                }
                format == LDAdFormat.REWARDED -> {
                    adapter.loadRewardedAd(params, activity, callback)
                }
                format == LDAdFormat.INTERSTITIAL -> {
                    adapter.loadInterstitialAd(
                        params,
                        activity,
                        callback
                    )
                }
            }
        } catch (t: Throwable) {
            // The throw is reported as a load failure through the combined callback instead of
            // escaping to the caller.
            LogUtil.e("call $bidderTag mediationSdk load ${format.label} error: ${t.stackTraceToString()}")
            // adapter外抛出的错误
            callback.onTrackLoadFailed(LDAdapterError(-1, t.stackTraceToString()))
        }
    }

    fun show(activity: Activity) {
        val bidderTag = bidder.tag
        LogUtil.e("=========== call $bidderTag mediationSdk show ${format.label} , params = $params")
        callback.notifyDestroyed()
        try {
            // No branch handles view formats, so showing one makes no adapter call.
            when {
                format == LDAdFormat.APP_OPEN -> {
                    adapter.showAppOpenAd(
                        params,
                        activity,
                        callback
                    )
                }
                format == LDAdFormat.REWARDED -> {
                    adapter.showRewardedAd(
                        params,
                        activity,
                        callback
                    )
                }
                format == LDAdFormat.INTERSTITIAL -> {
                    adapter.showInterstitialAd(
                        params,
                        activity,
                        callback
                    )
                }
            }
        } catch (t: Throwable) {
            LogUtil.e("call $bidderTag mediationSdk show ${format.label} error: ${t.stackTraceToString()}")
            // adapter外抛出的错误
            val adapterError = LDAdapterError(-1, t.stackTraceToString())
            // The throw is reported through the display-failure callback of the same format as the
            // branch that threw.
            when {
                format == LDAdFormat.APP_OPEN -> {
                    callback.onAppOpenAdDisplayFailed(adapterError)
                }
                format == LDAdFormat.REWARDED -> {
                    callback.onRewardedAdDisplayFailed(adapterError)
                }
                format == LDAdFormat.INTERSTITIAL -> {
                    callback.onInterstitialAdDisplayFailed(adapterError)
                }
            }
        }
    }

    fun resume() {
        adapter.resume()
    }

    fun pause() {
        adapter.pause()
    }

    fun destroy() {
        adapter.onDestroy()
        view = null
    }
}
