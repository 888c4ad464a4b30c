package pool

import androidx.core.util.Pools

/**
 * Fixed-capacity stack of reusable objects; acquire takes the most recently released instance, and
 * nothing is created when the pool is empty.
 */
open class SimplePool<T : Any> (maxPoolSize: Int) : Pools.Pool<T> {

   init {
       // A zero or negative size would leave a pool that can never hold anything, so it is
       // rejected at construction.
       if (maxPoolSize <= 0) {
           throw IllegalArgumentException("The max pool size must be > 0")
       }
   }
    /**
     * Bounded local pool for objects. 用于缓存对象的数组
     */
    private val elements : Array<Any?> = arrayOfNulls(maxPoolSize)

    /**
     * Number of allocated instances in the pool. 池中分配的实例
     */
    private var size : Int = 0

    /**
     * Returns null when empty; callers must create their own instance in that case.
     */
    override fun acquire(): T? {
        return if (size > 0) {
            val lastElementIdx = size - 1
            val instance = elements[lastElementIdx]

            // Set to null to guarantee it will be collected. 置空确保被回收
            elements[lastElementIdx] = null

            size--
            @Suppress("UNCHECKED_CAST")
            instance as T
        }else{
            null
        }
    }

    override fun release(instance: T): Boolean {

        // Linear identity scan over held items; releasing the same object twice throws instead of
        // letting two acquirers share it.
        for (i in 0 until size) {
            if (elements[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        // When full the instance is not stored and false is returned, so the caller keeps
        // ownership.
        return if (size < elements.size){
            elements[size] = instance
            size++
            true
        }else {
            false
        }
    }
}
