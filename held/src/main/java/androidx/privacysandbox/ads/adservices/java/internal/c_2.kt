/*
 * Adapts a Deferred into an h_2 future by linking a fresh completer to it and registering b_2 as
 * the completion handler, so the future settles when the Deferred does. The file also holds b, a
 * per-channel ARGB blend.
 */
@file:JvmName("c_2")

package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.e_2
import androidx.concurrent.futures.h_2
import kotlinx.coroutines.Deferred

fun Deferred<Any>.a(): h_2<Any> {
	val completer = e_2<Any>()
	val future = h_2(completer)
	completer.b = future
	completer.a = a_2::class.java
	try {
		// If registering the handler throws, that exception fails the returned future rather than
		// propagating to the caller.
		invokeOnCompletion(b_2(completer, this))
		completer.a = "Deferred.asListenableFuture"
	} catch (e: Exception) {
		future.u.setException(e)
	}
	return future
}

// Interpolates each ARGB channel linearly between the two colors.
fun b(fraction: Float, startColor: Int, endColor: Int): Int {
	val startA = (startColor shr 24) and 0xff
	val startR = (startColor shr 16) and 0xff
	val startG = (startColor shr 8) and 0xff
	val startB = startColor and 0xff
	val endA = (endColor shr 24) and 0xff
	val endR = (endColor shr 16) and 0xff
	val endG = (endColor shr 8) and 0xff
	val endB = endColor and 0xff

	// Example: fraction 0.5, start 0xFF000000, end 0xFF0000FF gives alpha 255, blue 0 + 127, so
	// 0xFF00007F.
	return (startA + (fraction * (endA - startA)).toInt() shl 24) or
			(startR + (fraction * (endR - startR)).toInt() shl 16) or
			(startG + (fraction * (endG - startG)).toInt() shl 8) or
			(startB + (fraction * (endB - startB)).toInt())
}
