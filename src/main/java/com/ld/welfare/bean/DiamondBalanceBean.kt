/*
 * Holds the diamond balance and VIP data; safeVipStandard divides vipStandard by 100 (1699 gives
 * 16.99), falling back to 16.99.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep
import money.MoneyUtils
import java.math.BigDecimal

@Keep
data class DiamondBalanceBean(
    val usableDiamond: BigDecimal,
    val vipStandard: BigDecimal?,
    val isVip: Boolean?
) {

    val safeVipStandard: String get() {

        val default = BigDecimal("16.99")
        val current = vipStandard?.divide(BigDecimal(100)) ?: default
        return MoneyUtils.formatDecimal(current)
    }

    /**
     * A missing isVip counts as not VIP.
     */
    fun safeCheckVip(): Boolean = isVip ?: false

}
