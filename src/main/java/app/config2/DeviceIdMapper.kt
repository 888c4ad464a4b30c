/*
 * Turns a DeviceInfo into its device ID as a string, as a function object.
 */
package app.config2

import com.ld.common.bean.DeviceInfo

/**
 * 映射设备 ID
 */
class DeviceIdMapper : (DeviceInfo) -> String{
    override fun invoke(deviceInfo: DeviceInfo): String {
        return deviceInfo.deviceId.toString()
    }
}
