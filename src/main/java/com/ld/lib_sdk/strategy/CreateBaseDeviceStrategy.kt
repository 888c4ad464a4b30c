/*
 * Creates a cloud device through the client, caches it under its device id in DeviceManager, and
 * reports the outcome through the onSuccess and onFailure handlers inherited from
 * CreateDeviceStrategy. Three closures are wrapped in a DeviceNotifiesProxy and drive the later
 * steps. On ready, the operation chain is notified and the device is read back from the cache. On
 * kick-out or device error, the cached device is destroyed and removed, and the chain is marked
 * failed before the handler runs.
 */
package com.ld.lib_sdk.strategy

import com.ld.cloudsdk.Client
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.cloudsdk.entity.KickOut
import com.ld.lib_sdk.callback.DeviceNotifiesProxy
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.manager.DeviceManager

/**
 * 默认创建设备方式
 */
open class CreateBaseDeviceStrategy :CreateDeviceStrategy(){

    private val tag = "CreateBaseDeviceStrategy"

    override fun  createDevice(client: Client, deviceParam: DeviceParam) {

        BrireRiaLog.i(tag,"createDevice:${deviceParam.deviceId}")
        BrireRiaLog.i(tag,"client $client, create device address :${deviceParam.address}")
        BrireRiaLog.i(tag,"client $client, create device port :${deviceParam.port}")
        // the token is a credential and is not written to the log
        BrireRiaLog.i(tag,"client $client, create device token :<hidden>")
        BrireRiaLog.i(tag,"client $client, create device uid :${deviceParam.uid}")
        BrireRiaLog.i(tag,"client $client, create device DeviceId :${deviceParam.deviceId}")
        // Looks the device up in DeviceManager rather than using the returned instance, so it
        // reports failure if the cache entry is missing when it fires.
        val onReady: () -> Unit = {
            DeviceOperationChain.onReady(deviceParam.deviceId)
            val d = DeviceManager.getDevice(deviceParam.deviceId)
            if (d != null) {
                BrireRiaLog.i(tag, "create device success:${deviceParam.deviceId}")
                onSuccess?.invoke(d)
            } else {
                BrireRiaLog.e(tag, "create device failed:${deviceParam.deviceId},device is null")
                // Passes a null error code because no SDK code exists for this case.
                onFailure?.invoke(null, "device创建成功，但获取时发生异常")
            }

        }

        // Tears the device down and clears its cache entry before reporting, so a later create for
        // the same id starts from an empty slot.
        val onKickOut: (KickOut) -> Unit = { kickOut ->
            BrireRiaLog.e(tag,"kickout:${deviceParam.deviceId}")
            DeviceManager.getDevice(deviceParam.deviceId)?.destroy()
            DeviceManager.removeDevice(deviceParam.deviceId)
            DeviceOperationChain.onFailure(deviceParam.deviceId)
            //标识可重试
            if (kickOut.reason == 0
                || kickOut.reason == 1
                || kickOut.reason == 3
                || kickOut.reason == 4) {
                BrireRiaLog.e(tag,"kickout retry:${deviceParam.deviceId}")
            }
            onFailure?.invoke(kickOut.reason.toLong(), "设备被踢")
        }

        // Same cleanup order as the kick-out path, but it forwards the SDK's own code and message
        // unchanged.
        val onDeviceError: (Long, String?) -> Unit = { errorCode, errorMsg ->
            BrireRiaLog.e(tag,"onDeviceError:${deviceParam.deviceId}, errorCode: $errorCode, errorMsg: $errorMsg")
            DeviceManager.getDevice(deviceParam.deviceId)?.destroy()
            DeviceManager.removeDevice(deviceParam.deviceId)
            DeviceOperationChain.onFailure(deviceParam.deviceId)
            onFailure?.invoke(errorCode, errorMsg)
        }


        // The address and port in deviceParam must already be set, since this strategy connects to
        // them directly.
        val device = client.createDevice(
            deviceParam,
            DeviceNotifiesProxy(deviceParam.deviceId, onReady, onKickOut, onDeviceError)
        )
        BrireRiaLog.i(tag,"cacheDevice deviceId ${deviceParam.deviceId}, device: $device")
        // Caching runs after createDevice returns, replacing any earlier device stored under this
        // id.
        DeviceManager.cacheDevice(deviceParam.deviceId, device)


    }

}
