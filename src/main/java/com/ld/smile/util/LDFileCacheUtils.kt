package com.ld.smile.util

import com.ld.smile.LDConst
import com.ld.smile.LDSdk
import java.io.File

/**
 * One file per key under the app's cache dir (LDConst.DEFAULT_CACHE_DIR_NAME); an entry is fresh
 * while its file is younger than the timeout given when it is read.
 */
object LDFileCacheUtils {

    private fun cacheDir(): File = File(LDSdk.getApp().cacheDir, LDConst.DEFAULT_CACHE_DIR_NAME)

    @JvmStatic
    fun saveToCache(fileName: String, json: String) {
        runCatching {
            val dir = cacheDir()
            if (!dir.exists()) dir.mkdirs()
            File(dir, fileName).writeText(json)
        }.onFailure { LDLog.e("saveToCache fail: $it") }
    }

    /**
     * The cached text, or null when it is missing or older than [timeout] ms (0 or less: never
     * expires).
     */
    @JvmStatic
    fun loadJsonFromCache(fileName: String, timeout: Long): String? {
        val file = File(cacheDir(), fileName)
        if (!file.isFile) return null
        if (timeout > 0 && System.currentTimeMillis() - file.lastModified() > timeout) {
            file.delete()
            return null
        }
        return runCatching { file.readText() }.getOrNull()
    }

    @JvmStatic
    fun clearCache(fileName: String) {
        File(cacheDir(), fileName).delete()
    }

    @JvmStatic
    fun clearCacheDir() {
        cacheDir().listFiles()?.forEach { it.delete() }
    }
}
