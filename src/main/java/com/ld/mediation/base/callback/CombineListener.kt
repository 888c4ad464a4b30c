/*
 * Receives load, display, click, hide, reward and revenue events from one mediation adapter of any
 * of four formats (ad view, app open, interstitial, rewarded) and forwards each to AdEventCallback
 * tagged with its AdInstance. Every format's load failure is funnelled through onTrackLoadFailed,
 * which reports it to the event callback and then to the MediationFailureListener, so the loader
 * can try another bidder. Display failures go only to the event callback. The Bundle overloads
 * mirror the plain callbacks but also pass the adapter's extra data. notifyLoaded and
 * notifyDestroyed emit prepared and destroyed events that no adapter callback produces.
 */
package com.ld.mediation.base.callback

import android.os.Bundle
import android.view.View
import com.ld.mediation.AdValue
import com.ld.mediation.LDAdapterError
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener
import com.ld.mediation.adapter.listener.LDInterstitialAdapterListener
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener
import com.ld.mediation.loader.AdInstance
import com.ld.mediation.loader.MediationFailureListener
import com.ld.mediation.util.LogUtil

/**
 * One instance serves one AdInstance: adapter is the ad being tracked, loadListener receives load
 * failures, and eventCallback receives every forwarded event. Because the class also implements
 * MediationFailureListener, the format-specific load-failure callbacks and outside callers all
 * share the same onTrackLoadFailed.
 */
internal class CombineListener(
    private val adapter: AdInstance,
    private val loadListener: MediationFailureListener,
    private val eventCallback: AdEventCallback
) :
    LDAdViewAdapterListener, LDAppOpenAdapterListener, LDInterstitialAdapterListener,
    LDRewardedAdapterListener, MediationFailureListener {

    override fun onAdViewAdLoaded(view: View) {
        LogUtil.e("CombineListener-> ${adapter.bidder.tag}: onAdViewAdLoaded")
        // The view is stored on the AdInstance before onLoaded fires, so the event callback
        // already finds it there when it handles the loaded event.
        adapter.view = view
        eventCallback.onLoaded(adapter)
    }

    /**
     * Common sink for load failures. The event callback hears first, then loadListener. When that
     * listener is MediationAdLoader it synchronously asks the bidder selector for the next bidder,
     * so swapping the two calls would start the next attempt before this failure is reported.
     */
    override fun onTrackLoadFailed(e: LDError) {
        LogUtil.e("CombineListener-> ${adapter.bidder.tag}: onTrackLoadedFailed: $e")
        eventCallback.onLoadFailed(adapter, e)
        loadListener.onTrackLoadFailed(e)
    }

    override fun onAdViewAdClicked() {
        LogUtil.d("CombineListener-> $adapter: onAdViewAdClicked")
        eventCallback.onClicked(adapter)
    }

    /**
     * Collapse and expand are only logged; no event is forwarded for them.
     */
    override fun onAdViewAdCollapsed() {
        LogUtil.d("CombineListener-> $adapter: onAdViewAdCollapsed")
    }

    override fun onAdViewAdDisplayed() {
        LogUtil.d("CombineListener-> $adapter: onAdViewAdDisplayed")
        eventCallback.onDisplayed(adapter)
    }

    override fun onAdViewAdExpanded() {
        LogUtil.d("CombineListener-> $adapter: onAdViewAdExpanded")
    }

    override fun onAdViewAdHidden() {
        LogUtil.d("CombineListener-> $adapter: onAdViewAdHidden")
        eventCallback.onHidden(adapter)
    }

    /**
     * Display failures are reported but, unlike load failures, never reach loadListener, so no
     * fallback to another bidder follows.
     */
    override fun onAdViewAdDisplayFailed(e: LDAdapterError) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onAdViewAdDisplayFailed: $e")
        eventCallback.onDisplayFailed(adapter, e)
    }

    /**
     * Routed through onTrackLoadFailed rather than straight to the event callback, so the failure
     * also reaches loadListener; the LDAdapterError is passed on as an LDError.
     */
    override fun onAdViewAdLoadFailed(e: LDAdapterError) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onAdViewAdLoadFailed: $e")
        onTrackLoadFailed(e)
    }

    override fun onAppOpenAdLoaded() {
        LogUtil.d("CombineListener-> $adapter: onAppOpenAdLoaded")
        eventCallback.onLoaded(adapter)
    }

    override fun onAppOpenAdClicked() {
        LogUtil.d("CombineListener-> $adapter: onAppOpenAdClicked")
        eventCallback.onClicked(adapter)
    }

    override fun onAppOpenAdDisplayed() {
        LogUtil.d("CombineListener-> $adapter: onAppOpenAdDisplayed")
        eventCallback.onDisplayed(adapter)
    }

    override fun onAppOpenAdHidden() {
        LogUtil.d("CombineListener-> $adapter: onAppOpenAdHidden")
        eventCallback.onHidden(adapter)
    }

    override fun onAppOpenAdLoadFailed(e: LDAdapterError) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onAppOpenAdLoadFailed: $e")
        onTrackLoadFailed(e)
    }

    override fun onAppOpenAdDisplayFailed(e: LDAdapterError) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onAppOpenAdDisplayFailed: $e")
        eventCallback.onDisplayFailed(adapter, e)
    }

    override fun onInterstitialAdLoaded() {
        LogUtil.d("CombineListener-> $adapter: onInterstitialAdLoaded")
        eventCallback.onLoaded(adapter)
    }

    override fun onInterstitialAdClicked() {
        LogUtil.d("CombineListener-> $adapter: onInterstitialAdClicked")
        eventCallback.onClicked(adapter)
    }

    override fun onInterstitialAdDisplayed() {
        LogUtil.d("CombineListener-> $adapter: onInterstitialAdDisplayed")
        eventCallback.onDisplayed(adapter)
    }

    override fun onInterstitialAdHidden() {
        LogUtil.d("CombineListener-> $adapter: onInterstitialAdHidden")
        eventCallback.onHidden(adapter)
    }

    override fun onInterstitialAdLoadFailed(e: LDAdapterError) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onInterstitialAdLoadFailed: $e")
        onTrackLoadFailed(e)
    }

    /**
     * This variant accepts a null error and forwards it to onDisplayFailed as is.
     */
    override fun onInterstitialAdDisplayFailed(e: LDAdapterError?) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onInterstitialAdDisplayFailed: $e")
        eventCallback.onDisplayFailed(adapter, e)
    }

    override fun onRewardedAdLoaded() {
        LogUtil.d("CombineListener-> $adapter: onRewardedAdLoaded")
        eventCallback.onLoaded(adapter)
    }

    override fun onRewardedAdClicked() {
        LogUtil.d("CombineListener-> $adapter: onRewardedAdClicked")
        eventCallback.onClicked(adapter)
    }

    override fun onRewardedAdDisplayed() {
        LogUtil.d("CombineListener-> $adapter: onRewardedAdDisplayed")
        eventCallback.onDisplayed(adapter)
    }

    override fun onRewardedAdHidden() {
        LogUtil.d("CombineListener-> $adapter: onRewardedAdHidden")
        eventCallback.onHidden(adapter)
    }

    override fun onRewardedAdLoadFailed(e: LDAdapterError) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onRewardedAdLoadFailed: $e")
        onTrackLoadFailed(e)
    }

    override fun onRewardedAdDisplayFailed(e: LDAdapterError) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onRewardedAdDisplayFailed: $e")
        eventCallback.onDisplayFailed(adapter, e)
    }

    /**
     * Reward and revenue events carry the adapter, so the receiver can tell which bidder produced
     * them.
     */
    override fun onUserRewarded(reward: LDReward) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onUserRewarded：$reward")
        eventCallback.onUserRewarded(adapter, reward)
    }

    /**
     * bundle is typed Any and handed to onRevenuePaid without inspection.
     */
    override fun onAdRevenuePaid(adValue: AdValue, bundle: Any) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onAdRevenuePaid: $adValue")
        eventCallback.onRevenuePaid(adapter, adValue, bundle)
    }

    /**
     * Not an adapter callback: callers invoke it to raise the prepared event for this adapter,
     * separate from onLoaded.
     */
    fun notifyLoaded() {
        eventCallback.onPrepared(adapter)
    }

    /**
     * Raises the destroyed event for this adapter; nothing in this class calls it.
     */
    fun notifyDestroyed() {
        eventCallback.onDestroyed(adapter)
    }

    /**
     * Same as the plain onAdViewAdLoaded, including storing the view first, but hands the possibly
     * null extra Bundle to the two-argument onLoaded.
     */
    override fun onAdViewAdLoaded(view: View, extra: Bundle?) {
        LogUtil.e("CombineListener-> ${adapter.bidder.tag}: onAdViewAdLoaded：$extra")
        adapter.view = view
        eventCallback.onLoaded(adapter, extra)
    }

    override fun onAdViewAdDisplayed(extra: Bundle?) {
        LogUtil.e("CombineListener-> ${adapter.bidder}: onAdViewAdDisplayed：$extra")
        eventCallback.onDisplayed(adapter, extra)
    }

    override fun onAdViewAdClicked(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onAdViewAdClicked")
        eventCallback.onClicked(adapter, extra)
    }

    /**
     * The remaining Bundle overloads forward extra unchanged to the matching two-argument callback
     * and touch no adapter state.
     */
    override fun onAppOpenAdLoaded(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onAppOpenAdLoaded")
        eventCallback.onLoaded(adapter, extra)
    }

    override fun onAppOpenAdDisplayed(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onAppOpenAdDisplayed")
        eventCallback.onDisplayed(adapter, extra)
    }

    override fun onAppOpenAdClicked(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onAppOpenAdClicked")
        eventCallback.onClicked(adapter, extra)
    }

    override fun onInterstitialAdLoaded(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onInterstitialAdLoaded")
        eventCallback.onLoaded(adapter, extra)
    }

    override fun onInterstitialAdDisplayed(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onInterstitialAdDisplayed")
        eventCallback.onDisplayed(adapter, extra)
    }

    override fun onInterstitialAdClicked(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onInterstitialAdClicked")
        eventCallback.onClicked(adapter, extra)
    }

    override fun onRewardedAdLoaded(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onRewardedAdLoaded")
        eventCallback.onLoaded(adapter, extra)
    }

    override fun onRewardedAdDisplayed(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onRewardedAdDisplayed")
        eventCallback.onDisplayed(adapter, extra)
    }

    override fun onRewardedAdClicked(extra: Bundle?) {
        LogUtil.d("CombineListener-> $adapter: onRewardedAdClicked")
        eventCallback.onClicked(adapter, extra)
    }
}
