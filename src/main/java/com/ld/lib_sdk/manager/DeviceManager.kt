package com.ld.lib_sdk.manager

import android.content.ClipboardManager
import android.content.Context
import com.ld.cloudsdk.Device
import com.ld.lib_sdk.log.BrireRiaLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Cache of the connected devices by deviceId. A device is cached when it is created and removed
 * when it is kicked out, fails or is torn down; callers destroy a device before removing it.
 */
object DeviceManager {
    private const val TAG = "DeviceManager"

    private val devices = ConcurrentHashMap<String, Device>()

    fun cacheDevice(deviceId: String, device: Device) {
        devices[deviceId] = device
    }

    fun getDevice(deviceId: String): Device? = devices[deviceId]

    /**
     * The id under which [device] is cached, or null when it is not cached.
     */
    fun getDeviceId(device: Device?): String? {
        if (device == null) return null
        return devices.entries.firstOrNull { it.value === device }?.key
    }

    /**
     * Only uncaches; the device itself is left as it is.
     */
    fun removeDevice(deviceId: String) {
        devices.remove(deviceId)
    }

    /**
     * Destroys every cached device and empties the cache, for example when the line is switched.
     */
    fun clearAll() {
        BrireRiaLog.i(TAG, "clear all devices:${devices.size}")
        devices.values.forEach { device ->
            runCatching { device.destroy() }
        }
        devices.clear()
    }

    /**
     * Sends the text on the local clipboard to the device's clipboard; an empty clipboard sends
     * nothing.
     */
    fun syncClipboard(context: Context, device: Device) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = runCatching { clipboard.primaryClip }.getOrNull() ?: return
        if (clip.itemCount <= 0) return
        val text = clip.getItemAt(0).coerceToText(context)?.toString()
        if (text.isNullOrEmpty()) return
        device.clipData(text)
    }
}
