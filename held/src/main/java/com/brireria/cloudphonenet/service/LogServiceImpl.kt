/*
 * Logs every message to LogUtils and, only while the debug flag is on, also to logcat, with a
 * thread and process suffix. The flag is set at once by init in debug builds; otherwise a
 * coroutine on the IO scope sets it from a shell property, so logs written before that finishes
 * skip logcat.
 */
package com.brireria.cloudphonenet.service

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ShellUtils
import com.ld.arch.upload.BrireRiaUpSdk
import com.ld.base.arch.base.android.AppContextHolder
import com.ld.base.arch.base.android.ProcessUtils
import com.ld.common.server.ILogServer
import com.ld.common.utils.LogUtils
import com.brireria.cloudphonenet.task.XApkManagerWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 日志相关服务实现
 */
class LogServiceImpl(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) : ILogServer {

    companion object {

        private var instance: LogServiceImpl? = null

        /**
         * Creates the shared instance lazily; the second null check inside synchronized keeps two
         * threads that both passed the first check from each building one.
         */
        fun getInstance(): LogServiceImpl {
            return instance ?: synchronized(this) {
                instance ?: LogServiceImpl().also { instance = it }
            }
        }
    }

    /**
     * Written by the IO coroutine in init and read by every logging call on other threads.
     */
    @Volatile
    private var debugEnabled = false

    private fun getLogPrefix(): String {
        return " [thr:${Thread.currentThread().name} | pro:${ProcessUtils.getCurrentProcessName()}] "
    }

    override fun init(isDebug: Boolean, duration: Long) {
        if (isDebug) {
            debugEnabled = true
            return
        }
        // Outside debug builds, console logging can be switched on through the debug.<package> system property
        scope.launch {
            try {
                val key = "getprop debug." + AppContextHolder.getInstance().packageName
                val res = ShellUtils.execCmd(key, false)
                // Only a zero exit status changes the flag; any other status leaves it false.
                // isDebug is always false here, so only output exactly equal to "ld-dev" enables
                // it.
                if (res.result == 0) {
                    debugEnabled = res.successMsg == "ld-dev" || isDebug
                }
            } catch (e: Throwable) {
            }
        }

    }

    override fun isDebug(): Boolean {
        return debugEnabled
    }

    /**
     * The worker is enqueued first; the upload runs only if the SDK instance is not null.
     */
    override fun reportWithAppLog(context: Context) {
        XApkManagerWorker.enqueue(context)
        BrireRiaUpSdk.getInstance()?.uploadInCoroutine(context)
    }

    override fun reportWithSdkLog(context: Context) {
        BrireRiaUpSdk.getInstance()?.uploadInCoroutine(context)
    }

    override fun cancelReportWithAppLog(context: Context) {

    }

    override fun business(tag: String, msg: String) {
        if (debugEnabled)
            Log.d(tag, msg + getLogPrefix())
        // Business messages go to LogUtils at warning level.
        LogUtils.w(msg + getLogPrefix())
    }

    override fun business(tag: String, msg: String, record: Boolean) {
    }

    override fun error(tag: String, msg: String, e: Throwable?) {
        if (debugEnabled)
            Log.e(tag, msg + getLogPrefix(), e)
        // A null e still appends its message as text, e.g. "save failed-null [thr:main | pro:…] ".
        LogUtils.e(msg + "-" + e?.message + getLogPrefix())
    }

    override fun warn(tag: String, msg: String, e: Throwable?) {
        if (debugEnabled)
            Log.w(tag, msg + getLogPrefix(), e)
        LogUtils.w(msg + "-" + e?.message + getLogPrefix())
    }

    override fun debugLog(tag: String, msg: String) {
    }
}
