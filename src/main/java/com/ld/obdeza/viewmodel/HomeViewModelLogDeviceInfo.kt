/*
 * Logs one page of device records: the page count, the total and each record's id, remaining time
 * and status. Separate lists collect devices whose system maintenance is coming or already under
 * way. The first list pairs each id with its maintenance info, and the second with its status
 * description.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.network.entity.ApiResponse

// 输出设备分页信息，以及即将维护、维护中的设备日志
private suspend fun logDeviceInfo(result: ApiResponse<PhoneRsp>?) {
    // If the result, its data or its records is null, nothing at all is logged.
    result?.data?.records?.let { records ->
        val curInfo = mutableListOf<Triple<Int, Long, Int>>()
        val maintainPreList = mutableListOf<Pair<Int, String?>>()
        val maintainList = mutableListOf<Pair<Int, String?>>()

        // A record with both maintenance flags set appears in both lists.
        records.forEach { record ->
            curInfo.add(Triple(record.deviceId, record.remainTime, record.deviceStatus))
            if (record.isSysMaintainComing) {
                maintainPreList.add(Pair(record.deviceId, record.maintainInfo))
            }
            if (record.isSysMaintaining) {
                maintainList.add(Pair(record.deviceId, record.deviceStatusDesc))
            }
        }

        ServerManager.log("/device page:${result.data?.pages}, total:${result.data?.total}, cur-info:$curInfo")
        ServerManager.log("/>>> maintainPreList:$maintainPreList")
        ServerManager.log("/>>> maintainList:$maintainList")
    }
}
