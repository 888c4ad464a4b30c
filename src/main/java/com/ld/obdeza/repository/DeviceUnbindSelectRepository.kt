/*
 * Fetches one page of devices bound to a given proxyId from the device API, using the current
 * session's uid and token, and turns each SDK DeviceInfoBean into a PhoneRsp.RecordsBean.
 * getBindDeviceList calls queryAllDevice and checks the response code and data. It then runs the
 * private toRecordsBean converter over the page records. A non-zero code or null data gives a
 * successful empty list, a thrown exception gives Result.failure, and each outcome is logged
 * through ServerManager.log.
 */
package com.ld.obdeza.repository

import com.ld.base.arch.base.android.AbstractBaseRepository
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.device.DeviceInfoBean
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import session.UserSession

/**
 * 设备选择数据仓库
 * 
 * 功能：
 * 1. 获取绑定了指定代理的设备列表
 */
class DeviceUnbindSelectRepository : AbstractBaseRepository() {

    /**
     * 将 DeviceInfoBean 转换为 RecordsBean
     */
    private fun DeviceInfoBean.toRecordsBean(): PhoneRsp.RecordsBean {
        // Fields are copied one to one with gaps filled: a null alias or note becomes an empty
        // string, a null lockScreen becomes 0, bg is cleared, and ipEndTime reuses the source
        // endTime.
        return PhoneRsp.RecordsBean().apply {
            // A numeric deviceId string such as "123" becomes 123, while a non-numeric one such as
            // "abc" becomes 0.
            deviceId = this@toRecordsBean.deviceId.toIntOrNull() ?: 0
            // When phoneId is null the raw deviceId string is kept, so phoneId still identifies
            // the device even when deviceId parsed to 0.
            phoneId = this@toRecordsBean.phoneId ?: this@toRecordsBean.deviceId
            publicIp = this@toRecordsBean.publicIp
            accessPort = this@toRecordsBean.accessPort
            deviceStatus = this@toRecordsBean.deviceStatus
            cardType = this@toRecordsBean.cardType
            alias = this@toRecordsBean.alias ?: ""
            area = this@toRecordsBean.area
            remainTime = this@toRecordsBean.remainTime
            lockScreen = this@toRecordsBean.lockScreen ?: 0
            sdkStatus = this@toRecordsBean.sdkStatus
            bg = null
            note = this@toRecordsBean.note ?: ""
            endTime = this@toRecordsBean.endTime
            startTime = this@toRecordsBean.startTime
            useStatus = this@toRecordsBean.useStatus
            deviceStatusDesc = this@toRecordsBean.deviceStatusDesc
            ipEndTime = this@toRecordsBean.endTime
        }
    }

    /**
     * 查询绑定了指定代理的设备列表
     * 
     * 通过 queryAllDevice() 的 proxyId 参数筛选设备
     * 
     * @param proxyId 代理 ID
     * @param page 页码
     * @param pageSize 每页数量
     * @param orderBy 排序方式
     * @return 设备列表
     */
    suspend fun getBindDeviceList(
        proxyId: String,
        page: Int,
        pageSize: Int,
        orderBy: DeviceOrderBy
    ): Result<List<PhoneRsp.RecordsBean>> {
        // Any exception from the network call, the cast or the mapping is caught below and
        // returned as Result.failure rather than thrown to the caller.
        return try {
            // isBindProxy = 1，并传递 proxyId 参数来筛选设备
            val response = ServerManager.getServer().obtainDeviceApi().queryAllDevice(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                -1,
                pageSize.toString(),
                page.toString(),
                1,
                proxyId, // 传递 proxyId 筛选设备
                null
            )
            
            // A code of 0 with null data also takes the else branch and is logged as a failure.
            if (response.data != null && response.code == 0) {
                // SDK 返回结构：LdDataPage<DeviceInfoBean>
                val pageData = response.data as LdDataPage<DeviceInfoBean>?
                    ?: return Result.success(emptyList())
                // A page whose records list is null is handled as an empty page.
                val sdkRecords = pageData.records ?: emptyList()
                // A null element in records makes !! throw, and the catch turns that into
                // Result.failure.
                val result = sdkRecords.map { it!!.toRecordsBean() }
                ServerManager.log(msg = "获取代理绑定设备成功: proxyId=$proxyId, size=${result.size}")
                Result.success(result)
            } else {
                ServerManager.log(msg = "获取代理绑定设备失败: ${response.msg}")
                // A server error therefore looks the same to callers as a proxy with no bound
                // devices.
                Result.success(emptyList())  // 返回空列表而不是错误
            }
        } catch (e: Exception) {
            ServerManager.log(msg = "获取代理绑定设备异常: ${e.message}")
            Result.failure(e)
        }
    }
}
