/*
 * Gives Java and Kotlin callers static entry points for SDK setup and for app-open, interstitial
 * and rewarded ads. Each call is passed unchanged to LDAdAdapter.getInstance(). The helper keeps
 * no state and resolves the adapter on every call, so LDGrowing must already supply one or
 * getInstance() throws.
 */
package com.ld.growing.ad

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

object LDAdHelper {

    @JvmStatic
    fun initSDK(context: Context, appId: String?, function: () -> Unit) {
        LDAdAdapter.getInstance().initSDK(context, appId, function)
    }


    /**
     * The callback may be null and is passed through as given; the interstitial and rewarded init
     * methods below work the same way.
     */
    @JvmStatic
    fun initAppOpenAd(activity: FragmentActivity, adUnitId: String, callback: IAdCallback?) {
        LDAdAdapter.getInstance().initAppOpenAd(activity, adUnitId, callback)
    }

    @JvmStatic
    fun loadAppOpenAd() {
        LDAdAdapter.getInstance().loadAppOpenAd()
    }

    @JvmStatic
    fun isAppOpenAdReady(): Boolean {
        return LDAdAdapter.getInstance().isAppOpenAdReady()
    }

    @JvmStatic
    fun showAppOpenAd(function: () -> Unit) {
        LDAdAdapter.getInstance().showAppOpenAd(function)
    }

    @JvmStatic
    fun initInterstitialAd(activity: FragmentActivity, adUnitId: String, callback: IAdCallback?) {
        LDAdAdapter.getInstance().initInterstitialAd(activity, adUnitId, callback)
    }

    @JvmStatic
    fun loadInterstitialAd() {
        LDAdAdapter.getInstance().loadInterstitialAd()
    }

    @JvmStatic
    fun isInterstitialAdReady(): Boolean {
        return LDAdAdapter.getInstance().isInterstitialAdReady()
    }

    @JvmStatic
    fun showInterstitialAd(function: () -> Unit) {
        LDAdAdapter.getInstance().showInterstitialAd(function)
    }

    @JvmStatic
    fun initRewardedAd(activity: FragmentActivity, adUnitId: String, callback: IAdCallback?) {
        LDAdAdapter.getInstance().initRewardedAd(activity, adUnitId, callback)
    }

    @JvmStatic
    fun loadRewardedAd() {
        LDAdAdapter.getInstance().loadRewardedAd()
    }

    @JvmStatic
    fun isRewardedReady(): Boolean {
        return LDAdAdapter.getInstance().isRewardedReady()
    }

    /**
     * Shorthand for the three-argument overload, with both source and propId set to null.
     */
    @JvmStatic
    fun showRewardedAd(function: (Any?) -> Unit) {
        LDAdAdapter.getInstance().showRewardedAd(null, null, function)
    }

    @JvmStatic
    fun showRewardedAd(source: String?, propId: String?, function: (Any?) -> Unit) {
        LDAdAdapter.getInstance().showRewardedAd(source, propId, function)
    }
}
