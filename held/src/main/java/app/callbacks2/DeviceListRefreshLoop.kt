/*
 * Every second while the scope is active, refreshes the device adapter's timers and redraws its
 * rows, skipping both when it holds no devices.
 */
package app.callbacks2

import com.ld.obdeza.activity.SyncOperationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DeviceListRefreshLoop(val activity: SyncOperationActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Read again on each pass, so a replaced adapter is picked up.
            val adapter = activity.deviceAdapter
            if (adapter.deviceList.isNotEmpty()) {
                adapter.refreshTimers()
                adapter.notifyDataSetChanged()
            }
            delay(1000)
        }
    }
}
