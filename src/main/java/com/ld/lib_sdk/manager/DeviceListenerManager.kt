package com.ld.lib_sdk.manager

import com.ld.cloudsdk.callback.DeviceNotifies
import java.util.concurrent.ConcurrentHashMap

/**
 * The device-event listener of each device id: one per device, a later [addListener] replaces the
 * earlier one. The device's own notifier (DeviceNotifiesProxy) looks the listener up at every event.
 */
object DeviceListenerManager {
    private val listeners = ConcurrentHashMap<String, DeviceNotifies>()

    @JvmStatic
    fun addListener(deviceId: String, listener: DeviceNotifies) {
        listeners[deviceId] = listener
    }

    /** Removes [listener] only while it is still the one registered for [deviceId]. */
    @JvmStatic
    fun removeListener(deviceId: String, listener: DeviceNotifies) {
        listeners.remove(deviceId, listener)
    }

    @JvmStatic
    fun getListener(deviceId: String): DeviceNotifies? = listeners[deviceId]
}
