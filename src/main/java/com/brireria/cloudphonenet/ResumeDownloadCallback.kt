/*
 * Bridges download callbacks to an UpdateWorker. Each callback updates the shared progress status
 * and posts it as UPDATE_EVENT, and the finishing callbacks resume the worker's suspended
 * continuation with a result. a resumes with success, and b resumes with a failure whose error
 * depends on whether savePath still exists.
 */
package com.brireria.cloudphonenet

import androidx.work.WorkInfo
import androidx.work.workDataOf

import com.liulishuo.filedownloader.BaseDownloadTask

import app.log.ServiceLocator

import java.io.File
import java.io.FileNotFoundException

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

class ResumeDownloadCallback(
    val worker: UpdateWorker,
    val continuation: CancellableContinuation<Result<Int>>,
    val savePath: String
) : UpdateWorker.DownloadProgressListener() {

    override fun a() {

        progress.state = WorkInfo.State.SUCCEEDED
        progress.retryCount = 100
        progress.tag = ""
        progress.failure = null
        ServiceLocator.getEventServer().sendEvent(UpdateWorker.UPDATE_EVENT, progress)
        ServiceLocator.logBusinessLdap("下载完成")
        continuation.resume(Result.success(0))
    }

    override fun b(e: Throwable?) {

        progress.state = WorkInfo.State.FAILED
        val ex = resolveError(e)
        // A missing file sets retryCount to 0 and fails with FileNotFoundException, which
        // UpdateWorker answers with a retry.
        if (ex is FileNotFoundException) progress.retryCount = 0
        progress.tag = ex.message ?: "error: unknown"
        progress.failure = ex
        ServiceLocator.getEventServer().sendEvent(UpdateWorker.UPDATE_EVENT, progress)
        val ex1 = resolveError(e)
        continuation.resume(Result.failure(ex1))
    }

    override fun e(i: Int, i1: Int) {

        progress.state = WorkInfo.State.RUNNING
        // Percent from bytes: 5000 of 10000 gives 5000 / (10000 / 100) = 50. Totals under 100 give
        // 0, which also keeps the divisor from being zero.
        progress.retryCount = if (i1 >= 100) i / (i1 / 100) else 0
        ServiceLocator.getEventServer().sendEvent(UpdateWorker.UPDATE_EVENT, progress)

        val printProgress = if (i1 >= 100) i / (i1 / 100) else 0
        ServiceLocator.logBusinessLdap("下载进度: $printProgress")
        worker.scope.launch {
            worker.setProgress(workDataOf("progress" to printProgress))
        }
    }

    override fun f(task: BaseDownloadTask, e: Throwable?, i: Int, i1: Int) {
        // Restarts a task that has stopped running, then only logs the error.
        if (!task.isRunning) task.start()
        ServiceLocator.logErrorMessage("download fail, reason:${e?.message}, retryTimes:$i, sofar:${i1}, retry-->custom start")
    }

    private fun resolveError(e: Throwable?) = if (!File(savePath).exists()) {
        FileNotFoundException("file not exist")
    } else e ?: RuntimeException("download fail")
}
