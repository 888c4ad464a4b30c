package app.track2

import app.analytics.TrackCallback
import app.config.KeyValueStore
import com.google.gson.Gson
import com.ld.track.LDEventConfig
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

    /**
     * Event keys the server accepts, and the attributes allowed for each; empty until a config
     * is loaded from the store or fetched.
     */
    @Volatile
    private var eventAttributes: Map<String, List<String>> = emptyMap()

    @Volatile
    private var localConfigLoaded = false

    /**
     * Takes a fetched (or stored) event config list. With [save] the list is also written to the
     * store, so the next start has it before the fetch returns. Null or empty lists keep the
     * current config.
     */
    fun updateConfig(configs: List<LDEventConfig?>?, save: Boolean) {
        val valid = configs?.filterNotNull().orEmpty()
        if (valid.isEmpty()) return
        eventAttributes = valid.associate { it.eventKey to it.eventAttributes }
        Logger2.info("event config: ${eventAttributes.keys}")
        if (save) {
            try {
                KeyValueStore.getInstance().putString(KEY_CONFIG_INFO, Gson().toJson(valid))
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    /**
     * Loads the config saved by the last successful fetch; failures are logged.
     */
    fun loadLocalConfig() {
        try {
            val json = KeyValueStore.getInstance().getStringWithDefault(KEY_CONFIG_INFO, "")
            if (!json.isNullOrEmpty()) {
                val list: List<LDEventConfig?>? = Gson().fromJson(json, LDEventConfigListToken().type)
                updateConfig(list, false)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        } finally {
            localConfigLoaded = true
        }
    }

    /**
     * Makes sure the stored config is applied, then runs [task] on the queue thread, after the
     * events posted before it.
     */
    fun fetchAndApplyRemoteConfig(task: Runnable) {
        try {
            executor.execute {
                if (!localConfigLoaded) loadLocalConfig()
                try {
                    task.run()
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * True when [eventName] is in the loaded config.
     */
    fun isEventNameValid(eventName: String): Boolean = eventAttributes.containsKey(eventName)

    /**
     * True when [property] is an allowed attribute of [eventName].
     */
    fun isPropertyValid(eventName: String, property: String): Boolean =
        eventAttributes[eventName]?.contains(property) == true

    companion object {
        private const val MAX_PENDING = 500

        private const val KEY_CONFIG_INFO = "key_config_info"

        @JvmStatic
        val instance: ConfigCache by lazy { ConfigCache() }

        @JvmStatic
        fun get(): ConfigCache = instance
    }
}
