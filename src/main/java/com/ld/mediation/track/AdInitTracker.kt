/*
 * Turns mediation init outcomes into tracking events. The overall result goes to trackError as
 * "poly_ad_init_end", and each adapter's result goes to trackNetworkError as
 * "poly_ad_init_adapter_end".
 */
package com.ld.mediation.track

import com.ld.mediation.adapter.LDAdAdapter.InitializationStatus
import com.ld.mediation.bean.AdNetwork
import com.ld.mediation.util.LogUtil

object AdInitTracker : AdTracker() {
    @JvmStatic
    fun trackInitStart(
        status: InitializationStatus,
        msg: String,
        statuses: Map<String, InitializationStatus>
    ) {
        LogUtil.e("LDAdInitTrack-> onInitStart: $status , $msg")
        // An empty map makes all() true, so a successful init with no adapters also reports msg.
        val isAllFail = statuses.values.all {
            it == InitializationStatus.INITIALIZED_FAILURE
        }
        // A successful init still reports the message when every adapter failed
        val errorMsg: String? = if (status == InitializationStatus.INITIALIZED_SUCCESS) {
            if (isAllFail) msg else null
        } else {
            "$msg[${status.code}]"
        }
        AdTracker.trackError("poly_ad_init_end", errorMsg, statuses.toString())
    }

    @JvmStatic
    fun trackAdapterInitEnd(network: AdNetwork, status: InitializationStatus, msg: String?) {
        LogUtil.e("LDAdInitTrack-> ${network.tag} onAdapterInitEnd: $status , $msg")
        // Success or a null msg yields null, which trackNetworkError drops, so only failures that
        // carry a message are sent. For example, msg "timeout" with status code c becomes
        // "timeout[c]".
        val errorMsg = if (status == InitializationStatus.INITIALIZED_SUCCESS || msg == null)
            null
        else
            "$msg[${status.code}]"
        trackNetworkError("poly_ad_init_adapter_end", network, errorMsg)
    }
}
