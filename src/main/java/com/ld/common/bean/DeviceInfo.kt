/*
 * Device summary where only alias and ID are required; the type defaults to -1.
 */
package com.ld.common.bean

data class DeviceInfo(
    val deviceAlias: String, //设备别名
    val deviceId: Int, //设备ID
    val deviceType: Int = -1,
    val deviceRemainingTime: String = "", //剩余可连接时长
    val deviceIcon: String? = null //设备图标
)
