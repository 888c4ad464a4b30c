package com.ld.lib_sdk.bean

/**
 * A device to operate on; ip and port are null when the device is to be located from its id
 * alone.
 */
data class DeviceInfo(
    val deviceId: String,
    val ip: String?,
    val port: Int?
)
