package com.ld.mediation.adapter.impl

import android.os.Bundle
import com.ld.mediation.LDAdSetting
import com.ld.mediation.LDAdSize
import com.ld.mediation.adapter.parameters.LDAdapterRequestAdParameters
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.bean.AdUnit

/** The parameters of one bidder's load and show, from the setting, the ad unit and the bidder. */
class AdapterParams private constructor(
    private val setting: LDAdSetting,
    private val bidder: AdBidder,
    private val size: LDAdSize?,
    private val extras: Map<String, Any?>,
) : LDAdapterRequestAdParameters {
    override fun isOpenDebugLog() = setting.isOpenDebugLog
    override fun isTestMode() = setting.isTestMode
    override fun getTestDeviceIds(): List<String> = emptyList()
    override fun isAgeRestrictedUser(): Boolean? = null
    override fun isGdprConsent(): Boolean? = null
    override fun isDoNotSell(): Boolean? = null
    override fun getServerParameters() = Bundle().apply {
        putString("unit_id", bidder.adUnitId)
        putString("placement_id", bidder.placementId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLocalExtraParameters() = extras as Map<String, Any>
    override fun getThirdPartUnitId() = bidder.adUnitId
    override fun getThirdPartPlacementId() = bidder.placementId
    override fun getAdSize() = size ?: LDAdSize.BANNER
    override fun toString() = "AdapterParams(bidder=$bidder, size=${size?.width}x${size?.height})"

    companion object {
        @JvmStatic
        fun create(setting: LDAdSetting, adUnit: AdUnit, bidder: AdBidder, size: LDAdSize?, extras: Map<*, *>) =
            @Suppress("UNCHECKED_CAST") AdapterParams(setting, bidder, size, extras as Map<String, Any?>)
    }
}
