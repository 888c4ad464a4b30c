package app.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.os.Build
import android.os.Process
import java.io.File

/**
 * Process helpers of the virtual engine.
 */
object IntentUtils {

    /**
     * Name of the calling process: from Application on API 28+, otherwise from the running
     * processes, and as a last resort from /proc/self/cmdline.
     */
    @JvmStatic
    fun getCurrentProcessName(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { return it }
        }
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName?.let { return it }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
        } catch (e: Exception) {
            context.applicationInfo.processName
        }
    }

    /**
     * Calls [method] on the content provider of [authority], trying up to [retries] times
     * (a provider in a process that is still starting may not answer at once). Null when every
     * try failed.
     */
    @JvmStatic
    fun callProvider(authority: String, context: Context, method: String, extras: Bundle?, retries: Int): Bundle? {
        val uri = Uri.parse("content://$authority")
        var last: Throwable? = null
        repeat(maxOf(1, retries)) { attempt ->
            try {
                return context.contentResolver.call(uri, method, null, extras)
            } catch (e: Exception) {
                last = e
                if (attempt < retries - 1) SystemClock.sleep(100)
            }
        }
        last?.printStackTrace()
        return null
    }
}
