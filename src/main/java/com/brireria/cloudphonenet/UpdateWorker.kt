/*
 * Runs an APK download as a WorkManager job. doWork reads the URL and save path from the input
 * data, suspends in downloadFile until ResumeDownloadCallback resumes it, and maps the outcome to
 * success with the save path, to a retry, or to failure with a message. The callback uses the
 * worker's scope for progress updates and the static UPDATE_EVENT for status events. downloadId
 * and lock tie the started task to the cancellation path, which pauses it.
 */
package com.brireria.cloudphonenet

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.blankj.utilcode.util.AppUtils
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.g_2

import app.WorkStatus
import app.log.ServiceLocator

import java.io.FileNotFoundException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * IO scope for the callback's setProgress launches; doWork cancels it in finally so that none
     * outlive the job.
     */
    val scope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    private var retryCount = 0

    override suspend fun doWork(): Result {
        try {
            val url = inputData.getString(KEY_DOWNLOAD_URL)
            val savePath = inputData.getString(KEY_SAVE_PATH)
            var showErr: String? = null

            if (url.isNullOrEmpty() || savePath.isNullOrEmpty()) {

                showErr = "url or path is empty"
                return Result.failure(workDataOf(KEY_ERROR_MSG to "url or path is empty"))
            }

            // Cancellation is rethrown rather than wrapped, so it reaches the outer catch instead
            // of becoming a failure result.
            val result: kotlin.Result<Int> = try {
                downloadFile(url, savePath)
            } catch (ex: CancellationException) {

                throw ex
            } catch (ex: Throwable) {

                kotlin.Result.failure(ex)
            }

            result.onSuccess {
                return Result.success(workDataOf(KEY_SAVE_PATH to savePath))
            }.onFailure { ex ->
                ServiceLocator.logErrorMessage("download result fail, case:$ex")
                showErr = ex.message ?: "download failed"

                // Only a missing file is retried; any other error, or a fourth attempt, ends in
                // failure carrying the error message.
                if (ex is FileNotFoundException) {
                    ServiceLocator.logErrorMessage("update apk not fount, retry")
                    // runAttemptCount is kept by WorkManager across retries, so the cap of 3
                    // holds even when a new instance is built per retry.
                    if (runAttemptCount < 3) {
                        retryCount++
                        return Result.retry()
                    }
                }
            }
            return Result.failure(workDataOf(KEY_ERROR_MSG to showErr))
        } catch (ex: CancellationException) {
            // Pauses the started task under the same lock that assigns downloadId, so a cancel
            // cannot read the id while a start is still in progress; an id of -1 means start has
            // not yet returned an id.
            synchronized(lock) {
                if (downloadId > 0) {
                    FileDownloader.getImpl().pause(downloadId)
                } else ServiceLocator.logErrorMessage("download, cancel old fail")
            }
            throw ex
        } finally {
            scope.cancel()
        }
    }

    private var downloadId = -1 // 下载id

    private val lock = Any()
    /**
     * 下载
     */
    private suspend fun downloadFile(url: String, savePath: String): kotlin.Result<Int> {
        return suspendCancellableCoroutine { continuation ->
            synchronized(lock) {
                FileDownloader.getImpl().setMaxNetworkThreadCount(5)

                val task = FileDownloader.getImpl().create(url)
                task.setPath(savePath)
                // A worker instance that has already started a task forces a fresh download rather
                // than resuming the earlier file.
                task.setForceReDownload(downloadId > 0)
                task.setWifiRequired(false)
                task.setMinIntervalUpdateSpeed(1000)
                task.setSyncCallback(true)
                // The callback holds the continuation and resumes it with the result; cancellation
                // is handled by doWork's catch, which pauses the task.
                task.setListener(ResumeDownloadCallback(this@UpdateWorker, continuation, savePath))
                task.setAutoRetryTimes(3)
                task.setTag(AppUtils.getAppVersionName())
                task.addHeader("Cache-Control", "no-cache")
                downloadId = task.start()
            }
        }
    }

    abstract class DownloadProgressListener : g_2() {

        /**
         * One status object per listener, changed and sent again with every event.
         */
        val progress = WorkStatus()

        override fun c() {
            progress.state = WorkInfo.State.BLOCKED
            ServiceLocator.getEventServer().sendEvent(UPDATE_EVENT, progress)
        }

        override fun d() {
            progress.state = WorkInfo.State.RUNNING
            ServiceLocator.getEventServer().sendEvent(UPDATE_EVENT, progress)
        }
    }

    companion object {
        const val KEY_DOWNLOAD_URL = "KEY_DOWNLOAD_URL"
        const val KEY_SAVE_PATH = "KEY_SAVE_PATH"
        const val KEY_ERROR_MSG = "key_err_msg"

        // 状态事件
        const val UPDATE_EVENT = "event_download_progress"
        const val MAX_PROGRESS = 100
    }
}
