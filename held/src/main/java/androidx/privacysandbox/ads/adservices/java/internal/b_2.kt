/*
 * Completion handler that forwards a Deferred's outcome into the completer's future: cancellation
 * cancels it, another throwable fails it, and normal completion sets the value. Each branch marks
 * the completer finished via d, and clears a, b and c only once the future accepts the outcome.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.e_2
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

class b_2(val n: e_2<Any>, val u: Deferred<Any>) : (Throwable?) -> Unit {
	override operator fun invoke(e1: Throwable?) {
		val completer = n
		if (e1 != null) {
			if (e1 is CancellationException) {
				completer.d = true
				val future = completer.b
				if (future != null && future.u.cancel(true)) {
					completer.a = null
					completer.b = null
					completer.c = null
				}
			} else {
				completer.d = true
				val future = completer.b
				if (future != null) {
					val wasSet = future.u.setException(e1)
					if (wasSet) {
						completer.a = null
						completer.b = null
						completer.c = null
					}
				}
			}
		} else {
			// getCompleted does not throw here because this branch runs only after the Deferred
			// finished without a throwable.
			val value = u.getCompleted()
			completer.d = true
			val future = completer.b
			if (future != null) {
				val wasSet = future.u.set(value)
				if (wasSet) {
					completer.a = null
					completer.b = null
					completer.c = null
				}
			}
		}
	}
}
