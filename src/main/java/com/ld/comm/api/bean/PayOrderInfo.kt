/*
 * Describes a payment order whose implementers supply the fields, while the two flags are derived.
 */
package com.ld.comm.api.bean

import java.math.BigDecimal

interface PayOrderInfo {
    val orderType: Int
    val payOrderId: String
    val combineOrderBalance: BigDecimal?
    val payAmount: Float

    /**
     * True only for a balance above zero: null or 0.00 gives false, and 0.01 gives true.
     */
    val isCombineMode: Boolean
        get() = combineOrderBalance?.let {
            combineOrderBalance!!.compareTo(BigDecimal.ZERO) > 0
        } ?: false
    val isIpProxyOrder: Boolean
        get() = orderType == 4
}
