package com.ld.smile.util

import android.util.Log
import com.ld.smile.LDApi
import com.ld.smile.LDConst
import com.ld.smile.LDSdk
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SDK 日志，tag 为 [LDConst.TAG]。d/i/e 只在 LDConfig 打开调试日志时输出到 logcat；
 * log2Local/logThrowable2Local 总是写入本地日志文件。
 */
object LDLog {

    /**
     * 本地日志文件名（位于 filesDir/ldsdk 下）
     */
    private const val LOCAL_LOG_FILE = "ld_sdk_log.txt"

    /**
     * Past this size the local file is started again, so it never grows without bound.
     */
    private const val MAX_LOCAL_LOG_SIZE = 2L * 1024 * 1024

    private val enabled: Boolean
        get() = runCatching { LDApi.getInstance().debugLogEnable }.getOrDefault(false)

    @JvmStatic
    fun d(msg: String?) {
        if (enabled) Log.d(LDConst.TAG, msg.orEmpty())
    }

    @JvmStatic
    fun i(msg: String?) {
        if (enabled) Log.i(LDConst.TAG, msg.orEmpty())
    }

    /**
     * The tag is put in front of the message; the logcat tag stays [LDConst.TAG].
     */
    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (enabled) Log.i(LDConst.TAG, "$tag-> ${msg.orEmpty()}")
    }

    @JvmStatic
    fun e(msg: String?) {
        if (enabled) Log.e(LDConst.TAG, msg.orEmpty())
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        if (enabled) Log.e(LDConst.TAG, throwable?.toString().orEmpty(), throwable)
    }

    @JvmStatic
    fun e(msg: String?, throwable: Throwable?) {
        if (enabled) Log.e(LDConst.TAG, msg.orEmpty(), throwable)
    }

    /**
     * Appends one timestamped line to the local log file and also prints it as an error. Write
     * failures are dropped.
     */
    @JvmStatic
    fun log2Local(msg: String?) {
        e(msg)
        runCatching {
            val dir = File(LDSdk.getApp().filesDir, LDConst.DEFAULT_CACHE_DIR_NAME)
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, LOCAL_LOG_FILE)
            val append = file.length() < MAX_LOCAL_LOG_SIZE
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            synchronized(this) {
                FileWriter(file, append).use { it.write("$time ${msg.orEmpty()}\n") }
            }
        }
    }

    /**
     * Writes the throwable with its stack trace to the local log file.
     */
    @JvmStatic
    fun logThrowable2Local(throwable: Throwable?) {
        if (throwable == null) return
        val writer = StringWriter()
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        log2Local(writer.toString())
    }
}
