package com.ld.lib_sdk.listener

import com.ld.cloudsdk.Device

/**
 * Called once the connected device is ready.
 */
fun interface OnConnectDeviceSuccess {
    fun onSuccess(device: Device)
}
