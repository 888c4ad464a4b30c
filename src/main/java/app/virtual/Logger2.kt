/*
 * Writes log lines to logcat, prefixing each message with the current process id and thread id.
 * Some methods log under the fixed tag "vbox" and embed the caller's tag in the message, while the
 * rest log under the caller's tag directly. The format variants apply String.format only when
 * arguments are passed, and the instance methods forward to the companion's info-level log.
 */
package app.virtual

import android.os.Process
import android.util.Log
import me.kang.vm.interfaces.LogService

/**
 * Backend for [me.kang.vm.interfaces.LogService] using logcat.
 */
class Logger2 : LogService {

    companion object {
        @JvmField
        var instance: Logger2? = null

        private fun pidTid(): String {
            val sb = StringBuilder()
            // Builds a prefix such as "p:1234 t:7 " with a trailing space, so the message follows
            // directly.
            sb.append("p:").append(Process.myPid()).append(" t:")
                .append(Thread.currentThread().id).append(' ')
            return sb.toString()
        }

        @JvmStatic
        fun logWarn(tag: String, msg: String) {
            // For logWarn("Net", "down") the line under tag "vbox" reads "p:1234 t:7 module: [Net]
            // down".
            Log.w("vbox", pidTid() + "module: [" + tag + "] " + msg, null)
        }

        @JvmStatic
        fun logWarnThrowable(tag: String, msg: String, throwable: Throwable?) {
            Log.w("vbox", pidTid() + "module: [" + tag + "] " + msg, throwable)
        }

        @JvmStatic
        fun logWarnFormat(tag: String, format: String, vararg args: Any?) {
            // With no arguments the format string is logged as is, so "100%" passes through
            // instead of making format fail on the lone percent sign.
            val formatted = if (args.isNotEmpty()) format.format(*args) else format
            Log.w(tag, pidTid() + formatted)
        }

        @JvmStatic
        fun logWarnFormatThrowable(
            tag: String, t: Throwable, format: String, vararg args: Any?
        ) {
            val formatted = if (args.isNotEmpty()) format.format(*args) else format
            Log.w(tag, pidTid() + formatted, t)
        }

        @JvmStatic
        fun logInfoFormat(tag: String, format: String, vararg args: Any?) {
            val formatted = if (args.isNotEmpty()) format.format(*args) else format
            Log.i(tag, pidTid() + formatted)
        }

        @JvmStatic
        fun logDebugFormat(tag: String, format: String, vararg args: Any?) {
            val formatted = if (args.isNotEmpty()) format.format(*args) else format
            Log.d(tag, pidTid() + formatted)
        }

        @JvmStatic
        fun logError(tag: String, msg: String, throwable: Throwable?) {
            // Unlike the warn variants, the error prefix has no space after "module:", so a search
            // for "module: [" does not match error lines.
            Log.e("vbox", pidTid() + "module:[" + tag + "] " + msg, throwable)
        }

        @JvmStatic
        fun i(tag: String, msg: String) {
            Log.i(tag, pidTid() + msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String) {
            Log.w(tag, pidTid() + msg)
        }

        /** Same as [w]. */
        @JvmStatic
        fun warn(tag: String, msg: String) {
            Log.w(tag, pidTid() + msg)
        }

        @JvmStatic
        fun d(tag: String, format: String, vararg args: Any?) {
            // Delegates to logDebugFormat, so the same no-argument rule applies.
            logDebugFormat(tag, format, *args)
        }

        @JvmStatic
        fun e(tag: String, t: Throwable?, msg: String) {
            Log.e(tag, pidTid() + msg, t)
        }

        /** An info line under the caller's tag. */
        fun log(tag: String, msg: String) {
            Log.i(tag, pidTid() + msg)
        }
    }

    /** An info line under the caller's tag, through the registered log service. */
    fun log(tag: String, msg: String) {
        Companion.log(tag, msg)
    }

    /** Same as [log]. */
    fun print(tag: String, msg: String) {
        Companion.log(tag, msg)
    }
}
