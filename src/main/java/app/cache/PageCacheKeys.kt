package app.cache

import android.os.Handler
import android.os.Looper
import app.devicestatus.DeviceStatus
import me.kang.engine.http.PaginationModel

/**
 * Page cache of the select-device lists: the devices loaded so far and their pagination, keyed by
 * card type (or device group), user and sort order. Entries live five minutes; a
 * CacheInvalidateTask posted on [mainHandler] clears them all and moves [currentEpoch] on.
 */
object PageCacheKeys {

    private const val MAX_ENTRIES = 32
    private const val TTL_MS = 5 * 60 * 1000L

    @JvmField
    val cache = TimedLruCache<String, Entry>(MAX_ENTRIES, TTL_MS)

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    class Entry(val list: List<DeviceStatus>, val pagination: PaginationModel)

    /** Cache epoch; it changes on every full invalidation. */
    val currentEpoch: Long
        get() = synchronized(cache.lock) { cache.lastPruneMs }

    /** Identity of one list: for example card type 3, uid 42 and order "time_asc" give "3|42|time_asc". */
    fun identity(key: Any, userId: String, orderBy: String): String = "$key|$userId|$orderBy"

    fun buildKey(cardType: Int, userId: String, orderBy: String): String = identity(cardType, userId, orderBy)

    fun get(cardType: Int, userId: String, orderBy: String): Entry? = cache.get(buildKey(cardType, userId, orderBy))

    fun put(cardType: Int, userId: String, orderBy: String, list: List<DeviceStatus>, pagination: PaginationModel) {
        cache.put(buildKey(cardType, userId, orderBy), Entry(list, pagination))
    }
}
