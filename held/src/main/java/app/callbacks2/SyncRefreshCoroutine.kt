package app.callbacks2

import com.ld.obdeza.activity.SyncOperationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits 15 seconds, then keeps refreshing while the scope is active.
suspend fun syncRefreshCoroutine(scope: CoroutineScope, activity: SyncOperationActivity) {
    // The first refresh happens 15000 ms after start; the loop ends only when the scope is no
    // longer active.
    delay(15000L)
    while (scope.isActive) {
        activity.refreshDevices()
        // Each refresh waits for pollUntilDone, so refreshes never overlap.
        activity.pollUntilDone()
    }
}
