/*
 * Carries one IP proxy purchase as a serializable order that the payment flow reads through
 * PayOrderInfo, with orderType defaulting to 4 and num to 1.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import com.ld.comm.api.bean.PayOrderInfo
import java.io.Serializable
import java.math.BigDecimal

@Keep
data class IpProxyPayBean(
    val id: String? = null,
    override val combineOrderBalance: BigDecimal? = null,// 综合支付余额
    override val payAmount: Float = 0f,//支付的费用
    val priceName: String? = null,// 价格名称
    val unitPrice: Long? = null,// 单价
    val num: Int = 1,// 单次购买数量
    override val orderType: Int = 4,
    val priceType: Int = 0, // 价格类型
) : Serializable, PayOrderInfo {

    /**
     * A null id becomes an empty order id, never null.
     */
    override val payOrderId: String
        get() = id ?: ""

    /**
     * Fixed to true, so every instance reports itself as an IP proxy order.
     */
    override val isIpProxyOrder: Boolean
        get() = true
}
