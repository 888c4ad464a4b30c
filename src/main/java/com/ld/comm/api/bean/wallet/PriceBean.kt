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
        // The result keeps the scale of the cent value, so a scale-0 value of 1999 rounds
        // HALF_EVEN to 20, not 19.99.
        return getQuantityCent().divide(BigDecimal_100, RoundingMode.HALF_EVEN)
    }

    fun getPriceCent(): BigDecimal {
        return this.price
    }

    /**
     * Same scale rule as getQuantityDollar; give price a scale of 2 or more to keep cents.
     */
    fun getPriceDollar(): BigDecimal {
        return getPriceCent().divide(BigDecimal_100, RoundingMode.HALF_EVEN)
    }
}
