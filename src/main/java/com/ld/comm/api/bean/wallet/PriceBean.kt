package com.ld.comm.api.bean.wallet

import java.math.BigDecimal
import java.math.RoundingMode

data class PriceBean(
    val cornerMarker: String?,
    val currency: String?,
    val description: String?,
    val id: String,
    val name: String,
    private val price: BigDecimal,
    val productId: String?,
    val quantity: BigDecimal
) {
    fun getQuantityCent(): BigDecimal {
        return this.quantity
    }

    fun getQuantityDollar(): BigDecimal {
        // Division by 100 is always exact, so a scale-0 value of 1999 gives 19.99.
        return getQuantityCent().divide(BigDecimal_100)
    }

    fun getPriceCent(): BigDecimal {
        return this.price
    }

    /**
     * Same exact division as getQuantityDollar, so cents are kept at any scale.
     */
    fun getPriceDollar(): BigDecimal {
        return getPriceCent().divide(BigDecimal_100)
    }
}
