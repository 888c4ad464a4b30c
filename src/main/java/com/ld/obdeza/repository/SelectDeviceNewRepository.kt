/*
 * Fetches one page of the session user's devices from the device API and turns each SDK
 * DeviceInfoBean into a PhoneRsp.RecordsBean. The tab type selects a bind-status filter, which is
 * passed to queryAllDevice as isBindProxy. getDeviceList computes isBindProxy, calls
 * queryAllDevice without a proxyId, checks code and data, then maps the records with the private
 * toRecordsBean converter. A non-zero code or null data gives a successful empty list, a thrown
 * exception gives Result.failure, and each outcome is logged.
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
 * 选择设备页面数据仓库
 * 
 * 功能：
 * 1. 按 Tab 类型获取设备列表
 */
class SelectDeviceNewRepository : AbstractBaseRepository() {

    /**
     * 将 DeviceInfoBean 转换为 RecordsBean
     */
    private fun DeviceInfoBean.toRecordsBean(): PhoneRsp.RecordsBean {
        // Null alias and note become empty strings, a null lockScreen becomes 0, bg is cleared,
        // and ipEndTime reuses the source endTime.
        return PhoneRsp.RecordsBean().apply {
            // For example deviceId "42" becomes 42 and "x1" becomes 0, so every unparsable id maps
            // to the same 0.
            deviceId = this@toRecordsBean.deviceId.toIntOrNull() ?: 0
            // phoneId falls back to the raw deviceId string, keeping an identifier when the
            // numeric id parsed to 0.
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
     * 获取设备列表
     * 
     * @param tabType Tab类型（0:所有设备, 1:使用, 2:未使用）
     * @param page 页码
     * @param pageSize 每页数量
     * @param orderBy 排序方式
     * @return 设备列表
     */
    suspend fun getDeviceList(
        tabType: Int,      // Tab 类型：0-所有, 1-使用, 2-未使用
        page: Int,         // 页码
        pageSize: Int,     // 每页数量
        orderBy: DeviceOrderBy  // 排序方式
    ): Result<List<PhoneRsp.RecordsBean>> {
        // Exceptions from the call, the cast or the mapping land in the catch below and come back
        // as Result.failure.
        return try {
            // Tab类型映射规则：
            // tabType=1: isBindProxy=2
            // tabType=2: isBindProxy=1
            // 其他: 不过滤，isBindProxy=null
            val isBindProxy: Int? = when (tabType) {
                // Tab 0 and any unknown value, for example 5, reach the else branch and send null,
                // so no bind-status filter is applied.
                1 -> 2
                2 -> 1
                else -> null
            }
            
            val response = ServerManager.getServer().obtainDeviceApi().queryAllDevice(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                -1,
                pageSize.toString(),
                page.toString(),
                isBindProxy,  // 传递绑定代理状态参数
                null,  // 不按 proxyId 筛选
                null
            )
            
            // Both conditions must hold; a code of 0 with null data is still logged as a failure
            // and gives an empty list.
            if (response.data != null && response.code == 0) {
                // SDK 返回的是 LdDataPage<DeviceInfoBean>
                val pageData = response.data as LdDataPage<DeviceInfoBean>?
                    ?: return Result.success(emptyList())
                // A null records list is treated as an empty page rather than an error.
                val sdkRecords = pageData.records ?: emptyList()
                
                // 转换：SDK 模型 -> 现有模型
                val result = sdkRecords.map { it!!.toRecordsBean() }
                
                // 日志：记录返回的数据量
                val size = result.size
                // The log line records isBindProxy alongside tabType, so the tab-to-filter mapping
                // can be checked from the result size.
                ServerManager.log(msg = "获取设备列表成功: tabType=$tabType, isBindProxy=$isBindProxy, size=$size")
                Result.success(result)
            } else {
                ServerManager.log(msg = "获取设备列表失败: ${response.msg}")
                // Callers see the same empty success for a server error as for a tab that simply
                // has no devices.
                Result.success(emptyList())  // 返回空列表而不是错误
            }
        } catch (e: Exception) {
            ServerManager.log(msg = "获取设备列表异常: ${e.message}")
            Result.failure(e)
        }
    }
}
