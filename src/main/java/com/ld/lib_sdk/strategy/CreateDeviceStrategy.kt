/*
 * Base contract for device creation: callers register success and failure handlers, then call
 * createDevice, which reports through them. Handlers must be set before creation, because
 * subclasses invoke them with a safe call and an unset handler drops the result.
 */
package com.ld.lib_sdk.strategy

import com.ld.cloudsdk.Client
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.DeviceParam

abstract class CreateDeviceStrategy {
    var onFailure: ((errorCode: Long?, errorMsg: String?) -> Unit)? = null
    var onSuccess: ((device: Device) -> Unit)? = null


    /**
     * Each setter replaces the previous handler, so only one of each is held.
     */
    internal fun onFailure(onFail: (errorCode: Long?, errorMsg: String?) -> Unit) {
        this.onFailure = onFail
    }

    internal fun onSuccess(onSuccess: (device: Device) -> Unit) {
        this.onSuccess = onSuccess
    }


    abstract fun createDevice(client: Client, deviceParam: DeviceParam)
}
