/*
 * Wraps three device calls in suspend functions that each run a request block through executeHttp
 * from TimerTaskModel, log the result code and message, and return the response unchanged. The
 * blocks take their arguments in differing orders, so each constructor call must match its own
 * order.
 */
package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import app.log.ServiceLocator
import app.timer2.TimerTaskModel

class DeviceCommands : TimerTaskModel() {

    /**
     * 获取设备信息
     */
    suspend fun getPhoneInfo(index: Int, token: String, deviceId: String): ApiResponse<PhoneRsp.RecordsBean> {
        // Here the device index goes last; the reset and reboot blocks below take it first.
        val r = executeHttp(block = ObdeZaInfoAction(this, token, deviceId,index))
        ServiceLocator.logBusinessLdap("getPhoneInfo >>> device:${index}, result:[${r?.code}-${r?.msg}]")
        return r
    }

    /**
     * 重置设备
     */
    suspend fun resetDevice(token: String, paramName: String, deviceId: String, index: Int): ApiResponse<Any> {
        // Reset and restart share one argument order: index, this model, token, paramName,
        // deviceId.
        val r = executeHttp(block = BatchResetSuspend(index,this,token, paramName,deviceId))
        ServiceLocator.logBusinessLdap("reset device:$deviceId, result[${r?.code}-${r?.msg}]")
        return  r
    }

    /**
     * restart device
     */
    suspend fun restartDevice(token: String, paramName: String, deviceId: String, index: Int): ApiResponse<Any> {
        val r = executeHttp(block = BatchRebootSuspend(index,this,token,paramName,deviceId))
        ServiceLocator.logBusinessLdap("restart device:$deviceId, result:[${r?.code}-${r?.msg}]")
        return  r
    }
}
