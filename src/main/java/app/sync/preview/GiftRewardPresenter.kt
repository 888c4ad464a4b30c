package app.sync.preview

import com.ld.common.bean.PhoneRsp

/**
 * Success callback for one device connection; records the device as ready in the shared tally
 * (message null), the counterpart of [FailureMessageAction].
 */
class GiftRewardPresenter(
    private val deviceId: Int,
    private val lock: Any,
    private val onCompleted: (SyncOperationDevicePreparationResult) -> Unit,
    private val pendingIds: MutableSet<Int>,
    private val readyIds: ArrayList<Int>,
    private val failedMessages: LinkedHashMap<Int, String>,
    private val resultMap: LinkedHashMap<Int, PhoneRsp.RecordsBean>,
    private val selectedDeviceId: Int
) : () -> Unit {
    override fun invoke() {
        DeviceConnectCoordinator.onDeviceConnectResult(
            lock,
            onCompleted,
            pendingIds,
            readyIds,
            failedMessages,
            resultMap,
            selectedDeviceId,
            deviceId,
            null
        )
    }
}
