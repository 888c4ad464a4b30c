/*
 * Logs a successful sync-device connection using the id from the bean it was built with, then runs
 * onConnected. The SDK's Device argument is not used.
 */
package app.sync.preview

import com.ld.cloudsdk.Device
import com.ld.common.bean.PhoneRsp
import com.ld.lib_sdk.listener.OnConnectDeviceSuccess
import app.log.ServiceLocator

/**
 * 设备连接成功监听器
 * @param deviceData 设备数据
 * @param onConnected 设备连接成功回调
 */
class DeviceConnectSuccessListener(
    private val deviceData: PhoneRsp.RecordsBean,
    private val onConnected: () -> Unit
) : OnConnectDeviceSuccess {
    override fun onSuccess(device: Device) {
        ServiceLocator.log("SyncOperationCoordinator", "同步设备连接成功: ${deviceData.deviceId}")
        onConnected()
    }
}
