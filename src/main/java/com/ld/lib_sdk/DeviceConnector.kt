package com.ld.lib_sdk

import com.blankj.utilcode.util.Utils
import com.ld.cloudsdk.Client
import com.ld.cloudsdk.ClientAPI
import com.ld.cloudsdk.entity.ClientParam
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.cloudsdk.entity.SdkLogLevel
import com.ld.cloudsdk.entity.TransportType
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.lib_sdk.listener.OnConnectDeviceFailure
import com.ld.lib_sdk.listener.OnConnectDeviceSuccess
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.strategy.CreateDefaultDeviceStrategy
import com.ld.lib_sdk.strategy.CreateTobDeviceStrategy
import java.util.concurrent.ConcurrentHashMap

/**
 * Connects one device, by id alone (its address is then looked up) or by a known ip and port.
 */
class DeviceConnector {

    companion object {
        private const val TAG = "DeviceConnector"

        /**
         * deviceId -> time of the latest address query; an answer for an older query is dropped.
         */
        @JvmField
        val queryDeviceAddressCache = ConcurrentHashMap<String, Long>()

        @Volatile
        private var client: Client? = null

        /**
         * The SDK's one client, made on the first connect: ClientAPI.init with the app's files
         * folder, then createCLient. A failed init answers its code and is tried again next time.
         */
        @Synchronized
        private fun client(): Pair<Client?, Long> {
            client?.let { return it to 0L }
            val app = Utils.getApp()
            val ret = ClientAPI.init(app, app.filesDir.absolutePath, SdkLogLevel.kInfo)
            if (ret != 0L) {
                return null to ret
            }
            return ClientAPI.createCLient(ClientParam()).also { client = it } to 0L
        }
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

    /**
     * With an ip the device is created at that address; without one the ToB strategy asks the
     * SDK for the address first. The strategy reports the device once it is ready.
     */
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
        val (client, code) = runCatching { client() }.getOrElse { fail(null, it.message ?: it.toString()); return }
        if (client == null) {
            fail(code, "cloud sdk init failed")
            return
        }
        val param = DeviceParam().also {
            it.deviceId = deviceId
            it.uid = sdk.uid
            it.token = sdk.token
            it.address = ip
            it.port = port
        }
        val strategy = if (ip.isNullOrEmpty()) CreateTobDeviceStrategy() else CreateDefaultDeviceStrategy()
        strategy.onSuccess = { successListener?.onSuccess(it) }
        strategy.onFailure = { errorCode, errorMsg -> failureListener?.onFailure(errorCode, errorMsg) }
        runCatching { strategy.createDevice(client, param) }
            .exceptionOrNull()?.let { fail(null, it.message ?: it.toString()) }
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
