/*
 * Mirrors a job's end onto l_2's future: cancellation cancels it, failure reports the underlying
 * cause, and success requires it already done.
 */
package androidx.work

import java.util.concurrent.CancellationException

class k_2(val n: l_2<Any>) : (Throwable?) -> Unit {
	override fun invoke(e: Throwable?) {
		val future = n
		if (e == null) {
			if (!future.u.isDone) {
				throw IllegalArgumentException("Failed requirement.")
			}
		} else if (e is CancellationException) {
			future.u.cancel(true)
		} else {
			future.u.i(e.cause ?: e)
		}
	}
}
