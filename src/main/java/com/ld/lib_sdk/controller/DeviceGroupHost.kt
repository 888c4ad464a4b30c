/*
 * A device group capability whose callbacks default to null, so supplying them is optional.
 */
package com.ld.lib_sdk.controller

import com.ld.lib_sdk.device.DeviceGroupController

interface DeviceGroupHost : UsesDeviceGroup {
    val deviceGroupCallbacks: DeviceGroupController.Callbacks? get() = null
}
