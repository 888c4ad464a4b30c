package cache

import com.ld.track.marker.TrackMarker

/**
 * 缓存存储的抽象基类。
 *
 * 设计要点：
 * - 使用单例模式，线程安全的双重检查锁定设计；
 * - 定义缓存读取的统一接口；
 * - 默认实现基于 SharedPreferences 进行持久化存储；
 */
abstract class CacheStore : TrackMarker {

    /**
     * The field is typed SpCacheStore, so every caller of getInstance shares one
     * SharedPreferences-backed store.
     */
    companion object {
        /**
         * 单例实例（volatile 修饰）。
         * 使用双重检查锁定（DCL）保证线程安全。
         */
        @Volatile
        private var instance: SpCacheStore? = null

        /**
         * 获取缓存存储单例实例。
         * 线程安全，延迟初始化。
         *
         * @return 缓存存储实例
         */
        @JvmStatic
        fun getInstance(): CacheStore {
            // 第一次检查，避免不必要的同步
            if (instance == null) {
                // 同步代码块，保证线程安全
                synchronized(CacheStore::class.java) {
                    // 第二次检查，防止重复创建
                    if (instance == null) {
                        // 创建默认的 SharedPreferences 缓存实现
                        instance = SpCacheStore()
                    }
                }
            }
            // Non-null here, because both checks run before the field is read and it is only ever
            // set to a new instance.
            return instance!!
        }
    }

    /**
     * 读取缓存数据。
     *
     * @param key 缓存键
     * @return 缓存的数据，如果不存在则返回 null
     */
    abstract fun read(key: String): Any?
}
