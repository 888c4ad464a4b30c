/*
 * Copies a DeviceInfoBean into a PhoneRsp.RecordsBean field by field, with fallbacks for missing
 * values.
 */
package app.device4

import com.ld.comm.api.bean.device.DeviceInfoBean
import com.ld.common.bean.PhoneRsp

fun DeviceInfoBean.toRecordsBean(): PhoneRsp.RecordsBean {
    val bean = PhoneRsp.RecordsBean()
    // A non-numeric id becomes 0, so "42" gives 42 and "abc" gives 0.
    bean.deviceId = this.deviceId.toIntOrNull() ?: 0
    // Falls back to the string deviceId when phoneId is null.
    bean.phoneId = this.phoneId ?: this.deviceId
    bean.publicIp = this.publicIp
    bean.accessPort = this.accessPort
    bean.deviceStatus = this.deviceStatus
    bean.cardType = this.cardType
    bean.alias = this.alias ?: ""
    bean.area = this.area
    bean.remainTime = this.remainTime
    bean.lockScreen = this.lockScreen ?: 0
    bean.sdkStatus = this.sdkStatus
    bean.bg = null
    bean.note = this.note ?: ""
    bean.endTime = this.endTime
    bean.startTime = this.startTime
    bean.useStatus = this.useStatus
    bean.deviceStatusDesc = this.deviceStatusDesc
    // ipEndTime reuses endTime, while bg and maintainStatus are always fixed.
    bean.ipEndTime = this.endTime
    bean.maintainStatus = 0
    bean.deviceIcon = this.deviceIcon
    return bean
}
