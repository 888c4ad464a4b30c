/*
 * Uploads the SDK log files kept under the app cache directory and runs as a WorkManager job
 * inside the process of a separate worker service. The enqueue helper builds a one-time request
 * whose input data names that service. When the job runs, it flushes logging, then hands each
 * regular file in the log directory to an upload with success, error and third callbacks. Files
 * are deleted after a successful upload unless their name carries today's date.
 */
package com.brireria.cloudphonenet.task

import android.content.ComponentName
import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteCoroutineWorker
import androidx.work.multiprocess.RemoteListenableWorker

import com.blankj.utilcode.util.ProcessUtils
import com.ld.common.utils.DateUtils
import com.ld.common.utils.LogFileUtils
import com.ld.login.impl.LoginManager
import com.ld.obdeza.file.SyncUpload

import java.io.File

import logger.CommonLog

class SdkLogReportWorker(private val context: Context, params: WorkerParameters) :
    RemoteCoroutineWorker(context, params) {

    override suspend fun doRemoteWork(): Result {
        CommonLog.d(msg = "sdk>>>当前运行的进程: ${ProcessUtils.getCurrentProcessName()}")
        val logRootDir = "${context.cacheDir.absolutePath}/ld/sdk/log"
        LogFileUtils.flush(true)
        val rootDir = File(logRootDir)
        // list() returns null when the directory cannot be read, so this also covers I/O errors,
        // not only a missing path.
        if (!rootDir.exists() || !rootDir.isDirectory || rootDir.list() == null) {
            CommonLog.d(msg = "sdk>>>当前目录不存在: $logRootDir")
            CommonLog.d(msg = "sdk>>>report task end<<<<<<<<<")
            return Result.failure()
        }
        val childFiles = rootDir.list()!!
        // Starts at -1, so an empty directory, or one holding only subdirectories, ends in
        // failure.
        var execCode = -1
        for (it in childFiles) {
            val logFile = File(rootDir, it)
            if (!logFile.isFile) {
                CommonLog.d(msg = "sdk>>>当前:${logFile.name} 不是文件, 切换下一个")
                continue
            }
            val fileName = logFile.name
            CommonLog.d(msg = "sdk>>>$fileName 开始上报")
            val syncUpload = SyncUpload(
                filePath = logRootDir,
                fileName = fileName,
                rid = LoginManager.getInstance().uid,
                withTimeSuffix = true,
            )
            syncUpload.upload({
                val currentTimeMillis = System.currentTimeMillis()
                val yyyyMMdd = DateUtils.formatTime(currentTimeMillis, "yyyyMMdd")
                val yyyyMMdd2 = DateUtils.formatTime(currentTimeMillis, "yyyy-MM-dd")
                // Both date formats are checked. A name containing today's date in either yyyyMMdd
                // or yyyy-MM-dd form is kept after upload, and any other uploaded file is deleted.
                val isToday = logFile.name.contains(yyyyMMdd) || logFile.name.contains(yyyyMMdd2)
                val logDeleteResult = if (!isToday) {
                    logFile.delete()
                } else {
                    false
                }
                CommonLog.d(msg = "sdk>>>$fileName 上报完成, 移除本地记录: $logDeleteResult, 是否今天日志: $isToday")
                execCode = 0
            }, {
                CommonLog.d(msg = "sdk>>>$fileName 上报失败. err code: $it")
                execCode = -1
            }, {
                // The third callback also counts as failure for the final result.
                execCode = -1
            })
        }
        // The outcome of the last upload decides the result
        return if (execCode == 0) {
            CommonLog.d(msg = "sdk>>>report task complete<<<<<<<<<")
            Result.success()
        } else {
            CommonLog.d(msg = "sdk>>>report task end<<<<<<<<<")
            Result.failure()
        }
    }

    companion object {
        fun enqueue2(context: Context) {
            val applicationContext = context.applicationContext
            val simpleName = SdkRemoteWorkerService::class.java.name
            val serviceComponentName = ComponentName(applicationContext.packageName, simpleName)
            // These two arguments tell the multiprocess WorkManager library which
            // RemoteWorkerService to bind, so doRemoteWork runs in that service's process.
            val data = Data.Builder().putString(RemoteListenableWorker.ARGUMENT_PACKAGE_NAME, serviceComponentName.packageName)
                .putString(RemoteListenableWorker.ARGUMENT_CLASS_NAME, serviceComponentName.className).build()
            val request: WorkRequest = OneTimeWorkRequest.Builder(SdkLogReportWorker::class.java)
                .setInputData(data).build()
            // Any exception from getting or using WorkManager is swallowed, so the caller gets no
            // signal that enqueueing failed.
            runCatching {
                WorkManager.getInstance(applicationContext).enqueue(request)
            }
        }

    }
}
