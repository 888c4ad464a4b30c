/*
 * Bundles the function list, areas and OS versions with the chosen area, the chosen version, an
 * optional ping and a main type, under hand-written equality.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaAreaPing
import area.AreaInfo

data class DeviceInfo(
    var infos: List<YunFunctionBean>,
    var areas: List<AreaInfo>,
    var versions: List<DeviceOSVersion>,
    var selectArea: AreaInfo,
    var selectOsVersion:DeviceOSVersion,
    var ping: ObdeZaAreaPing?,
    val mainType:Int,

    ){
    var leftCorner = 0f  //左边圆角占比
    var rightCorner = 0f  //右边边圆角占比

    // ping is left out of equality and hash code
    override fun equals(other: Any?): Boolean {
        // The selected area and OS version must be the very same instances, while the three lists
        // are compared by content; the corner ratios play no part.
        if (other !is DeviceInfo) return false
        return infos == other.infos &&
            areas == other.areas &&
            versions == other.versions &&
            selectArea === other.selectArea &&
            selectOsVersion === other.selectOsVersion &&
            mainType == other.mainType
    }

    override fun hashCode(): Int {
        // Hashes the fields that equals checks, so two values that compare equal always get the
        // same hash.
        var result = infos.hashCode()
        result = 31 * result + areas.hashCode()
        result = 31 * result + versions.hashCode()
        result = 31 * result + selectArea.hashCode()
        result = 31 * result + selectOsVersion.hashCode()
        result = 31 * result + mainType
        return result
    }
}
