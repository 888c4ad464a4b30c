/*
 * Returns the file paths mapped into the current process, one per line. It uses the native library
 * when it loaded and parses /proc/self/maps otherwise, giving null on failure.
 */
package com.ld.elvedex

import java.io.File

/**
 * 读取当前进程已映射的文件路径，用于多开环境检测。
 */
internal object ProcMapsReader {

    private val loaded: Boolean = runCatching {
        System.loadLibrary("dualappdetect")
        true
    }.getOrDefault(false)

    /** Whether the native reader library was loaded. */
    fun isLoaded(): Boolean = loaded

    /**
     * 读取 /proc/self/maps，取出每行中以 "/" 开头的映射路径并逐行拼接为一份字符串。
     */
    private fun readSelfMaps(): String? {

        val file = File("/proc/self/maps")
        val sb = StringBuilder(64 * 1024)

        if (!file.canRead())
            return null

        file.bufferedReader().useLines { lines ->
            lines.forEach { line ->
                val trimmed = line.trim()
                // A maps line carries its path as the last field. Lines with no path end in some
                // other token and fail the slash test.
                val path = trimmed.substringAfterLast(' ')
                if (path.startsWith("/")) {
                    sb.append(path).append('\n')
                }
            }
        }

        return sb.toString()
    }

    // 优先使用 Native 层读取，失败时回退到直接读取 /proc/self/maps
    fun getMappedLibPaths(): String? {

        if (loaded) {
            runCatching {
                // A return inside runCatching leaves the function at once. If the native call
                // throws, control falls through to the Kotlin reader.
                return readMappedLibPaths()
            }
        }
        return runCatching {
            readSelfMaps()
        }.getOrNull()
    }

    external fun readMappedLibPaths(): String?
}
