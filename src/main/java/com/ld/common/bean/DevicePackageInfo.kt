package com.ld.common.bean

/**
 * Hardware and system spec for one card type, either common or tied to one availability zone.
 */
data class DevicePackageInfo(
    val area: String?,//可用区
    val os: Int?,//安卓版本
    val core: String,//CPU
    val ram: String,//运行内存
    val rom: String,//机身储存空间
    val update: Boolean,//是否支持更新系统
    val support: String,//支持设备型号
)
