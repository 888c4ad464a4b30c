/*
 * Supplies the ad configuration, serving a valid cached copy at once or querying the server for
 * one, and sends reward-claim requests. A query's result goes through handleAdConfigResult, which
 * stores a valid config in AdConfigStore before it answers the caller. The shared instance from
 * getInstance is the one the static notifyAdConfigResult uses.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.AdConfig
import com.ld.mediation.bean.LDAwardResult
import com.ld.mediation.bean.isValid
import com.ld.mediation.init.AdConfigStore
import com.ld.mediation.util.LogUtil
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.toRequestBody

class AdManager(private val adModel: AdModel) {

    /**
     * On a cache hit the caller's callback fires once, with the cached value. The refresh callback
     * is never given it, so the caller does not see the refreshed config.
     */
    fun getAdConfig(callback: LDCallback<AdConfig>) {
        val currentConfig = AdConfigStore.getInstance().adConfig

        if (currentConfig != null && currentConfig.isValid()) {
            LogUtil.e("LDAdManager-> use cache adConfig:$currentConfig")
            callback.done(currentConfig, null)

            // Serve the cached config, then refresh it in the background
            adModel.queryAdConfig(AdConfigCallback())
            return
        }

        // Reached when no config is stored or the stored one fails isValid.
        LogUtil.e("LDAdManager-> cache is null, start query adConfig...")
        adModel.queryAdConfig(object : LDCallback<AdConfig> {
            override fun done(newValue: AdConfig?, error: LDException?) {
                handleAdConfigResult(callback, newValue, error)
            }
        })
    }

    /**
     * A null or invalid config counts as failure: the store is left untouched and the caller gets
     * null plus the error. That error can itself be null when the server answered with an invalid
     * config. A null callback still lets a valid config be stored.
     */
    internal fun handleAdConfigResult(callback: LDCallback<AdConfig>?, newValue: AdConfig?, error: LDException?) {
        if (newValue == null || !newValue.isValid()) {
            LogUtil.e("LDAdManager-> queryAdConfig fail: $error")
            callback?.done(null, error)
        } else {
            LogUtil.e("LDAdManager-> queryAdConfig success：$newValue")
            AdConfigStore.getInstance().setAdConfig(newValue)
            callback?.done(newValue, null)
        }
    }

    /**
     * deviceId falls back to the Android ID when null. The reply is delivered through
     * AwardCallback, which tolerates a null callback.
     */
    fun receiveAdAward(extUniqueId: String, callback: LDCallback<LDAwardResult>?, deviceId: String?) {
        val params = mapOf(
            "uniqueId" to LDIdentifiers.getAdvertId(),
            "extUniqueId" to extUniqueId,
            "deviceId" to (deviceId ?: LDDeviceUtils.getAndroidID())
        )
        LDLog.e("receiveAdAward params："+params)
        (adModel.getPayApiService() as LDAdService).receiveAdAward(params.toRequestBody())
            .enqueue(AwardCallback(callback))
    }

    companion object {
        /** Keeps a background refresh's config (AdConfigCallback) as a first query's is kept. */
        @JvmStatic
        fun notifyAdConfigResult(callback: LDCallback<AdConfig>?, newValue: AdConfig?, error: LDException?) =
            getInstance().handleAdConfigResult(callback, newValue, error)

        @Volatile
        private lateinit var instance: AdManager

        /**
         * Creates the instance lazily under synchronization: the first call builds the one
         * AdManager with a new AdModel, and later calls return it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AdManager {
            if (!::instance.isInitialized) {
                instance = AdManager(AdModel())
            }
            return instance
        }
    }
}
