/*
 * Stops retrying on an LDException with code -100; otherwise waits one second and allows retries
 * while attempt is below 10.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException
import kotlinx.coroutines.delay

internal suspend fun retryDelayPredicate(it: Throwable, attempt: Long): Boolean {
    if (it is LDException && it.code == -100) {
        return false
    }
    delay(1_000)
    return attempt < 10
}
