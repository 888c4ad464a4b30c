/*
 * Serializable transfer record that formats its amount as a two-decimal string and turns its
 * nullable result code and order id into checks with defaults.
 */
package com.ld.pay.entity

import androidx.annotation.Keep
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class TransferBean(
    val transferUid: String,
    private val amount: BigDecimal,
    val remark: String?,
    private val transferOrder: Int?,
    val transferCode: Int?,
    val transferMsg: String?,
) : Serializable {
    fun checkAmount(): Boolean {
        return amount > BigDecimal.ZERO
    }

    /**
     * Divides by bigDecimal_100 to two places, rounding toward zero.
     */
    val amountDollar: String
        get() = amount.divide(bigDecimal_100, 2, RoundingMode.DOWN).setScale(2).toPlainString()

    /**
     * A null code counts as failure, and only 0 counts as success.
     */
    fun isOk() = transferCode?.let { it == 0 } ?: false

    /**
     * Returns -1 when there is no order id, so use checkTransferOrder to tell the two cases apart.
     */
    fun getSafeTransferOrderId(): Int {
        return transferOrder ?: -1
    }

    fun checkTransferOrder(): Boolean {
        return transferOrder != null
    }
}
