package com.ld.device.timer2

/**
 * LDAdAwardInfo.kt - 广告奖励信息实体类
 * 
 * 功能说明：
 * 1. 记录余额信息
 * 2. 记录限制时间
 * 3. 记录奖励时间
 */
data class LDAdAwardInfo(

    val balance: String?,

    val limitTime: Int,

    val rewardTime: Int,

)
