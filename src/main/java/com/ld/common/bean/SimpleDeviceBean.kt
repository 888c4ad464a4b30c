package com.ld.common.bean

import androidx.annotation.Keep

/**
 * @description 模擬器的簡易信息
 */
@Keep
data class SimpleDeviceBean(
    // 英文序列號
    val deviceId: String,
    // 备注名
    val deviceName: String,
    // 设备类型
    val deviceType: Int,
    // 剩餘時間
    val remainingTime: String,

    val area: String?
)
