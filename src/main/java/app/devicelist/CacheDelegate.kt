package app.devicelist

/**
 * Cached states of a device combination (tab, area, OS version) kept in a [ConcurrenceCache].
 */
object CacheDelegate {
    /** Whether the combination can be bought or is sold out. */
    enum class Status {
        AVAILABLE,
        SOLD_OUT
    }
}
