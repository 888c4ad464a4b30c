/*
 * Builds ad tracking events as JSON and sends them through LDTrack. Events from trackAdEvent and
 * trackEvent carry a trace id that lives in the tracker until clearTraceId, along with bidder
 * fields, a status flag and a fixed SDK version. Whitelisted extras from a Bundle are merged in.
 * The static helpers send init and network errors without a trace id. Any exception while building
 * or sending is logged and the event is dropped.
 */
package com.ld.mediation.track

import android.os.Bundle
import com.ld.mediation.LDError
import com.ld.mediation.loader.AdInstance
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.bean.AdNetwork
import com.ld.mediation.util.LogUtil
import com.ld.smile.util.LDLog
import com.ld.track.LDTrack
import app.device.id.BundleJsonConverter
import org.json.JSONObject
import java.util.UUID

abstract class AdTracker {
    /**
     * Created by the first event after construction or clearTraceId, then reused by every event
     * until cleared, which ties an ad's load, show and click events together.
     */
    private var traceId: String? = null

    fun clearTraceId() {
        LogUtil.e("TrackAdListener-> clearTraceId")
        traceId = null
    }

    fun trackEvent(
        eventName: String, bidder: AdBidder?, adType: String?,
        bundle: Bundle?, error: LDError?
    ) {
        try {
            val params = JSONObject()
            // Clearing sends nothing; the next event after a clear starts a new id here.
            if (traceId == null) {
                traceId = UUID.randomUUID().toString()
            }
            params.put("traceId", traceId)
            if (bidder != null) {
                params.put("platform", bidder.tag)
                params.put("adUnitId", bidder.adUnitId)
                params.put("placementId", bidder.placementId)
            }
            if (adType != null) {
                params.put("adType", adType)
            }
            // 0 means no error was given, 1 means one was.
            var status = 0
            if (error != null) {
                params.put("errorMsg", error.toString())
                status = 1
            }
            // Start events and revenue events carry no status; every other name, including any
            // unknown one, gets it.
            if (eventName != "poly_ad_load_start" && eventName != "poly_ad_show_start" && eventName != "poly_ad_revenue_paid") {
                params.put("status", status)
            }
            params.put("ad_sdk_version", "1.0.5.0-SNAPSHOT")

            // Only these six keys are read, each as a string, and other Bundle entries are
            // ignored. A bundle with none of them still yields an empty prop object.
            var prop: JSONObject? = null
            if (bundle != null) {
                prop = JSONObject()
                if (bundle.containsKey("customText")) {
                    prop.put("customText", bundle.getString("customText"))
                }
                if (bundle.containsKey("networkName")) {
                    prop.put("networkName", bundle.getString("networkName"))
                }
                if (bundle.containsKey("revenue")) {
                    prop.put("revenue", bundle.getString("revenue"))
                }
                if (bundle.containsKey("currency")) {
                    prop.put("currency", bundle.getString("currency"))
                }
                if (bundle.containsKey("applyStatus")) {
                    prop.put("applyStatus", bundle.getString("applyStatus"))
                }
                if (bundle.containsKey("requestId")) {
                    prop.put("requestId", bundle.getString("requestId"))
                }
            }
            if (prop != null) {
                LDLog.e("track special pro : $prop")
                // Combines the extras with params before the event is sent.
                BundleJsonConverter.merge(prop, params)
            }
            LDTrack.track(eventName, params)
        } catch (e: Exception) {
            LDLog.e(e)
        }
    }

    fun trackAdEvent(
        eventName: String, adInstance: AdInstance?, bundle: Bundle?,
        error: LDError?
    ) {
        // A null instance leaves bidder and adType null, so those fields are omitted; adType is
        // the format's label.
        trackEvent(eventName, adInstance?.bidder, adInstance?.format?.label, bundle, error)
    }

    companion object {
        @JvmStatic
        fun trackNetworkError(eventName: String, network: AdNetwork, errorMsg: String?) {
            if (errorMsg == null) return
            try {
                val params = JSONObject()
                params.put("platform", network.tag)
                params.put("appId", network.appId)
                params.put("appKey", network.appKey)
                params.put("errorMsg", errorMsg)
                params.put("status", 1)
                params.put("ad_sdk_version", "1.0.5.0-SNAPSHOT")
                LDTrack.track(eventName, params)
            } catch (e: Exception) {
                LDLog.e(e)
            }
        }

        @JvmStatic
        fun trackError(eventName: String, errorMsg: String?, customText: String?) {
            try {
                val params = JSONObject()
                var status = 0
                if (errorMsg != null) {
                    params.put("errorMsg", errorMsg)
                    status = 1
                }
                if (customText != null) {
                    params.put("customText", customText)
                }
                params.put("status", status)
                params.put("ad_sdk_version", "1.0.5.0-SNAPSHOT")
                LDTrack.track(eventName, params)
            } catch (e: Exception) {
                LDLog.e(e)
            }
        }
    }
}
