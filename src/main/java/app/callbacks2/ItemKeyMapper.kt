package app.callbacks2

import app.devicestatus.DeviceStatus

/**
 * 取设备项的 deviceId 作为 key。
 */
class ItemKeyMapper : (Any?) -> Any? {
    /**
     * Items must be non-null DeviceStatus; anything else fails the cast.
     */
    override fun invoke(item: Any?): Any? = (item as DeviceStatus).deviceId
}
