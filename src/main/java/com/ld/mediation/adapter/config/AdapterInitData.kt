package com.ld.mediation.adapter.config

import android.os.Bundle
import com.ld.mediation.LDAdSetting
import com.ld.mediation.adapter.parameters.LDAdapterInitializeParameters
import com.ld.mediation.bean.AdNetwork

/** The parameters of one network's init: its app id and key from the ad config, and the setting. */
class AdapterInitData private constructor(
    private val network: AdNetwork,
    private val setting: LDAdSetting,
) : LDAdapterInitializeParameters {
    override fun isOpenDebugLog() = setting.isOpenDebugLog
    override fun isTestMode() = setting.isTestMode
    override fun getTestDeviceIds(): List<String> = emptyList()
    override fun isAgeRestrictedUser(): Boolean? = null
    override fun isGdprConsent(): Boolean? = null
    override fun isDoNotSell(): Boolean? = null
    override fun getServerParameters() = Bundle().apply {
        putString("app_id", network.appId)
        putString("app_key", network.appKey)
    }

    override fun getLocalExtraParameters(): Map<String, Any> = emptyMap()
    override fun getAppId() = network.appId
    override fun getAppKey() = network.appKey

    companion object {
        @JvmStatic
        fun create(network: AdNetwork, setting: LDAdSetting) = AdapterInitData(network, setting)
    }
}
