/*
 * Forwards a connection failure for one device into
 * DeviceConnectCoordinator.onDeviceConnectResult, carrying the shared lock and collections of one
 * connectDevices call. Because the message passed to invoke is never null, it is always recorded
 * as that device's failure, never as ready.
 */
package app.sync.preview

import com.ld.common.bean.PhoneRsp
import kotlin.jvm.functions.Function1

class FailureMessageAction(
    private val deviceId: Int,
    private val lock: Any,
    private val onCompleted: (SyncOperationDevicePreparationResult) -> Unit,
    private val pendingIds: MutableSet<Int>,
    private val readyIds: ArrayList<Int>,
    private val failedMessages: LinkedHashMap<Int, String>,
    private val resultMap: LinkedHashMap<Int, PhoneRsp.RecordsBean>,
    private val selectedDeviceId: Int
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        DeviceConnectCoordinator.onDeviceConnectResult(
            lock,
            onCompleted,
            pendingIds,
            readyIds,
            failedMessages,
            resultMap,
            selectedDeviceId,
            deviceId,
            message
        )
    }
}
