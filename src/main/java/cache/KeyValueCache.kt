package cache

import app.config.KeyValueStore
import com.tencent.mmkv.MMKV
import java.io.Serializable

/**
 * 基于MMKV的K-V缓存，业务层统一入口
 *
 * Storage goes through [KeyValueStore]: primitives and strings are written natively, every other
 * value (lists, maps, beans) is written as a Base64 encoded serialized object, so it must be
 * [Serializable]. Reads never throw; a missing or unreadable entry comes back as null or as the
 * given default.
 */
class KeyValueCache private constructor(private val kv: KeyValueStore) {

    companion object {
        @Volatile
        private var sInstance: KeyValueCache? = null

        @JvmStatic
        fun getInstance(): KeyValueCache {
            return sInstance ?: synchronized(KeyValueCache::class.java) {
                sInstance ?: KeyValueCache(KeyValueStore.getInstance()).also { sInstance = it }
            }
        }

        @JvmStatic
        fun get(): KeyValueCache = getInstance()

        @JvmStatic
        fun instance(): KeyValueCache = getInstance()

        @get:JvmName("instanceRef")
        val instance: KeyValueCache
            get() = getInstance()
    }

    /**
     * The underlying MMKV store, for operations this class does not wrap.
     */
    fun getStore(): MMKV = kv.store

    fun contains(key: String): Boolean = kv.store?.contains(key) ?: false

    /*----------------------------- primitives -----------------------------*/

    fun putInt(key: String, value: Int) {
        kv.putInt(value, key)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return if (contains(key)) kv.getInt(defaultValue, key) else defaultValue
    }

    fun putBoolean(key: String, value: Boolean) {
        kv.putBoolean(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (contains(key)) kv.getBoolean(key, defaultValue) else defaultValue
    }

    fun putLong(key: String, value: Long) {
        kv.putLong(value, key)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return if (contains(key)) kv.getLong(key) else defaultValue
    }

    /*----------------------------- string -----------------------------*/

    /**
     * A null value removes the key.
     */
    fun putString(key: String, value: String?) {
        if (value == null) {
            remove(key)
        } else {
            kv.putString(key, value)
        }
    }

    fun getString(key: String): String? {
        return if (contains(key)) kv.getString(key) else null
    }

    fun getString(key: String, defaultValue: String): String {
        return if (contains(key)) kv.getStringWithDefault(key, defaultValue) ?: defaultValue else defaultValue
    }

    fun putStringList(key: String, list: List<String>?) {
        putList(key, list)
    }

    /*----------------------------- object -----------------------------*/

    /**
     * Writes strings and primitives natively and anything else as a serialized object. A null value
     * removes the key.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            null -> remove(key)
            is String -> kv.putString(key, value)
            is Boolean -> kv.putBoolean(key, value)
            is Int -> kv.putInt(value, key)
            is Long -> kv.putLong(value, key)
            else -> putObject(key, value)
        }
    }

    /**
     * Reads a value written as a serialized object. The cast is unchecked, so a stored value of
     * another type fails where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? {
        return try {
            kv.getObject(key) as T?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null value removes the key, so the old entry does not outlive it. Failures are only
     * printed.
     */
    fun putObject(key: String, value: Any?) {
        if (value == null) {
            remove(key)
            return
        }
        try {
            kv.putObject(value, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun <K, V> getMutableMap(key: String): MutableMap<K, V>? = get(key)

    /*----------------------------- list -----------------------------*/

    /**
     * The list is copied into an ArrayList, so any list of serializable items can be stored.
     */
    fun putList(key: String, list: List<*>?) {
        putObject(key, list?.let { ArrayList(it) })
    }

    fun saveList(key: String, list: List<*>?) {
        putList(key, list)
    }

    fun <E> getList(key: String): List<E>? = get(key)

    /*----------------------------- remove -----------------------------*/

    fun remove(key: String) {
        kv.remove(key)
    }

    fun removeKey(key: String) {
        remove(key)
    }
}
