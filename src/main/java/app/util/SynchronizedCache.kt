package app.util

/**
 * 懒加载缓存，用 volatile + synchronized 提供线程安全加载。
 */
class SynchronizedCache<T : Any?> {

    /**
     * Private lock object, so outside code cannot synchronise on this cache.
     */
    private val lock = Any()
    @Volatile
    private var initialized = false

    /** The value stored by the last load; null before the first load and after [reset]. */
    @Volatile
    var value: T? = null
        private set

    /** True once a load has run, even when it stored null. */
    val isInitialized: Boolean
        get() = initialized

    fun getOrCompute(loader: () -> T?): T? {
        // Fast path: after the first load, reads skip the lock; volatile makes the stored value
        // visible to other threads.
        if (initialized) {
            return value
        }
        synchronized(lock) {
            // Re-checked under the lock so only one thread runs the loader; a null result is
            // cached too and is not reloaded until reset.
            if (!initialized) {
                value = loader()
                // Set after value so a lock-free reader seeing true also sees the loaded value.
                initialized = true
            }
            return value
        }
    }

    fun reset() {
        synchronized(lock) {
            initialized = false
            value = null
        }
    }
}
