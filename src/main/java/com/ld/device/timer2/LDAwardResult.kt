package com.ld.device.timer2

/**
 * LDAwardResult.kt - 领取结果实体类
 * 
 * 功能说明：
 * 1. 记录申请状态
 * 2. 记录提示信息
 * 3. 记录余额信息
 * 4. 记录序列号
 * 5. 记录限制时间
 * 6. 记录奖励时间
 */
data class LDAwardResult(

    val applyStatus: Int,

    val prompt: String?,

    val balance: String?,

    val serialNumber: String?,

    val limitTime: Int?,

    val rewardTime: Int?,

)
