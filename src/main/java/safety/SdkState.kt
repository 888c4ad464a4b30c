package safety

/**
 * 客服 SDK（七鱼）初始化状态机。
 *
 * Every field is read and written under [lock]. [version] grows by one for each started run, so a
 * finish report that carries an older number is known to be stale and is dropped.
 */
class SdkState {

    enum class Status {
        /** Not started yet, or the last run failed: the next request starts a new run. */
        IDLE,
        INITIALIZING,
        READY
    }

    /** What a request decided under the lock; the caller acts on it outside the lock. */
    enum class Action {
        READY,
        START_INITIALIZATION,
        WAIT_FOR_INITIALIZATION
    }

    /**
     * [version] is the run to start or to wait for; null when the SDK is already ready.
     */
    data class Transition(val action: Action, val version: Long?)

    @JvmField
    val lock = Any()

    @JvmField
    var status = Status.IDLE

    /** Waiters of the run in progress; each gets true when the SDK became ready, false otherwise. */
    @JvmField
    val callbacks = ArrayList<(Boolean) -> Unit>()

    @JvmField
    var version = 0L
}
