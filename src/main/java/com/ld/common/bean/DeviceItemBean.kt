package com.ld.common.bean

import area.AreaInfo
import app.util.BusinessKit

data class DeviceItemBean(
    var deviceIds: List<PhoneRsp.RecordsBean>? = null,
    var cardType: Int? = null
){

    fun obtainIds(): List<Int>? {
        return deviceIds?.map { it.deviceId }
    }

    /** Areas shared by every device that has a comma-separated userArea, resolved to area info. */
    fun obtainSpecialOfferArea(): List<AreaInfo>? {
        // Devices whose userArea is null or empty are skipped here, so they never narrow the
        // intersection below.
        val areaList: List<Set<String>> =
            deviceIds?.mapNotNull { it.userArea?.takeIf { area -> area.isNotEmpty() }?.split(",")?.takeIf { parts -> parts.isNotEmpty() }?.toSet() }
                ?: return null
        // reduce throws on an empty list, so return null when no device has any area.
        if (areaList.isNullOrEmpty()) return null

        // Example: {"x","y"} ∩ {"y","z"} gives {"y"}; codes parseArea cannot resolve are
        // dropped.
        return areaList.reduce { acc, set -> acc intersect set }
            .mapNotNull { code -> BusinessKit.parseArea(code, null) }
    }

}
