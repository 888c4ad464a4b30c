/*
 * Price tier data: integer ge, nullable lt, and two BigDecimal prices defaulting to zero.
 */
package com.ld.common.bean

import java.math.BigDecimal

data class TierPriceBean(
    val ge: Int = 0,
    val lt: Int? = null,
    val price: BigDecimal = BigDecimal.ZERO,
    val priceYuan: BigDecimal = BigDecimal.ZERO
)
