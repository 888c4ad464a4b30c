package app.devicelist

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out increasing indices, starting at [start], so each request of a page gets its own
 * id; safe to call from several threads.
 */
class IndexSupplier(start: Int) {
    private val counter = AtomicInteger(start)

    fun next(): Int = counter.getAndIncrement()
}
