/*
 * Converts server phone records into DeviceInfo display items, keeping their order and formatting
 * the remaining time through BusinessKit.
 */
package com.ld.obdeza.utils

import com.ld.common.bean.DeviceInfo
import com.ld.common.bean.PhoneRsp
import com.ld.common.utils.BusinessKit

object DeviceInfoMapper {
    @JvmStatic
    fun toDeviceInfoList(original: List<PhoneRsp.RecordsBean>): List<DeviceInfo> {
        // A non-empty note becomes the alias; otherwise the record's alias is used, and a null
        // alias at that point throws.
        return  original.map { bean: PhoneRsp.RecordsBean ->
            DeviceInfo(
                deviceAlias = bean.note.orEmpty().ifEmpty { bean.alias }!!,
                deviceId = bean.deviceId,
                deviceType = bean.cardType,
                deviceRemainingTime = BusinessKit.formatDuration(bean.remainTime)
            )
        }
    }
}
