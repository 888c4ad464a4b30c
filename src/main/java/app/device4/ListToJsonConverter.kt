/*
 * Builds one DeviceInfo per phone record, in the same order, for the device list.
 */
package app.device4

import app.util.BusinessKit
import com.ld.common.bean.DeviceInfo
import com.ld.common.bean.PhoneRsp

/**
 * 云机列表转DeviceInfo列表
 */
object ListToJsonConverter {

    @JvmStatic
    fun convert(original: ArrayList<PhoneRsp.RecordsBean>): ArrayList<DeviceInfo> {
        val deviceInfoList = ArrayList<DeviceInfo>(original.size)

        for (recordsBean in original) {
            // note 为空时使用 alias
            val name =
                if (!recordsBean.note.isNullOrEmpty()) {
                    recordsBean.note.orEmpty()
                } else {
                    recordsBean.alias.orEmpty()
                }

            val androidId = recordsBean.deviceId
            // padCode is filled from cardType, not from a pad field.
            val padCode = recordsBean.cardType
            // The remaining time is passed through BusinessKit.formatDuration to become the
            // endTime text.
            val endTime = BusinessKit.formatDuration(recordsBean.remainTime)
            val deviceIcon = recordsBean.deviceIcon

            val deviceInfo =
                DeviceInfo(
                    name,
                    androidId,
                    padCode,
                    endTime,
                    deviceIcon
                )

            deviceInfoList.add(deviceInfo)
        }

        return deviceInfoList
    }
}
