/*
 * Logs one page of device records: a summary with page count, total and each device's id,
 * remaining time and status. It then logs the ids of devices with maintenance coming, with their
 * maintenance info, and the ids of devices under maintenance, with their status text.
 */
package app.devicelist

import app.log.logBusinessLdap
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

class LogDevicePageCoroutine(private val response: ApiResponse<PhoneRsp>?) {
    fun execute() {
        // Nothing is logged when the response, its data or its records are null.
        val rawList = response?.data?.records ?: return
        val curInfo = ArrayList<Triple<Int, Long, Int>>()
        val maintainPreList = ArrayList<Pair<Int, String?>>()
        val maintainList = ArrayList<Pair<Int, String?>>()
        rawList.forEach { item ->
            curInfo.add(Triple(item.deviceId, item.remainTime, item.deviceStatus))
            if (item.isSysMaintainComing()) {
                maintainPreList.add(item.deviceId to item.maintainInfo)
            }
            if (item.isSysMaintaining()) {
                maintainList.add(item.deviceId to item.deviceStatusDesc)
            }
        }
        "/device page:${response?.data?.pages}, total:${response?.data?.total}, cur-info:$curInfo".logBusinessLdap()
        "/>>> maintainPreList:$maintainPreList".logBusinessLdap()
        "/>>> maintainList:$maintainList".logBusinessLdap()
    }
}
