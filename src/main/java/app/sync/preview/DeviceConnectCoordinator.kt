/*
 * Connects a batch of devices and reports one combined preparation result after every distinct
 * device id has reported success or failure. connectDevices counts devices that DeviceManager
 * already holds as ready at once. For each other device it starts a DeviceConnector whose
 * listeners wrap GiftRewardPresenter and FailureMessageAction, both built from the same shared
 * state. The pending set, ready list and failure map belong to one call and change only inside
 * synchronized(lock) in onDeviceConnectResult, which passes the result to onCompleted at most
 * once.
 */
package app.sync.preview

import com.ld.cloudsdk.entity.TransportType
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.lib_sdk.DeviceConnector
import com.ld.lib_sdk.manager.DeviceManager
import app.log.ServiceLocator

object DeviceConnectCoordinator {
    fun connectDevices(
        devices: List<PhoneRsp.RecordsBean>,
        selectedDeviceId: Int,
        onCompleted: (SyncOperationDevicePreparationResult) -> Unit
    ) {
        // Keys the devices by id in first-seen order. A repeated id keeps its first position but
        // takes the later bean, so ids 5, 7, 5 give two entries.
        val deviceMap = LinkedHashMap<Int, PhoneRsp.RecordsBean>()
        devices.forEach { bean -> deviceMap[bean.deviceId] = bean }
        // Empty input completes synchronously, with no selected or ready devices.
        if (deviceMap.isEmpty()) {
            onCompleted(
                SyncResultBuilder.buildResult(
                    selectedDeviceIds = emptyList(),
                    masterDeviceId = selectedDeviceId,
                    readyDeviceIds = emptyList(),
                    failedDeviceMessages = mapOf(selectedDeviceId to "未选择主控设备")
                )
            )
            return
        }
        // Every id is pending before any connection starts. A device reported ready synchronously
        // therefore cannot empty the set while later devices still wait.
        val pendingIds = deviceMap.keys.toMutableSet()
        val readyIds = arrayListOf<Int>()
        val failedMessages = LinkedHashMap<Int, String>()
        val lock = Any()
        deviceMap.forEach { (deviceId, bean) ->
            val device = DeviceManager.getDevice(deviceId.toString())
            // A device that DeviceManager already holds is recorded as ready without connecting.
            if (device != null) {
                onDeviceConnectResult(
                    lock = lock,
                    onCompleted = onCompleted,
                    pendingIds = pendingIds,
                    readyIds = readyIds,
                    failedMessages = failedMessages,
                    resultMap = deviceMap,
                    selectedDeviceId = selectedDeviceId,
                    deviceId = deviceId,
                    message = null
                )
                return@forEach
            }
            val onSuccess = GiftRewardPresenter(
                deviceId,
                lock,
                onCompleted,
                pendingIds,
                readyIds,
                failedMessages,
                deviceMap,
                selectedDeviceId
            )
            val onFailure = FailureMessageAction(
                deviceId,
                lock,
                onCompleted,
                pendingIds,
                readyIds,
                failedMessages,
                deviceMap,
                selectedDeviceId
            )
            val connector = DeviceConnector()
                .setDeviceId(bean.deviceId.toString())
                .setSuccessListener(DeviceConnectSuccessListener(bean, onSuccess))
                .setFailureListener(ConnectFailureHandler(bean, onFailure))
            // Only a port that parses to a positive int, together with a non-blank public IP, sets
            // an explicit address and transport. Otherwise the connector gets only the device id.
            val accessPort = bean.accessPort?.toIntOrNull()?.takeIf { it > 0 }
            if (accessPort != null && !bean.publicIp.isNullOrBlank()) {
                val useTcp = ServiceLocator.getService(IConfigServer::class.java).isTcpConnect
                connector
                    .setPort(accessPort)
                    .setIp(bean.publicIp!!)
                    .setTransportType(if (useTcp) TransportType.Tcp else TransportType.Default)
            }
            connector.connect()
        }
    }

    fun onDeviceConnectResult(
        lock: Any,
        onCompleted: (SyncOperationDevicePreparationResult) -> Unit,
        pendingIds: MutableSet<Int>,
        readyIds: ArrayList<Int>,
        failedMessages: LinkedHashMap<Int, String>,
        resultMap: LinkedHashMap<Int, PhoneRsp.RecordsBean>,
        selectedDeviceId: Int,
        deviceId: Int,
        message: String?
    ) {
        val result = synchronized(lock) {
            // remove returns false for an id already reported or never pending, so a repeated
            // callback for the same device is ignored.
            if (!pendingIds.remove(deviceId)) {
                null
            } else {
                if (message == null) {
                    readyIds.add(deviceId)
                } else {
                    failedMessages[deviceId] = message
                }
                // With three devices, the first two outcomes return null, and the third empties
                // the set and builds the result.
                if (pendingIds.isEmpty()) {
                    SyncResultBuilder.buildResult(
                        selectedDeviceIds = resultMap.keys.toList(),
                        masterDeviceId = selectedDeviceId,
                        readyDeviceIds = readyIds,
                        failedDeviceMessages = failedMessages
                    )
                } else {
                    null
                }
            }
        }
        // onCompleted runs after the lock has been released.
        result?.let(onCompleted)
    }
}
