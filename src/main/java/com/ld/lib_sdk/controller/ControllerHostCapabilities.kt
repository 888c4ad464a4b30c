/*
 * Derives capability flags from the marker interfaces that the host implements.
 */
package com.ld.lib_sdk.controller

internal fun resolveControllerCapabilities(host: ControllerCapability): ControllerCapabilities {
    // Input support also turns on events, so a host that only implements UsesDeviceInput still
    // reports events as true.
    val input = host is UsesDeviceInput
    return ControllerCapabilities(
        media = host is UsesDeviceMedia,
        input = input,
        events = host is UsesDeviceEvents || input,
        rotation = host is DeviceRotationHost,
        group = host is UsesDeviceGroup
    )
}
