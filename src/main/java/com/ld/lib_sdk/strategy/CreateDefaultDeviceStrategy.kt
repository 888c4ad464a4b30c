/*
 * Default creation strategy that adds no steps: createDevice delegates straight to the base flow,
 * which connects to the address already in the DeviceParam.
 */
package com.ld.lib_sdk.strategy

import com.ld.cloudsdk.Client
import com.ld.cloudsdk.entity.DeviceParam

class CreateDefaultDeviceStrategy :CreateBaseDeviceStrategy(){

    private val tag = "CreateDefaultDeviceStrategy"

    override fun createDevice(client: Client, deviceParam: DeviceParam) {
        super.createDevice(client, deviceParam)
    }
}
