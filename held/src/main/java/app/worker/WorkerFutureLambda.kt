package app.worker

import androidx.work.multiprocess.RemoteCoroutineWorker

/**
 * Catches every Throwable, including cancellation, so nothing propagates from b().
 */
internal suspend fun RemoteCoroutineWorker.WorkerFutureLambda() {
    val completer = A
    // 将远程任务结果写入 future，失败时写入异常
    try {
        completer.h(b())
    } catch (e: Throwable) {
        completer.i(e)
    }
}
