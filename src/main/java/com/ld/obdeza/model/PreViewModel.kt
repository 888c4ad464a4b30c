/*
 * Runs device requests through the inherited executeHttp and apiService and hands each ApiResponse
 * back unchanged. The info, reset and restart calls also send the device id or ids plus the
 * response code and message to ServerManager.log. The replace and remark calls do not log. The
 * calls share no state of their own, so they can be made in any order.
 */
package com.ld.obdeza.model

import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class PreViewModel : BaseHomeModel() {

    suspend fun getPhoneInfo(
        uid: String,
        token: String,
        deviceId: Int
    ): ApiResponse<PhoneRsp.RecordsBean> {
        val result = executeHttp { apiService.getObdeZaInfo(uid, token, deviceId) }
        ServerManager.log("getPhoneInfo >>> device:" + deviceId + ", result:[" + result.code + "-" + result.msg + "]")
        return result
    }

    /**
     * deviceIds is one String passed as is to batchReset, so several devices go out in a single
     * request.
     */
    suspend fun resetDevices(
        uid: String,
        token: String,
        deviceIds: String,
        cardType: Int
    ): ApiResponse<Any>{
        val result = executeHttp { apiService.batchReset(uid, token, deviceIds, cardType) }
        ServerManager.log("reset device:" + deviceIds + ", result[" + result.code + "-" + result.msg + "]")
        return result
    }

    suspend fun getReplace(
        uid: String,
        token: String,
        deviceId: Int
    ): ApiResponse<PhoneRsp.RecordsBean> {
        return executeHttp { apiService.getReplace(uid, token, deviceId) }
    }

    suspend fun restartDevices(
        uid: String,
        token: String,
        deviceIds: String,
        cardType: Int
    ): ApiResponse<Any>{
        val result = executeHttp { apiService.batchReboot(uid, token, deviceIds, cardType) }
        ServerManager.log("restart device:" + deviceIds + ", result:[" + result.code + "-" + result.msg + "]")
        return result
    }

    /**
     * alias may be null, but note must be given.
     */
    suspend fun setPhoneRemark(
        uid: String, token: String,
        deviceId: Int, alias: String?, note: String
    ): ApiResponse<Any> {
        return executeHttp { apiService.setPhoneRemark(uid, token, deviceId, alias, note) }
    }
}
