/*
 * Stores each JSON string in a file cache keyed by the MD5 of the cache key. Saving, loading with
 * the timeout, and deletion are all handed to LDFileCacheUtils.
 */
package com.ld.smile.cache

import com.ld.smile.util.LDFileCacheUtils
import com.ld.smile.util.LDUtil

/**
 * 基于文件的缓存
 */
class LDFileCache : LDCacheWrapper() {

    override fun saveJson(key: String, json: String) {
        // A blank key or blank JSON is ignored, so no file is written.
        if (key.isNullOrBlank() || json.isNullOrBlank()) return
        LDFileCacheUtils.saveToCache(LDUtil.md5(key), json)
    }

    override fun loadJson(key: String, timeout: Long): String? {
        // A blank key gives an empty string, which the wrapper treats as a miss.
        if (key.isNullOrBlank()) return ""
        return LDFileCacheUtils.loadJsonFromCache(LDUtil.md5(key), timeout)
    }

    override fun clear(key: String) {
        LDFileCacheUtils.clearCache(LDUtil.md5(key))
    }

    override fun clearAll() {
        LDFileCacheUtils.clearCacheDir()
    }
}
