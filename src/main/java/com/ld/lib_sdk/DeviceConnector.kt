/*
 * STAND-IN: connecting a device goes through the native streaming library (ClientAPI / Client,
 * libcloudsdk), which is not part of this build. connect() validates the request as the SDK does
 * and then reports that no connection could be made, so callers take their failure path.
 */
package com.ld.lib_sdk

import com.ld.cloudsdk.entity.TransportType
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.lib_sdk.listener.OnConnectDeviceFailure
import com.ld.lib_sdk.listener.OnConnectDeviceSuccess
import com.ld.lib_sdk.log.BrireRiaLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Connects one device, by id alone (its address is then looked up) or by a known ip and port.
 */
class DeviceConnector {

    companion object {
        private const val TAG = "DeviceConnector"

        /** Error code when the streaming library cannot be reached. */
        const val CODE_SDK_UNAVAILABLE = -1L

        /**
         * deviceId -> time of the latest address query; an answer for an older query is dropped.
         */
        @JvmField
        val queryDeviceAddressCache = ConcurrentHashMap<String, Long>()
    }

    private var deviceId: String = ""
    private var ip: String? = null
    private var port: Int = 0
    private var transportType: TransportType = TransportType.Default
    private var successListener: OnConnectDeviceSuccess? = null
    private var failureListener: OnConnectDeviceFailure? = null

    fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }

    fun setIp(ip: String?) = apply { this.ip = ip }

    fun setPort(port: Int) = apply { this.port = port }

    fun setTransportType(transportType: TransportType) = apply { this.transportType = transportType }

    fun setSuccessListener(listener: OnConnectDeviceSuccess?) = apply { this.successListener = listener }

    fun setFailureListener(listener: OnConnectDeviceFailure?) = apply { this.failureListener = listener }

    fun connect() {
        BrireRiaLog.i(TAG, "connect deviceId:$deviceId, ip:$ip, port:$port, transport:$transportType")
        if (deviceId.isEmpty()) {
            fail(null, "deviceId was empty!")
            return
        }
        val sdk = BrireRiaSDK.getInstance()
        if (sdk.uid.isNullOrEmpty() || sdk.token.isNullOrEmpty()) {
            fail(null, "uid or token was empty!")
            return
        }
        fail(CODE_SDK_UNAVAILABLE, "cloud sdk not available")
    }

    /**
     * Clears the chain's in-flight flag so the next queued action can try again, then tells the
     * caller.
     */
    private fun fail(code: Long?, message: String) {
        BrireRiaLog.e(TAG, "connect failed deviceId:$deviceId, code:$code, msg:$message")
        DeviceOperationChain.onFailure(deviceId)
        failureListener?.onFailure(code, message)
    }
}
