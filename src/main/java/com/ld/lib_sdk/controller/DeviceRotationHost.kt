/*
 * An event capability whose implementers receive and apply device rotation values.
 */
package com.ld.lib_sdk.controller

interface DeviceRotationHost : UsesDeviceEvents {
    fun onApplyDeviceRotation(rotation: Int)
}
