package app.cache

/**
 * A small LRU map whose entries also expire [ttlMs] after they were stored. Callers that need
 * several steps to be atomic lock on [lock]; [lastPruneMs] doubles as the cache epoch: every
 * full invalidation (CacheInvalidateTask) bumps it, so results requested before the clear can be
 * recognised as stale.
 */
class TimedLruCache<K, V>(private val maxSize: Int, private val ttlMs: Long) {

    @JvmField
    val lock = Any()

    @JvmField
    var lastPruneMs = 0L

    /** Access-ordered, so the first entry is the least recently used one. */
    @JvmField
    val entries = LinkedHashMap<K, Entry<V>>(16, 0.75f, true)

    class Entry<V>(val value: V, val storedAt: Long)

    /** The value for [key], or null when it is missing or older than the time to live. */
    fun get(key: K): V? = synchronized(lock) {
        val entry = entries[key] ?: return null
        if (System.currentTimeMillis() - entry.storedAt > ttlMs) {
            entries.remove(key)
            return null
        }
        entry.value
    }

    fun put(key: K, value: V) {
        synchronized(lock) {
            entries[key] = Entry(value, System.currentTimeMillis())
            // Drop the least recently used entries beyond the size limit.
            val iterator = entries.entries.iterator()
            while (entries.size > maxSize && iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
    }

    fun remove(key: K) {
        synchronized(lock) { entries.remove(key) }
    }
}
