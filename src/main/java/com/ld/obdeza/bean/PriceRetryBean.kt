package com.ld.obdeza.bean

/**
 * 价格列表重试数据
 */
data class PriceRetryBean(
    val message: String = "",
    val showRetryButton: Boolean = true
)
