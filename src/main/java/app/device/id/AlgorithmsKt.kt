/*
 * Small shared helpers: an uppercase-hex MD5 digest of a string, and a way to run a block on the
 * Android main thread.
 */
package app.device.id

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.security.MessageDigest

/**
 * Hashes the UTF-8 bytes and writes each byte as two uppercase hex digits, high nibble first. For
 * example, byte -1 masks to 0xF0, shifts to 15 and gives "FF". Any exception is logged, and the
 * result is then an empty string.
 */
fun String.md5(): String {
    val utf8 = toByteArray(Charsets.UTF_8)
    try {
        val md = MessageDigest.getInstance("MD5")
        md.update(utf8)
        md.digest().let { bytes ->
            "0123456789ABCDEF".let { hexString ->
                StringBuilder(bytes.size shl 1).apply {
                    for (byte in bytes) {
                        append(hexString[(byte.toInt() and 0xf0) ushr 4])
                        append(hexString[byte.toInt() and 0x0f])
                    }
                }
            }.toString().let {
                return it
            }
        }
    } catch (e: Exception) {
        Log.w("Algorithms.java getMD5", Log.getStackTraceString(e))
        return ""
    }
}

/**
 * Runs the block at once when called on the main looper. From any other thread it is posted to the
 * main handler, so it runs later and the caller does not wait.
 */
fun runOnMainThread(function: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        function.invoke()
    } else {
        Handler(Looper.getMainLooper()).post {
            function.invoke()
        }
    }
}
