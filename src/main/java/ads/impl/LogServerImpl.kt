/*
 * Routes app log calls to two sinks, each message carrying the thread and process name. The first
 * is logcat, used only while debugEnabled is set. The second is an xlog file under the tag
 * "river". init decides debugEnabled, either at once from its flag or later from a system property
 * read on an IO coroutine. reportWithAppLog enqueues a unique XApkManagerWorker job and then hands
 * the context to UploadManager for upload.
 */
package ads.impl

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.ShellUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.StrictApi
import com.ld.common.server.ILogServer
import com.brireria.cloudphonenet.task.XApkManagerWorker
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import upload.UploadLog
import upload.UploadManager

/**
 * 日志上报实现类
 * 配合AppLogger
 */
class LogServerImpl : ILogServer {

    companion object {
        /**
         * Creates the single instance on first call; the second null check inside synchronized
         * keeps two racing callers from both creating one.
         */
        fun getInstance(): LogServerImpl {
            return instance ?: synchronized(this) {
                instance ?: LogServerImpl().also { instance = it }
            }
        }

        private var instance: LogServerImpl? = null

        /**
         * Suffix appended to every message, for example " [thr:main | pro:<process>] ".
         */
        private fun threadInfo(): String {
            return " [thr:${Thread.currentThread().name} | pro:${StrictApi.processName}] "
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Written by init's background coroutine and read by the logging methods on other threads.
     */
    @Volatile
    private var debugEnabled: Boolean = false

    override fun debugLog(tag: String, msg: String) {
    }

    override fun business(tag: String, msg: String) {
        if (debugEnabled) {
            Log.d(tag, msg + threadInfo())
        }
        com.tencent.mars.xlog.Log.w("river", msg + threadInfo())
    }

    override fun warn(tag: String, msg: String, cause: Throwable?) {
        if (debugEnabled) {
            Log.w(tag, msg + threadInfo(), cause)
        }
        // String concatenation turns a null cause or message into the text "null", giving for
        // example "msg-null".
        com.tencent.mars.xlog.Log.w("river", msg + "-" + cause?.message + threadInfo())
    }

    override fun error(tag: String, msg: String, cause: Throwable?) {
        if (debugEnabled) {
            Log.e(tag, msg + threadInfo(), cause)
        }
        // The file log, as business and warn write it (AppLogger.error would come back here)
        com.tencent.mars.xlog.Log.e("river", msg + "-" + cause?.message + threadInfo())
    }

    /**
     * With debug true, logcat is enabled at once and no property is read. Otherwise "getprop
     * debug.<package>" runs in the background. Only a zero exit code updates the flag, which turns
     * on only when the output equals "ld-dev". Any failure leaves it unchanged.
     */
    override fun init(debug: Boolean, uid: Long) {
        if (debug) {
            debugEnabled = true
            return
        }
        scope.launch {
            try {
                val prop = ShellUtils.execCmd(
                    "getprop debug." + BaseApplication.getInstance().getPackageName(), false
                )
                if (prop.result == 0) {
                    debugEnabled = "ld-dev" == prop.successMsg || debug
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun reportWithAppLog(context: Context) {
        val ctx = context.applicationContext
        val input = HashMap<String, Any>()
        val inData = Data(input)
        Data.toByteArrayInternal(inData)
        // The input Data is built from an empty map, so the worker receives no parameters.
        val request = OneTimeWorkRequest.Builder(XApkManagerWorker::class.java)
            .setInputData(inData)
            .build()
        try {
            // KEEP under the unique name "xapk-manager" leaves an existing job of that name in
            // place and drops this request. Enqueue failures are swallowed, so the upload below
            // still runs.
            WorkManagerImpl.getInstance(ctx)
                .enqueueUniqueWork(
                    "xapk-manager",
                    ExistingWorkPolicy.KEEP,
                    Collections.singletonList(request)
                )
        } catch (ignored: Throwable) {
        }
        val manager = UploadManager.instance
        // Without an initialized UploadManager, the problem is reported through UploadLog's
        // logger, or through logcat when there is no logger, and no upload happens.
        if (manager == null) {
            val logger = UploadLog.logger
            logger?.report("xupload", "请先调用初始化", null)
                ?: Log.e("xupload", "请先调用初始化", null)
        }
        manager?.upload(context)
    }


}
