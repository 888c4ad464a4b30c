/*
 * Keeps one process-wide instance whose getters read the static LDConfig afresh on every access,
 * so a later setConfig changes what they return. Required ids throw LDException when config or the
 * value is missing, while optional settings fall back to a default, null, false or a system
 * property. It also sends analytics events to each track in the config, choosing per track between
 * the token name and the token code. setConfig must run before any required getter is read.
 */
package com.ld.smile

import android.content.Context
import android.os.Bundle
import com.ld.smile.cache.LDCache
import com.ld.smile.cache.LDFileCache
import com.ld.smile.internal.DefaultServiceAvailable
import com.ld.smile.internal.IServicesAvailable
import com.ld.smile.internal.LDException
import com.ld.smile.track.ITrack
import com.ld.smile.util.LDLog
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor

class LDApi private constructor() {

    companion object {
        @Volatile // 确保多线程下的可见性
        private var instance: LDApi? = null

        /**
         * Read by every getter below and assigned by setConfig. While it is null, the required
         * getters throw and the optional ones use their fallbacks.
         */
        @JvmField
        var config: LDConfig? = null
        
        @JvmStatic
        @Synchronized //确保方法线程安全
        fun getInstance(): LDApi {
            // Created on the first call. The method holds the companion's lock, so concurrent
            // first calls still yield a single instance.
            if (instance == null) instance = LDApi()
            return instance!!
        }

        /** The system property that points the pay SDK host (client/…) elsewhere. */
        const val PAY_URL_PROPERTY = "ld.pay.baseUrl"

        /** The system property that points the account SDK host (user/…) elsewhere. */
        const val USER_URL_PROPERTY = "ld.user.baseUrl"

        @JvmStatic
        fun setConfig(config: LDConfig) {
            this.config = config
        }
    }

    val successCode: Int
        get() = 200

    /**
     * This getter and the five after it throw when either config or the specific field is null.
     * They never return an empty fallback.
     */
    val appId: String
        get() = config?.appId ?: throw LDException("Set by calling LDConfig.Builder().setAppId  in Application attachBaseContext()")

    val appSecretKey: String
        get() = config?.appSecretKey ?: throw LDException("Set by calling LDConfig.Builder().setAppSecretKey  in Application attachBaseContext()")

    val googleClientId: String
        get() = config?.googleClientId ?: throw LDException("Set by calling LDConfig.Builder().setGoogleClientId  in Application attachBaseContext()")

    val lineChannelId: String
        get() = config?.lineChannelId ?: throw LDException("Set by calling LDConfig.Builder().setLineChannelId  in Application attachBaseContext()")

    val channelId: String
        get() = config?.channelId ?: throw LDException("Set by calling LDConfig.Builder().setChannelId in Application")

    val subChannelId: String
        get() = config?.subChannelId ?: throw LDException("Set by calling LDConfig.Builder().setSubChannelId in Application")

    val subAppId: String?
        get() = config?.subAppId

    /**
     * A config without this setting gets a default service check instead of null.
     */
    val servicesAvailable: IServicesAvailable
        get() = config?.servicesAvailable ?: DefaultServiceAvailable()

    val ldCache: LDCache
        get() = config?.ldCache ?: LDFileCache()

    /** The pay SDK host: the config's, else the [PAY_URL_PROPERTY] setting (runs and tests point it at a local server). */
    val basePayUrl: String?
        get() = config?.basePayUrl ?: System.getProperty(PAY_URL_PROPERTY)

    /** The account SDK host: the config's, else the [USER_URL_PROPERTY] setting. */
    val baseUserUrl: String?
        get() = config?.baseUserUrl ?: System.getProperty(USER_URL_PROPERTY)

    /**
     * With no config set, test mode, debug logging and the pure-password flag all read as false.
     */
    val isTestMode: Boolean
        get() = config?.isTestMode ?: false

    val debugLogEnable: Boolean
        get() = config?.debugLogEnabled ?: false

    fun usePurePwd(): Boolean {
        return config?.usePurePwd ?: false
    }

    val interceptors: List<Interceptor>?
        get() = config?.interceptors

    val eventListener: EventListener?
        get() = config?.eventListener

    val dns: Dns?
        get() = config?.ldDns

    /**
     * Empty when no config is set, so the track methods below then do nothing.
     */
    private val tracks: List<ITrack>
        get() = config?.tracks ?: arrayListOf()

    fun initTrack(context: Context) {
        // Each track is initialised on its own, so a failing track is logged and later tracks
        // are still initialised.
        tracks.forEach {
            runCatching {
                it.init(context)
            }.onFailure { e -> LDLog.e("initTrack fail: $e") }
        }
    }

    /**
     * Each track takes the name if isTrackTokenName() is true, otherwise the code. A track whose
     * chosen value is empty is skipped: a code-based track called with tokenCode "" receives
     * nothing. Unlike initTrack, a single runCatching wraps the whole loop, so a throwing track
     * stops the tracks after it.
     */
    fun trackEvent(tokenName: String, tokenCode: String, parameters: Bundle? = Bundle()) {
        LDLog.e("trackEvent-> tokenName: $tokenName, tokenCode: $tokenCode, tracks: ${tracks.size}")
        runCatching {
            tracks.forEach {
                if (it.isTrackTokenName() && tokenName.isNotEmpty()) {
                    it.trackEvent(tokenName, parameters)
                } else if (!it.isTrackTokenName() && tokenCode.isNotEmpty()) {
                    it.trackEvent(tokenCode, parameters)
                }
            }
        }.onFailure { LDLog.e("trackEvent fail: $it") }
    }

    /**
     * Uses the same name-or-code choice and the same single failure guard as trackEvent. Amount
     * and a possibly null currency pass through unchanged.
     */
    fun trackPayEvent(tokenName: String, tokenCode: String, amount: Double, currency: String?) {
        LDLog.e("trackPayEvent-> tokenName: $tokenName, tokenCode: $tokenCode, tracks: ${tracks.size}")
        runCatching {
            tracks.forEach {
                if (it.isTrackTokenName() && tokenName.isNotEmpty()) {
                    it.trackPayEvent(tokenName, amount, currency)
                } else if (!it.isTrackTokenName() && tokenCode.isNotEmpty()) {
                    it.trackPayEvent(tokenCode, amount, currency)
                }
            }
        }.onFailure { LDLog.e("trackPayEvent fail: $it") }
    }

}
