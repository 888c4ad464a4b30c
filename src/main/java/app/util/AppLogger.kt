package app.util

import android.util.Log
import app.log.ServiceLocator

/**
 * 应用日志入口，写入已注册的 ILogServer（见 [ServiceLocator]）。
 * Before the log server is registered (or if it fails) the line goes to logcat instead, so a log
 * call never throws.
 */
object AppLogger {

    private const val TAG = "ldap"

    /**
     * IME 相关日志的 tag
     */
    private const val TAG_IME = "ime"

    /**
     * 业务日志，默认 tag
     */
    @JvmStatic
    fun log(msg: String?) {
        log(null, msg)
    }

    /**
     * 业务日志；tag 为空时用默认 tag
     */
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        val text = msg.toString()
        runCatching { ServiceLocator.logWithTag(tag, text) }
            .onFailure { Log.i(if (tag.isNullOrEmpty()) TAG else tag, text) }
    }

    @JvmStatic
    fun info(msg: String?) = log(msg)

    @JvmStatic
    fun logInfo(msg: String?) = log(msg)

    @JvmStatic
    fun debug(msg: String?) {
        val text = msg.toString()
        runCatching { ServiceLocator.logDebug(text) }.onFailure { Log.d(TAG, text) }
    }

    @JvmStatic
    fun logDebug(msg: String?) = debug(msg)

    @JvmStatic
    fun warn(msg: String?) {
        val text = msg.toString()
        runCatching { ServiceLocator.logWarn(text) }.onFailure { Log.w(TAG, text) }
    }

    @JvmStatic
    fun error(msg: String?) {
        val text = msg.toString()
        runCatching { ServiceLocator.logErrorMessage(text) }.onFailure { Log.e(TAG, text) }
    }

    @JvmStatic
    fun logError(msg: String?) = error(msg)

    /**
     * 输入法类型日志（emulator / androidEx / common）
     */
    @JvmStatic
    fun logIme(msg: String?) {
        log(TAG_IME, "ime type: $msg")
    }
}
