/*
 * A device event capability whose implementers must supply event callbacks.
 */
package com.ld.lib_sdk.controller

interface DeviceEventHost : UsesDeviceEvents {
    val deviceEventCallbacks: DeviceEventCallbacks
}
