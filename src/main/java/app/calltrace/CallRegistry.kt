package app.calltrace

import okhttp3.Call

class CallRegistry {
    // Bounded registry with eviction counter (LRU-ish by access order)
    val records = LinkedHashMap<Call, CallRecord>(32, 0.75f, true)
    var evictions: Int = 0
    val lock = Any()

    // Thread-safe snapshot of the slowest calls running over 45s; resets the eviction counter
    fun drainSlowCalls(): Pair<List<CallRecord>, Int> = synchronized(lock) {
        // Only calls running longer than 45 s are kept, and at most five are returned.
        val snapshot = records.values
            .filter { it.elapsedMillis() > 45_000 }
            .sortedWith(ProbeResultComparator<CallRecord>())
            .take(5)
        // The eviction count is read and reset under the same lock, so each eviction is reported
        // by exactly one drain.
        val ev = evictions
        evictions = 0
        snapshot to ev
    }
}
