/*
 * Holds one pay order and satisfies PayOrderInfo by mapping payOrderId to id and fixing orderType
 * at 0; two getters turn null fields into empty strings.
 */
package com.ld.comm.api.bean.device

import com.ld.comm.api.bean.PayOrderInfo
import java.math.BigDecimal
import java.util.Locale

data class ObdeZaPayBean(
    var id: String,
    var uid: String,
    var priceId: String?,
    var cardType: Int = 0,
    var cardTypeDesc: String? = "",
    var num: Int,
    override var payAmount: Float,
    override var combineOrderBalance: BigDecimal?,
    var payId: String?
) : PayOrderInfo {
    override val orderType: Int
        get() = 0

    override val payOrderId: String
        get() = id

    fun getBasePaneId(): String {
        return priceId ?: ""
    }

    fun getSubsProductId(): String {
        // Locale.US keeps this lowercasing the same under any device language.
        return cardTypeDesc?.lowercase(Locale.US) ?: ""
    }
}
