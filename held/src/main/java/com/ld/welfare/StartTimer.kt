/*
 * Counts activeCount down once per second; for a repeatCount of 3 it sets 3, 2, 1 and 0, and it
 * also waits one second after the 0.
 */
package com.ld.welfare

import kotlinx.coroutines.delay

suspend fun WelfareViewModel.startTimer(repeatCount: Int,) {
    for (second in 0..repeatCount) {
        activeCount.value = repeatCount - second

        delay(1000)
    }
}
