/*
 * Handles a failed group preview for one device, and acts only while the activity is resumed and
 * the device is in pendingOperationIds. pendingStates counts failures per device. From the second
 * failure on, it refreshes devices and restarts polling, at most once per 10 seconds per device,
 * using times kept in resultStates.
 */
package app.callbacks2

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.log.ServiceLocator
import com.ld.obdeza.activity.SyncOperationActivity
import kotlinx.coroutines.launch

class PreviewFailureRunnable(
        val activity: SyncOperationActivity,
        val deviceId: Int,
        val error: Throwable?,
    ) : Runnable {
    override fun run() {
        if (activity.resumed) {
            if (activity.pendingOperationIds.contains(deviceId)) {
                // 增加失败计数
                val currentTime = SystemClock.elapsedRealtime()
                val responseMap = activity.operationStateController.resultStates
                val requestMap = activity.operationStateController.pendingStates
                val failedCount = (requestMap[deviceId] ?: 0) + 1
                requestMap[deviceId] = failedCount
                if (failedCount >= 2) {
                    // 连续失败达到阈值，检查是否在10秒内已经刷新过
                    val lastRefreshTime = responseMap[deviceId]
                    if (lastRefreshTime == null || currentTime - lastRefreshTime >= 10000) {
                        // 10秒内没有刷新过，触发刷新
                        responseMap[deviceId] = currentTime
                        activity.requiresFastRefresh = true
                        ServiceLocator.logBusinessWithTag("SyncOperationActivity", "群控预览连续失败，触发设备状态查询 deviceId: $deviceId, error: ${error?.message}")
                        activity.refreshDevices()
                        if (activity.resumed && activity.deviceAdapter.data.isNotEmpty()) {
                            activity.stopPolling()
                            activity.pollingJob = activity.lifecycleScope.launch {
                                activity.pollDeviceStates()
                            }
                        }
                    }
                }
            }
        }
    }
}
