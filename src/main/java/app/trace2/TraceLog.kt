package app.trace2

import android.os.Trace
import java.util.concurrent.atomic.AtomicBoolean

object TraceLog {
    @JvmField
    val enabledFlag = AtomicBoolean(false)

    // Set once the system property has been read; the result is cached in enabledFlag.
    @Volatile
    @JvmField
    var enabled = false

    @JvmStatic
    fun beginSection(name: String) {
        // The flag never changes after its first read, so a skipped begin is always matched by a
        // skipped end.
        if (!isEnabled()) return
        try {
            Trace.beginSection(name)
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun endSection() {
        if (!isEnabled()) return
        try {
            Trace.endSection()
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        if (enabled) {
            return enabledFlag.get()
        }
        // Two threads may both read the property before enabled is set; both store the same
        // result.
        val prop = readTraceProperty()
        enabledFlag.set(prop == "1")
        // Set after enabledFlag so that any caller seeing enabled true reads the stored flag.
        enabled = true
        return enabledFlag.get()
    }

    // Reads the system property through reflection; any failure yields an empty string.
    @JvmStatic
    fun readTraceProperty(): String {
        return try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java, String::class.java)
                .invoke(null, "debug.ld.perf.trace", "") as? String ?: ""
        } catch (_: Throwable) {
            ""
        }
    }
}
