package com.ld.mediation.track

import android.os.Bundle
import com.ld.mediation.AdValue
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.base.callback.AdEventCallback
import com.ld.mediation.loader.AdInstance
import com.ld.mediation.util.LogUtil

/**
 * Maps ad lifecycle callbacks to tracking events that share one traceId per ad flow.
 */
class AdListenerTracker : AdTracker(), AdEventCallback {
    override fun onAdLoadFailed(error: LDError?) {
        LogUtil.e("LDAdTrack-> onAdLoadFailed：$error")
        trackAdEvent("poly_ad_load_end", null, null, error)
    }

    override fun onTrackLoadedStart(adInstance: AdInstance) {
        LogUtil.e("LDAdTrack-> onTrackLoadedStart：${adInstance.bidder}")
        trackAdEvent("poly_ad_load_start", adInstance, null, null)
    }

    override fun onTrackDisplayedStart(adInstance: AdInstance) {
        LogUtil.e("LDAdTrack-> onTrackDisplayedStart：${adInstance.bidder}")
        trackAdEvent("poly_ad_show_start", adInstance, null, null)
    }

    override fun onAdLoaded(adInstance: AdInstance) {
        onAdLoaded(adInstance, null)
    }

    override fun onAdLoaded(adInstance: AdInstance, extras: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdLoaded: ${adInstance.bidder}，$extras")
        trackAdEvent("poly_ad_load_end", adInstance, extras, null)
    }

    override fun onAdDisplayed(adInstance: AdInstance) {
        onAdDisplayed(adInstance, null)
    }

    override fun onAdDisplayed(adInstance: AdInstance, extras: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdDisplayed: ${adInstance.bidder}，$extras")
        trackAdEvent("poly_ad_show_end", adInstance, extras, null)
        // Rewarded ads keep the traceId after display so the later reward event stays in the same
        // trace.
        if (adInstance.format != LDAdFormat.REWARDED) {
            clearTraceId()
        }
    }

    override fun onAdClicked(adInstance: AdInstance) {
        onAdClicked(adInstance, null)
    }

    override fun onAdClicked(adInstance: AdInstance, extras: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdClicked: ${adInstance.bidder}，$extras")
        trackAdEvent("poly_ad_click", adInstance, extras, null)
    }

    /**
     * Hiding an ad is logged only and produces no tracking event.
     */
    override fun onAdHidden(adInstance: AdInstance) {
        LogUtil.e("LDAdTrack-> onAdHidden：${adInstance.bidder}")
    }

    override fun onAdDisplayFailed(instance: AdInstance?, error: LDError?) {
        LogUtil.e("LDAdTrack-> onAdDisplayFailed: ${instance?.bidder}，$error")
        trackAdEvent("poly_ad_show_end", instance, null, error)
        // A null instance gives no format, so the traceId is kept.
        if (instance != null && instance.format != LDAdFormat.REWARDED) {
            clearTraceId()
        }
    }

    override fun onAdRevenuePaid(inter: AdInstance, value: AdValue, impressionData: Any?) {
        LogUtil.e("LDAdTrack-> onAdRevenuePaid: ${inter.bidder}，$value，$impressionData")
        try {
            val extras = Bundle().apply {
                putString("networkName", value.networkName)
                putString("revenue", value.revenue)
                putString("currency", value.adCurrency)
                // A null impressionData becomes the text "null" here, not a missing field.
                putString("customText", impressionData.toString())
            }
            trackAdEvent("poly_ad_revenue_paid", inter, extras, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTrackLoadedFailed(instance: AdInstance?, error: LDError?) {
        LogUtil.e("LDAdTrack-> onTrackLoadedFailed：${instance?.bidder}，$error")
        // Reuses the load_end event name; the error makes it status 1.
        trackAdEvent("poly_ad_load_end", instance, null, error)
    }

    override fun onUserRewarded(rewardInter: AdInstance, reward: LDReward?) {
        LogUtil.e("LDAdTrack-> onUserRewarded: ${rewardInter.bidder}，${rewardInter.format}，$reward")
        // Reward start is tracked under the traceId kept alive since display.
        trackAdEvent("poly_ad_reward_start", rewardInter, null, null)
    }
}
