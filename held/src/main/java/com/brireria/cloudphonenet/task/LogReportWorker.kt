/*
 * Uploads the signed-in user's log files, and then a shared SDK log file, as a WorkManager job
 * that runs in a remote process. enqueue builds a one-time request whose input data names
 * RemoteWorkerService in a fixed package, so the work runs in that process, and registers it as
 * unique work; cancel drops it by the worker's class-name tag. doRemoteWork reads the user id and
 * uploads each file in the per-user log folder. It then uploads the file that logFile locates, and
 * returns success or failure from the per-file upload callbacks.
 */
package com.brireria.cloudphonenet.task

import android.content.ComponentName
import android.content.Context
import android.os.Environment
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteCoroutineWorker
import androidx.work.multiprocess.RemoteListenableWorker
import androidx.work.multiprocess.RemoteWorkerService
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.OooO0o
import com.blankj.utilcode.util.ProcessUtils
import com.ld.common.utils.CommonUtils
import com.ld.common.utils.DateUtils
import com.ld.login.impl.UserManager
import com.ld.obdeza.file.SyncUpload
import logging.Logger
import java.io.File

/**
 * @function：上报日志到服务器
 */
class LogReportWorker(val context: Context, params: WorkerParameters) : RemoteCoroutineWorker(context, params) {

    /**
     * Tag passed to every Logger call in this worker.
     */
    private val logTag = "lopRepo"

    companion object {
        /**
         * 开始上传日志
         */
        @JvmStatic
        fun enqueue(context: Context) {
            val appContext: Context = context.applicationContext
            // The work is sent to RemoteWorkerService inside this fixed package, and the package
            // and class names travel in the input data under the keys RemoteListenableWorker
            // reads.
            val componentName = ComponentName("com.ld.cph.gl", RemoteWorkerService::class.java.name)
            val data: Data = Data.Builder()
                    .putString(RemoteListenableWorker.ARGUMENT_PACKAGE_NAME, componentName.packageName)
                    .putString(RemoteListenableWorker.ARGUMENT_CLASS_NAME, componentName.className)
                    .build()
            val reportRequest = OneTimeWorkRequest.Builder(LogReportWorker::class.java)
                    .setInputData(data)
                    .build()
            kotlin.runCatching {
                // With KEEP, enqueueing while a report-app-log job is still pending or running
                // keeps that job and drops the new request; runCatching swallows any failure from
                // getInstance or enqueueing.
                WorkManager.getInstance(appContext).enqueueUniqueWork(
                        "report-app-log",
                        ExistingWorkPolicy.KEEP,
                        reportRequest)
            }
        }

        /**
         * 取消上传日志
         */
        @JvmStatic
        fun cancel(context: Context) {
            val appContext: Context = context.applicationContext
            kotlin.runCatching {
                // WorkManager tags every request with its worker's class name, so this tag matches
                // the requests built in enqueue.
                WorkManager.getInstance(appContext).cancelAllWorkByTag(LogReportWorker::class.java.name)
            }
        }
    }

    override suspend fun doRemoteWork(): Result {
        Logger.d(logTag, "当前运行的进程: ${ProcessUtils.getCurrentProcessName()}")
        // Without a logged-in user the job fails at once and uploads nothing, not even the shared
        // log.
        val userId = UserManager.getInstance().uid
        if (userId.isNullOrEmpty()) {
            Logger.d(logTag, "report task-user not login >>>end<<<<<<<<<")
            return Result.failure()
        }
        // Per-user folder: uid 123 gives <cacheDir>/ld/log/123, and each plain file in it is
        // uploaded under its own name.
        val dirPath = context.cacheDir.absolutePath + "/ld/log" + File.separator + userId
        CommonUtils.setLogEnabled(true)
        val logDir = File(dirPath)
        if (logDir.exists() && logDir.isDirectory && logDir.list() != null) {
            val fileList = logDir.list()
            // Starts at -1 and is overwritten by each upload callback, so the result depends on
            // whichever callback set it last; a folder with no plain files leaves it at -1, and
            // the job fails.
            var code = -1
            fileList!!.forEach {
                val file = File(logDir, it)
                if (file.isFile) {
                    val auth = file.name
                    Logger.d(logTag, "$auth 开始上报")
                    SyncUpload(dirPath, auth, UserManager.getInstance().uid).upload(onSuccess = {
                        runCatching {
                            val currentDay = DateUtils.format(System.currentTimeMillis(), "yyyyMMdd")
                            // True when the file name contains today's yyyyMMdd string; only files
                            // without it are deleted after a successful upload, so today's log
                            // stays on disk.
                            val recordNotToday = file.name.contains(currentDay)
                            var delete = false
                            if (!recordNotToday) {
                                delete = file.delete()
                            }
                            Logger.d(logTag, "$auth 上报完成, 移除本地记录: $delete, 是否今天日志: $recordNotToday")
                        }
                        code = 0
                    }, onFailed = {
                        Logger.d(logTag, "$auth 上报失败. err code: $it")
                        code = -1
                    }, onError = {
                        code = -1
                    })
                } else {
                    Logger.d(logTag, "当前:${file.name} 不是文件, 切换下一个")
                }
            }

            // 上传cpi共享目录log
            val sharedLog = logFile()

            // Whether the shared log file exists is not checked here; a parent path is enough to
            // attempt the upload.
            val parentPath = sharedLog.parentFile?.absolutePath

            if (!parentPath.isNullOrEmpty()) {
                Logger.d(logTag, "cpi-log父路径存在,开始搜索上报")
                val fileName = FileUtils.getFileName(sharedLog)
                // Uploaded under a name made of cpi_sdk_, the value from OooO0o.OooOoo() and .txt;
                // its callbacks only log, so this upload never changes code or the job result.
                SyncUpload(parentPath, fileName, userId).upload("cpi_sdk_" + OooO0o.OooOoo() + ".txt", onSuccess = {
                    Logger.d(logTag, "cpi-log report success")
                }, onFailed = {
                    Logger.d(logTag, "cpi-log report failed, code:$it")
                }, onError = {
                    Logger.d(logTag, "cpi-log report conn err, msg:${it.message}")
                })
            }

            if (code == 0) {
                Logger.d(logTag, "report task complete<<<<<<<<<")
                return Result.success()
            } else {
                Logger.d(logTag, "report task end<<<<<<<<<")
                return Result.failure()
            }
        } else {
            // A missing folder, or one whose listing returns null, fails the job without trying
            // the shared log.
            Logger.d(logTag, "当前目录不存在: $dirPath")
            Logger.d(logTag, "report task end<<<<<<<<<")
            return Result.failure()
        }
    }

    /**
     * Resolves to <external files dir>/ldsdk/logs.txt when external storage is mounted and that
     * dir is available, and otherwise to <internal files dir>/ldsdk/logs.txt.
     */
    fun logFile(): File {
        // 外置存储
        val externalStorageState = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        val filesDir = applicationContext.getExternalFilesDir(null)
        val cacheDir: String
        if (externalStorageState && filesDir != null) {
            cacheDir = filesDir.path + File.separator + "ldsdk"
        } else {
            cacheDir = applicationContext.filesDir.path + File.separator + "ldsdk"
        }
        return File(cacheDir, "logs.txt")
    }
}
