package com.ld.obdeza.utils

import com.blankj.utilcode.util.StringUtils
import com.ld.common.R
import com.ld.common.bean.PhoneRsp

/**
 * The name a device is shown under in lists, transfer and share screens.
 */
object DeviceNameUtils {

    /**
     * Note first, then alias, then a generated name such as "My device_12345" built from the
     * device id (the same order as the add-device list).
     */
    @JvmStatic
    fun getDeviceName(record: PhoneRsp.RecordsBean?): String {
        if (record == null) return ""
        val note = record.note
        if (!note.isNullOrEmpty()) return note
        val alias = record.alias
        if (!alias.isNullOrEmpty()) return alias
        return StringUtils.getString(R.string.my_device2) + "_" + record.deviceId
    }
}
