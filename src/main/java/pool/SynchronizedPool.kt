/*
 * Guards SimplePool's acquire and release with one private lock, so its array and size are changed
 * by one thread at a time.
 */
package pool

class SynchronizedPool<T : Any>(maxPoolSize: Int): SimplePool<T>(maxPoolSize) {

    /**
     * 锁对象
     */
    private val lock:Any = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
