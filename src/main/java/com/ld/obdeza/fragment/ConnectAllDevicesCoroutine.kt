package com.ld.obdeza.fragment

import app.log.ServiceLocator
import com.ld.cloudsdk.entity.TransportType
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.lib_sdk.DeviceConnector
import com.ld.lib_sdk.manager.DeviceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 协程方式建立连接
 */
class ConnectAllDevicesCoroutine(private val list: List<PhoneRsp.RecordsBean>) {
    /**
     * Starts one async connect per record in the given scope and suspends until all finish.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // Read once before the loop so every device in this pass uses the same transport type.
            val isTcpConnect = ServiceLocator.getService(IConfigServer::class.java).isTcpConnect
            val jobs = ArrayList<Deferred<Unit>>(list.size)
            for (recordsBean in list) {
                val deferred = coroutineScope.async {
                    // 对尚未连接的设备发起连接
                    val intPort = recordsBean.accessPort?.toIntOrNull()?.takeIf { it > 0 } ?: return@async // invalid port, skip
                    // Devices already known to DeviceManager are skipped so an existing connection
                    // is not opened again.
                    if (DeviceManager.getDevice(recordsBean.deviceId.toString()) == null) {
                        DeviceConnector()
                            .setDeviceId(recordsBean.deviceId.toString())
                            .setPort(intPort)
                            .setIp(recordsBean.publicIp)
                            .setTransportType(
                                if (isTcpConnect) TransportType.Tcp else TransportType.Default
                            )
                            .connect()
                    }
                }
                // Deferreds are collected so awaitAll can surface the first failure to the catch
                // below.
                jobs.add(deferred)
            }
            // 等待所有 connect 并发结束，任一失败在下方捕获
            jobs.awaitAll()
        } catch (e: Exception) {
            // 整体错误上报
            ServiceLocator.logWarn("DeviceConnector connect failed: ${e.message}")
        }
    }
}
