/*
 * Builds object and list caching on top of string storage. Values become JSON through one shared
 * Gson and go to saveJson; loads read JSON back through loadJson and parse it into the requested
 * class or type. Subclasses supply only the string storage.
 */
package com.ld.smile.cache

import com.google.gson.Gson
import com.ld.smile.net.CaptchaSubmitter
import java.lang.reflect.Type

/**
 * 提供了存取JavaBean/List的方法，实现类只需实现存单个字符串
 */
abstract class LDCacheWrapper : LDCache() {
    // 缓存用的Gson对象
    private var mGson: Gson

    init {
        // prepare is called before createGson, and this order is kept for each new cache instance.
        CaptchaSubmitter.submitterHelper.prepare()
        mGson = CaptchaSubmitter.createGson()
    }

    override fun <T> save(key: String, value: T) {
        // A null value is skipped, so nothing is written and any earlier entry under the key
        // remains.
        if (value == null) return
        val gson = mGson
        val json = gson.toJson(value)
        saveJson(key, json)
    }

    override fun <T> saveList(key: String, list: List<T>) {
        // An empty list is skipped as well, so a later load returns the previous entry or null.
        if (list.isNullOrEmpty()) return
        val gson = mGson
        val json = gson.toJson(list)
        saveJson(key, json)
    }

    override fun <T> load(key: String, timeout: Long, clazz: Class<T>): T? {
        try {
            val json = loadJson(key, timeout)
            // Null or blank JSON loads as null. This includes the empty string that subclasses
            // return for a blank key.
            return if (json.isNullOrBlank()) {
                null
            } else {
                mGson.fromJson(json, clazz)
            }
        } catch (e: Exception) {
            // Storage or parse errors are printed and turned into null instead of propagating.
            e.printStackTrace()
            return null
        }
    }

    override fun <T> loadList(key: String, timeout: Long, type: Type): T? {
        try {
            val json = loadJson(key, timeout)
            return if (json.isNullOrBlank()) {
                null
            } else {
                mGson.fromJson(json, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
