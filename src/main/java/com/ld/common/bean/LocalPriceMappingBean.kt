/*
 * Groups Android and iOS area and OS-version options, each as a list paired with one item, with
 * area/version/Int triples and int-keyed OS selections.
 */
package com.ld.common.bean

import android.util.SparseArray
import app.region.AreaInfo
import com.ld.comm.api.bean.device.OSBean

data class LocalPriceMappingBean(
    val mainType: Int,
    val areaList: Pair<List<AreaInfo>, AreaInfo>,
    val iosAreaList: Pair<List<AreaInfo>, AreaInfo>,
    val osList: Pair<List<DeviceOSVersion>, DeviceOSVersion>,
    val iosList: Pair<List<DeviceOSVersion>, DeviceOSVersion>,
    val selloutList: List<Triple<AreaInfo, DeviceOSVersion, Int>>,
    val mapping: List<Triple<AreaInfo, DeviceOSVersion, Int>>,
    val isGroupSellout: Boolean,
    val selectOSArray: SparseArray<OSBean>,
)
