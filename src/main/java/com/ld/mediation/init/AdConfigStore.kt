/*
 * Stores a single AdConfig as JSON under key "adConfig" in the "ld_ad_cache" store, which is
 * opened lazily from MediationCore's appContext, so MediationCore.init must set that context
 * before the first read or write.
 */
package com.ld.mediation.init

import com.google.gson.Gson
import com.ld.mediation.bean.AdConfig
import com.ld.mediation.util.LogUtil
import com.ld.smile.util.LDSp

class AdConfigStore {
    private val prefs: LDSp by lazy {
        LDSp.getInstance(MediationCore.getInstance().appContext, "ld_ad_cache")
    }

    /**
     * The config is parsed anew on every read. A missing key or unparseable JSON yields null
     * because every throwable is swallowed.
     */
    val adConfig: AdConfig?
        get() = try {
            Gson().fromJson(prefs.getString("adConfig", null), AdConfig::class.java)
        } catch (e: Throwable) {
            null
        }

    /**
     * Serialization or write failures are only logged and not rethrown, so the caller cannot tell
     * whether the save took effect.
     */
    fun setAdConfig(adConfig: AdConfig) {
        try {
            val json = Gson().toJson(adConfig)
            prefs.put("adConfig", json)
        } catch (e: Throwable) {
            LogUtil.e("saveAdConfig error", e)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: AdConfigStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AdConfigStore {
            if (INSTANCE == null) {
                INSTANCE = AdConfigStore()
            }
            return INSTANCE!!
        }
    }
}
