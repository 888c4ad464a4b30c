package app.devicelist

import java.util.concurrent.ConcurrentHashMap

/**
 * 并发安全的内存缓存：最多保留 [maxSize] 条；[expireMillis] 大于 0 时，写入超过该时长的条目读取时视为不存在。
 *
 * When full, the oldest written entry is dropped to make room for a new key.
 */
class ConcurrenceCache<K : Any, V : Any>(
    private val maxSize: Int,
    private val expireMillis: Long = 0L
) {
    private class Entry<V>(val value: V, val writtenAt: Long)

    private val entries = ConcurrentHashMap<K, Entry<V>>()

    /** The cached value, or null when absent or expired (an expired entry is removed). */
    fun get(key: K): V? {
        val entry = entries[key] ?: return null
        if (expireMillis > 0 && System.currentTimeMillis() - entry.writtenAt > expireMillis) {
            entries.remove(key, entry)
            return null
        }
        return entry.value
    }

    fun put(key: K, value: V) {
        synchronized(entries) {
            if (!entries.containsKey(key) && entries.size >= maxSize) {
                entries.minByOrNull { it.value.writtenAt }?.let { entries.remove(it.key) }
            }
            entries[key] = Entry(value, System.currentTimeMillis())
        }
    }
}
