package app.worker

import androidx.work.multiprocess.RemoteCoroutineWorker

/**
 * Catches every Throwable, including cancellation, so nothing propagates from doRemoteWork().
 */
internal suspend fun RemoteCoroutineWorker.WorkerFutureLambda() {
    val completer = future
    // 将远程任务结果写入 future，失败时写入异常
    try {
        completer.set(doRemoteWork())
    } catch (e: Throwable) {
        completer.setException(e)
    }
}
