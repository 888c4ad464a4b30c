package com.ld.common.utils

import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * Round-trip time to a server's host, measured with one echo of the system ping tool.
 */
object PingUtils {

    private val TIME_REGEX = Regex("""time[=<]\s*([\d.]+)\s*ms""")

    /**
     * Pings the host of [url] once and returns the round trip in milliseconds, or -1 when the host
     * does not answer within [timeoutMs] or the ping tool cannot run.
     */
    @JvmStatic
    fun ping(url: String, timeoutMs: Int): Float {
        val host = hostOf(url) ?: return -1f
        // ping's -W takes whole seconds; the process itself is cut off at the millisecond limit.
        val waitSeconds = ((timeoutMs + 999) / 1000).coerceAtLeast(1)
        return try {
            val process = ProcessBuilder("ping", "-c", "1", "-W", waitSeconds.toString(), host)
                .redirectErrorStream(true)
                .start()
            try {
                if (!process.waitFor(timeoutMs.toLong(), TimeUnit.MILLISECONDS)) return -1f
                val output = process.inputStream.bufferedReader().use { it.readText() }
                TIME_REGEX.find(output)?.groupValues?.get(1)?.toFloatOrNull() ?: -1f
            } finally {
                process.destroy()
            }
        } catch (e: Exception) {
            -1f
        }
    }

    /** The host part of a URL or of a bare "host[:port][/path]" string; null when there is none. */
    private fun hostOf(url: String): String? {
        val text = url.trim()
        if (text.isEmpty()) return null
        val host = if (text.contains("://")) {
            runCatching { URI(text).host }.getOrNull()
        } else {
            text.substringBefore('/').substringBefore(':')
        }
        return host?.takeIf { it.isNotEmpty() }
    }
}
