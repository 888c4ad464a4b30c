package cache

import app.tracking2.EventConfigManager
import com.google.gson.Gson

/**
 * 基于 Gson 的缓存存储基类。
 *
 * 设计要点：
 * - 继承 CacheStore，由 SpCacheStore 提供基于 SharedPreferences 的字符串读取；
 * - 使用 Gson 库对读取到的 JSON 字符串进行反序列化；
 *
 * 注意：
 * - 反序列化失败时打印异常并返回 null
 */
abstract class GsonCacheStore :
        CacheStore() {

    val gson: Gson =
            // 获取 Gson 对象（从单例中获取，实现复用）
            EventConfigManager.getInstance().gsonLazy.value

    /**
     * 从 SharedPreferences 中读取并反序列化为对象。
     *
     * @param key 缓存键
     * @return 反序列化后的对象，如果不存在或解析失败则返回 null
     */
    /**
     * Writes [value] as JSON under [key]; a null value is not written.
     */
    fun save(key: String, value: Any?) {
        if (value == null) {
            return
        }
        (this as SpCacheStore).putString2(key, gson.toJson(value))
    }

    final override fun read(key: String): Any? {
        try {
            // This cast assumes that every subclass is an SpCacheStore; any other subclass throws
            // ClassCastException, which the catch below turns into null.
            val json: String? = (this as SpCacheStore).getString(key)
            if (json == null || json.isBlank()) {
                return null
            }
            // The stored JSON is parsed as a generic value, so objects come back as maps, arrays as
            // lists and primitives as their JSON values.
            return this@GsonCacheStore.gson.fromJson<Any?>(json, Any::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
