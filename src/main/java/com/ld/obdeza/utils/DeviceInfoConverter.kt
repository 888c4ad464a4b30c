/*
 * Converts phone records into DeviceInfo display entries, one per record and in input order. Each
 * entry takes the note as its name, falling back to the alias when the note is null or empty, and
 * stores the remaining time formatted by BusinessKit.
 */
package com.ld.obdeza.utils

import com.ld.common.bean.DeviceInfo
import com.ld.common.bean.PhoneRsp
import com.ld.common.utils.BusinessKit

object DeviceInfoConverter {

    @JvmStatic
    fun toDeviceInfoList(original: List<PhoneRsp.RecordsBean>): List<DeviceInfo> {
        val targetList = mutableListOf<DeviceInfo>()
        for (bean in original) {
            // 备注为空时用别名作为显示名
            var displayName = bean.note.orEmpty()
            // If both note and alias are null or empty, the display name stays an empty string.
            if (displayName.isEmpty()) displayName = bean.alias.orEmpty()
            val deviceInfo = DeviceInfo(
                displayName,
                bean.deviceId,
                bean.cardType,
                BusinessKit.formatDuration(bean.remainTime)
            )
            targetList.add(deviceInfo)
        }
        return targetList
    }
}
