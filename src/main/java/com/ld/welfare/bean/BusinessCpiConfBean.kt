package com.ld.welfare.bean

import androidx.annotation.Keep

/**
 * 描述  cpi配置数据模型
 */
@Keep
data class BusinessCpiConfBean(
    val packageLogs: List<String>?,
    val defaultDiamond: Int,
    val packageSizeVerify: Boolean?,
    val specify: List<TaskConfBean>?,//cpi任务配置
)
