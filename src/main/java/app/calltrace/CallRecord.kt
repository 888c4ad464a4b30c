/*
 * Holds one call's trace state, changed through enterStage, takeElapsedOnce or blocks synchronized
 * on the record.
 */
package app.calltrace

import java.util.concurrent.atomic.AtomicInteger

class CallRecord(val id: Int, val host: String, val path: String, val startNanos: Long) {
    var stage: String = "CALL_START"   // 当前阶段
    var stageStartNanos: Long = startNanos
    var protocol: String = "unknown"
    var dnsLookups: Int = 0
    var connectionId: String = "unknown"
    var slowReported: Boolean = false

    /**
     * Truncates to whole milliseconds; e.g. 1_999_999 ns gives 1.
     */
    fun elapsedMillis(): Long = (System.nanoTime() - startNanos) / 1_000_000

    fun enterStage(s: String) = synchronized(this) {
        stage = s; stageStartNanos = System.nanoTime()
    }

    fun takeElapsedOnce(): Long? = synchronized(this) {
        // The first caller gets the elapsed time and sets the flag; later callers get null.
        if (!slowReported) { slowReported = true; elapsedMillis() } else null
    }

    fun describe(elapsedMs: Long, tag: String) =
        "event=$tag #$id host=$host path=$path stage=$stage elapsed=${elapsedMs}ms dnsLookups=$dnsLookups proto=$protocol conn=$connectionId"

    companion object {
        /**
         * Shared by all records; incrementAndGet makes the first id 1.
         */
        val nextId = AtomicInteger(0)
    }
}
