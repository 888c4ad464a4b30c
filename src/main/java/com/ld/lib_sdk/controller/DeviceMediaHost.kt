/*
 * A media capability whose implementers must supply non-null stream callbacks.
 */
package com.ld.lib_sdk.controller

interface DeviceMediaHost : UsesDeviceMedia {
    val deviceMediaCallbacks: DeviceMediaCallbacks
}
