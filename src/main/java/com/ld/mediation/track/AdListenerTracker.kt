/*
 * Maps ad listener callbacks to tracking events, with one event name for each stage of loading,
 * showing, clicking, revenue and reward. Events share the trace id kept in AdTracker. For
 * non-rewarded formats, that id is cleared once a display ends or fails.
 */
package com.ld.mediation.track

import android.os.Bundle
import com.ld.mediation.AdValue
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.loader.AdInstance
import com.ld.mediation.util.LogUtil

class AdListenerTracker : AdTracker() {
    fun trackLoadFailed(error: LDError?) {
        LogUtil.e("LDAdTrack-> onAdLoadFailed：$error")
        // With no instance, the event carries no platform, unit or ad type fields; the error sets
        // status 1.
        trackAdEvent("poly_ad_load_end", null, null, error)
    }

    fun trackBidderLoadStart(adInstance: AdInstance) {
        LogUtil.e("LDAdTrack-> onTrackLoadedStart：${adInstance.bidder}")
        // Start events get no status field, by the name check in trackEvent.
        trackAdEvent("poly_ad_load_start", adInstance, null, null)
    }

    fun trackDisplayStart(adInstance: AdInstance) {
        LogUtil.e("LDAdTrack-> onTrackDisplayedStart：${adInstance.bidder}")
        trackAdEvent("poly_ad_show_start", adInstance, null, null)
    }

    fun trackLoaded(adInstance: AdInstance) {
        trackLoaded(adInstance, null)
    }

    fun trackLoaded(adInstance: AdInstance, extras: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdLoaded: ${adInstance.bidder}，$extras")
        trackAdEvent("poly_ad_load_end", adInstance, extras, null)
    }

    fun trackDisplayed(adInstance: AdInstance) {
        trackDisplayed(adInstance, null)
    }

    fun trackDisplayed(adInstance: AdInstance, extras: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdDisplayed: ${adInstance.bidder}，$extras")
        trackAdEvent("poly_ad_show_end", adInstance, extras, null)
        // A rewarded ad keeps its trace id, so the later reward event from trackRewarded is tied
        // to the same show.
        if (adInstance.format != LDAdFormat.REWARDED) {
            clearTraceId()
        }
    }

    fun trackClicked(adInstance: AdInstance) {
        trackClicked(adInstance, null)
    }

    fun trackClicked(adInstance: AdInstance, extras: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdClicked: ${adInstance.bidder}，$extras")
        trackAdEvent("poly_ad_click", adInstance, extras, null)
    }

    /**
     * Only logs; hiding produces no tracking event.
     */
    fun trackHidden(adInstance: AdInstance) {
        LogUtil.e("LDAdTrack-> onAdHidden：${adInstance.bidder}")
    }

    fun trackDisplayFailed(instance: AdInstance?, error: LDError?) {
        LogUtil.e("LDAdTrack-> onAdDisplayFailed: ${instance?.bidder}，$error")
        trackAdEvent("poly_ad_show_end", instance, null, error)
        // A null instance leaves the trace id in place, since its format cannot be checked.
        if (instance != null && instance.format != LDAdFormat.REWARDED) {
            clearTraceId()
        }
    }

    fun trackRevenuePaid(inter: AdInstance, value: AdValue, impressionData: Any?) {
        LogUtil.e("LDAdTrack-> onAdRevenuePaid: ${inter.bidder}，$value，$impressionData")
        try {
            // These keys match the ones trackEvent copies into the event; a null impressionData
            // becomes the text "null".
            val extras = Bundle().apply {
                putString("networkName", value.networkName)
                putString("revenue", value.revenue)
                putString("currency", value.adCurrency)
                putString("customText", impressionData.toString())
            }
            trackAdEvent("poly_ad_revenue_paid", inter, extras, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A bidder's load succeeded; the winner's load is tracked by [trackLoaded]. */
    fun trackBidderLoadSuccess(adInstance: AdInstance) {
        LogUtil.e("LDAdTrack-> onBidderLoadSuccess：${adInstance.bidder}")
    }

    fun trackBidderLoadFailed(instance: AdInstance?, error: LDError?) {
        LogUtil.e("LDAdTrack-> onTrackLoadedFailed：${instance?.bidder}，$error")
        // Shares "poly_ad_load_end" with trackLoaded and trackLoadFailed; the error sets status 1,
        // which tells it apart from a successful load.
        trackAdEvent("poly_ad_load_end", instance, null, error)
    }

    fun trackRewarded(rewardInter: AdInstance, reward: LDReward?) {
        LogUtil.e("LDAdTrack-> onUserRewarded: ${rewardInter.bidder}，${rewardInter.format}，$reward")
        // Sent with no extras and no error, so status is 0; the reward argument appears only in
        // the log.
        trackAdEvent("poly_ad_reward_start", rewardInter, null, null)
    }
}
