package com.ld.common.bean

/**
 * The common config applies unless an entry in specify covers the zone.
 */
data class DevicePackageInfoBean(
    val cardType: Int,//机型id
    val cardName: String,//机型名称
    val common: DevicePackageInfo,//通用配置
    val specify: List<DevicePackageInfo>?//指定可用区配置
)
