package crash

import android.app.Application
import android.util.Log

/**
 * 进程级未捕获异常处理：先把崩溃写进 logcat，再交给原来的处理器（系统或崩溃统计 SDK），
 * 所以崩溃上报和系统的崩溃对话框照常工作。
 */
class UncaughtHandler(private val application: Application?) : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        runCatching {
            Log.e("UncaughtHandler", "crash in ${application?.packageName} thread ${thread.name}", throwable)
        }
        // When this handler is already the default (set twice), there is no previous one to call
        // without recursing, so the process is ended here.
        val next = previous
        if (next != null && next !== this) {
            next.uncaughtException(thread, throwable)
        } else {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
