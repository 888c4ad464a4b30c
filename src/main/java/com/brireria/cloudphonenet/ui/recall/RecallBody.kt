/*
 * Holds one recall package and formats its amounts as strings. Prices are divided by a unit of
 * 100. The former-user amount of 200 and the unit are cached in private fields on first use. These
 * fields are not constructor properties, so they do not affect equals or hashCode.
 */
package com.brireria.cloudphonenet.ui.recall

import androidx.annotation.Keep

import money.MoneyUtils

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class RecallBody(
    val cardType: Int,
    //牌卡标记
    val cornerMarker: String?,
    val name: String,
    val area: String,

    val originalPrice: BigDecimal,
    val price: BigDecimal,
    val id: String,
    val category: Int = 6
) : Serializable {

    fun get60DayOriginPrice(): String {
        return MoneyUtils.divideToString(originalPrice, unit)
    }

    fun get60DayPrice(): String {
        return MoneyUtils.divideToString(price, unit)
    }

    private var _formerUsers: BigDecimal? = null

    //老用户价: 2元
    private val formerUser: BigDecimal
        get() {
            if (_formerUsers == null) {
                _formerUsers = BigDecimal(200)
            }
            return _formerUsers!!
        }

    private var _unit: BigDecimal? = null
    private val unit: BigDecimal
        get() {
            if (_unit == null) {
                _unit = BigDecimal(100)
            }
            return _unit!!
        }

    /*老用户价格*/
    fun getFormerUsersPrice(): String {
        // The division is 200 / 100 at scale 2, rounding down, so the result is "2.00".
        return formerUser.divide(unit, 2, RoundingMode.DOWN).setScale(2).toPlainString()
    }

    /*存量价*/
    fun getMonthProductPrice(): String {
        // The former-user amount is subtracted first: a price of 1500 becomes 1300, which is then
        // divided by 100.
        return MoneyUtils.divideToString(price - formerUser, unit)
    }
}
