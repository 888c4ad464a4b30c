/*
 * Resolves the device's address through client.queryDeviceAddress, then hands the filled
 * DeviceParam to the base strategy to create the device. Before querying, a timestamp is stored in
 * DeviceConnector.queryDeviceAddressCache under the device id to mark the current query. When the
 * callback fires, a stored value that differs from this instance's timestamp means a newer query
 * replaced the entry, and the stale result is dropped. A nonzero result code fails the chain
 * without creating anything.
 */
package com.ld.lib_sdk.strategy

import android.os.SystemClock
import com.ld.cloudsdk.Client
import com.ld.cloudsdk.callback.QueryDeviceAddressCallback
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.lib_sdk.DeviceConnector
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.lib_sdk.log.BrireRiaLog

/**
 * 标准机创建设备方式
 */
class CreateTobDeviceStrategy :CreateBaseDeviceStrategy(){

    private val tag = "CreateTobDeviceStrategy"
    /**
     * Evaluated once per instance, so repeated createDevice calls on the same strategy store the
     * same timestamp.
     */
    private val queryDeviceAddressTime by lazy {
        SystemClock.elapsedRealtime()
    }

    override fun createDevice(client: Client, deviceParam: DeviceParam) {
        BrireRiaLog.i(tag,"createDevice deviceId:${deviceParam.deviceId}")
        BrireRiaLog.i(tag,"cache  queryDeviceAddressTime:${queryDeviceAddressTime}")
        DeviceConnector.queryDeviceAddressCache.put(deviceParam.deviceId.toString(),queryDeviceAddressTime)

        client.queryDeviceAddress(
            deviceParam.deviceId,
            deviceParam.uid,
            deviceParam.token,
            object : QueryDeviceAddressCallback {
                override fun onDeviceAddress(
                    code: Long,
                    msg: String?,
                    ip: String?,
                    port: Int
                ) {
                    val cacheQueryTime = DeviceConnector.queryDeviceAddressCache[deviceParam.deviceId]
                    BrireRiaLog.i(tag,"deviceId:${deviceParam.deviceId},cacheQueryTime:$cacheQueryTime,queryDeviceAddressTime:$queryDeviceAddressTime")
                    // A missing entry passes the check, so the result is still used.
                    if (cacheQueryTime != null && cacheQueryTime!=queryDeviceAddressTime){
                        BrireRiaLog.e(tag,"deviceId:${deviceParam.deviceId},cacheQueryTime!=queryDeviceAddressTime")
                        return
                    }
                    // Clearing the entry lets the next query for this device start fresh.
                    DeviceConnector.queryDeviceAddressCache.remove(deviceParam.deviceId)

                    val logMessage = "queryDeviceAddress result - deviceId:${deviceParam.deviceId}, " +
                            "code:$code, msg:$msg, ip:$ip, port:$port"
                    if (code != 0L) {
                        BrireRiaLog.e(tag,"Failed: $logMessage")
                        onFailure?.invoke(code, msg)
                        DeviceOperationChain.onFailure(deviceParam.deviceId)
                        return
                    }
                    BrireRiaLog.i(tag,"Success: $logMessage")
                    // Writes the resolved address into the caller's DeviceParam, which the base
                    // strategy then reads.
                    deviceParam.address=ip
                    deviceParam.port=port
                    super@CreateTobDeviceStrategy.createDevice(client, deviceParam)
                }
            }
        )
    }



}
