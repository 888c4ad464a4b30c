package com.ld.device.timer2

/**
 * LDAwardReceiveStatus.kt - 领取状态实体类
 * 
 * 功能说明：
 * 1. 记录合作伙伴的信息
 * 2. 记录地区代码
 * 3. 记录包名
 * 4. 记录申请状态
 */
data class LDAwardReceiveStatus(

    val partner: String?,

    val regionCode: String?,

    val packageName: String?,

    val applyStatus: Int,

)
