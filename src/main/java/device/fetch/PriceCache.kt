/*
 * Holds a fetch state for each price key in a concurrent map that callers can also read or write
 * directly. store overwrites any earlier entry, and isFresh accepts only a recent success.
 */
package device.fetch

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class PriceCache {

    val entries = ConcurrentHashMap<PriceKey, FetchState>()
    private val requestIdGenerator = AtomicLong(1L)

    fun isFresh(key: PriceKey): Boolean {
        val entry = entries[key]
        if (entry !is FetchState.Success) {
            return false
        }
        // A successful entry older than one hour is stale.
        val current = entry
        // An entry fetched exactly 3,600,000 ms ago still counts as fresh, because the age check
        // uses less-than-or-equal.
        return current != null && (current !is FetchState.Success || System.currentTimeMillis() - current.fetchedAt <= 60 * 60 * 1000L)
    }

    fun store(key: PriceKey, entry: FetchState) {
        entries[key] = entry
    }
}
