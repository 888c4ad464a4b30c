/*
 * Declares the cache contract for saving and loading objects and lists by string key with a
 * timeout. It also holds one shared instance, taken lazily from LDApi.
 */
package com.ld.smile.cache

import com.ld.smile.LDApi
import java.lang.reflect.Type

/**
 * SDK本地缓存基类，用于在部分操作时提供部分缓存能力，目前提供2种缓存方式（文件缓存和SharePreference）
 */
abstract class LDCache : ICache {

    abstract fun <T> save(key: String, value: T)

    abstract fun <T> saveList(key: String, list: List<T>)

    abstract fun <T> load(key: String, timeout: Long, clazz: Class<T>): T?

    abstract fun <T> loadList(key: String, timeout: Long, type: Type): T?

    companion object {
        @Volatile
        private var mCache: LDCache? = null

        @JvmStatic
        fun getInstance(): LDCache? {
            // Double-checked locking: once the field is set, the unlocked check skips the lock. If
            // LDApi yields null, the field stays null and the next call tries again.
            if (mCache == null) {
                synchronized(LDCache::class.java) {
                    if (mCache == null) {
                        mCache = LDApi.getInstance().ldCache
                    }
                }
            }
            return mCache
        }
    }
}
