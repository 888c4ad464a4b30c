/*
 * Stores each JSON string in the LDSp store named ld_pref, keyed by the MD5 of the cache key. The
 * store is fixed at construction from the given Context.
 */
package com.ld.smile.cache

import android.content.Context
import com.ld.smile.util.LDSp
import com.ld.smile.util.LDUtil

/**
 * 基于SharePreference的缓存，相关API在使用前需传入一个 Context
 */
class LDPrefCache : LDCacheWrapper {

    private var preferences: LDSp

    constructor(context: Context) : super() {
        preferences = LDSp.getInstance(context, "ld_pref", 0);
    }

    override fun saveJson(key: String, json: String) {
        if (key.isNullOrBlank() || json.isNullOrBlank()) return
        // Blank keys and blank JSON return before this point, so they never reach the store.
        preferences.put(LDUtil.md5(key), json)
    }

    override fun loadJson(key: String, timeout: Long): String? {
        if (key.isNullOrBlank()) return ""
        // The timeout is not passed on, so entries read here never expire. A missing key gives
        // null.
        return preferences.getString(LDUtil.md5(key), null)
    }

    override fun clear(key: String) {
        preferences.remove(LDUtil.md5(key))
    }

    override fun clearAll() {
        preferences.clear()
    }

}
