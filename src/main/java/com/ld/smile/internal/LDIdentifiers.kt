package com.ld.smile.internal

import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ld.smile.LDSdk
import com.ld.smile.util.LDLog

/**
 * The device's Google advertising id, asked from Play services once and kept for the process.
 */
object LDIdentifiers {

    /**
     * advertiserId is null when Play services could not give one (not installed, not yet
     * answered, or asked on the main thread).
     */
    class Identifiers(val advertiserId: String?, val isLimitAdTracking: Boolean)

    @Volatile
    private var cached: Identifiers? = null

    /**
     * The cached identifiers, asking Play services first when none are cached. The query blocks,
     * so on the main thread only the cache is read; a failed query is not cached, so a later call
     * asks again.
     */
    @JvmStatic
    fun cacheAndReturnIdentifiers(): Identifiers {
        cached?.let { return it }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return Identifiers(null, false)
        }
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(LDSdk.getApp())
            Identifiers(info.id, info.isLimitAdTrackingEnabled).also {
                if (!it.advertiserId.isNullOrEmpty()) cached = it
            }
        } catch (e: Throwable) {
            LDLog.e("advertising id unavailable: ${e.message}")
            Identifiers(null, false)
        }
    }

    /**
     * The cached advertising id, or "" when it was not fetched yet.
     */
    @JvmStatic
    fun getAdvertId(): String = cached?.advertiserId ?: ""

    /** Same as [getAdvertId]. */
    val advertId: String
        @JvmName("advertIdValue") get() = getAdvertId()
}
