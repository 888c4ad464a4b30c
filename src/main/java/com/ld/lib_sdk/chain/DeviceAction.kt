/*
 * Defines a single step to run against a connected Device.
 */
package com.ld.lib_sdk.chain

import com.ld.cloudsdk.Device

interface DeviceAction {
    fun run(device: Device)
}
