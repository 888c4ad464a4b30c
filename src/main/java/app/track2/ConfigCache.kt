package app.track2

import app.analytics.TrackCallback
import logging.Logger2
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Shared tracking state of the process: the queue that takes events from any thread and hands
 * them, in order, to the tracker's pipeline once one is attached.
 */
class ConfigCache private constructor() {

    /**
     * Receives each posted event on the queue thread.
     */
    fun interface EventSink {
        fun onEvent(event: TrackCallback)
    }

    private val lock = Any()

    /**
     * Events posted before a sink is attached; the oldest are dropped beyond [MAX_PENDING].
     */
    private val pending = ArrayDeque<TrackCallback>()

    @Volatile
    private var sink: EventSink? = null

    /**
     * One worker thread, so events reach the sink in the order they were posted.
     */
    private val executor: Executor = ThreadPoolExecutor(
        1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
    ) { r -> Thread(r, "LD.TrackPost").apply { isDaemon = true } }

    /**
     * Attaches the pipeline that records events and replays the events that waited for it.
     */
    fun attach(eventSink: EventSink) {
        executor.execute {
            val waiting: List<TrackCallback>
            synchronized(lock) {
                sink = eventSink
                waiting = ArrayList(pending)
                pending.clear()
            }
            waiting.forEach { deliver(eventSink, it) }
        }
    }

    /**
     * Queues [event] and returns at once; it is recorded on the queue thread. Failures are logged.
     */
    fun postAsync(event: TrackCallback) {
        try {
            executor.execute {
                val target = synchronized(lock) {
                    sink ?: run {
                        if (pending.size >= MAX_PENDING) pending.pollFirst()
                        pending.addLast(event)
                        null
                    }
                }
                if (target != null) deliver(target, event)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    private fun deliver(target: EventSink, event: TrackCallback) {
        try {
            target.onEvent(event)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    companion object {
        private const val MAX_PENDING = 500

        @JvmStatic
        val instance: ConfigCache by lazy { ConfigCache() }

        @JvmStatic
        fun get(): ConfigCache = instance
    }
}
