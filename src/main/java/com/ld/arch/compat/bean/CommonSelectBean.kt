package com.ld.arch.compat.bean

/**
 * 公用选择数量列表
 */
data class CommonSelectBean(
    // 总数
    var totalSize: Int,
    // 选择数量
    var selectSize: Int
)
