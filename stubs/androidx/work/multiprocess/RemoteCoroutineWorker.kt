// Stand-in for androidx.work:work-multiprocess, written for this project from its callers.
// The work runs in the app's own process through the served work-runtime: doRemoteWork is called in a coroutine.
package androidx.work.multiprocess

import android.content.Context
import androidx.concurrent.futures.ResolvableFuture
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class RemoteCoroutineWorker(context: Context, parameters: WorkerParameters) :
    ListenableWorker(context, parameters) {

    /** Completed with the result of [doRemoteWork], or with the exception it throws. */
    val future: ResolvableFuture<Result> = ResolvableFuture.create()

    private val job = Job()

    abstract suspend fun doRemoteWork(): Result

    override fun startWork(): ListenableFuture<Result> {
        CoroutineScope(Dispatchers.Default + job).launch {
            try {
                future.set(doRemoteWork())
            } catch (e: Throwable) {
                future.setException(e)
            }
        }
        return future
    }

    override fun onStopped() {
        super.onStopped()
        job.cancel()
        future.cancel(true)
    }
}
