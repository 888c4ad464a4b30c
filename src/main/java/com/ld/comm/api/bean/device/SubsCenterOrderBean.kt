package com.ld.comm.api.bean.device

import java.math.BigDecimal

/**
 * Description 订阅中心 订单 Bean
 */
data class SubsCenterOrderBean(
        val orderId: String?,
        val payAmount: BigDecimal?,
        val payType: Int?,
        val productId: String?,
        val basePlanId: String?,
        val productName: String?,
        val uid: String?,
        val payId: String?
)
