/*
 * Exposes a CompletableJob as a ListenableFuture: every future method delegates to the settable
 * c_2 in u, and the k_2 handler registered on the job carries the job's cancellation or failure
 * into u. Nothing here sets a value, so the job finishing normally requires u to be completed
 * elsewhere first.
 */
package androidx.work

import androidx.work.impl.utils.futures.a_2
import androidx.work.impl.utils.futures.c_2
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class l_2<R>(job: CompletableJob) : ListenableFuture<R> {
	val n: Job
	val u: c_2<R>
	
	init {
		val settableFuture = c_2<R>()
		this.n = job
		this.u = settableFuture
		// Registered after both fields are assigned, because the handler may run at once if the
		// job has already completed.
		@Suppress("UNCHECKED_CAST")
		job.invokeOnCompletion(k_2(this as l_2<Any>))
	}
	
	@Throws(InterruptedException::class, ExecutionException::class)
	override operator fun get(): R = u.get()
	override fun isCancelled(): Boolean = u.n is a_2.b_2
	@Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
	override operator fun get(timeout: Long, unit: TimeUnit): R = u.get(timeout, unit)
	override fun addListener(runnable: Runnable, executor: Executor) = u.addListener(runnable, executor)
	override fun cancel(mayInterruptIfRunning: Boolean): Boolean = u.cancel(mayInterruptIfRunning)
	override fun isDone(): Boolean = u.isDone
}
