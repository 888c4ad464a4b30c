/*
 * Holds one price tier; price, isCustomPrice and isSelect are mutable so a tier can be edited or
 * selected in place.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class Grade(
    val currencyOfPrice: String? = null,
    val decimalPrice: Float? = null,
    val dollarPrice: String? = null,
    var price: String? = null,
    var isCustomPrice: Boolean = false,
    var isSelect: Boolean = false,  //是否选中
    val googleProductId: String? = null, //谷歌后台的产品id
    //支持的支付渠道
    val supportPayChannels: MutableList<PayChannel>? = null,

    ) {
    /**
     * Omits isCustomPrice, isSelect and googleProductId, so tiers differing only in those print
     * identically.
     */
    override fun toString(): String =
        "Grade(currencyOfPrice='$currencyOfPrice', decimalPrice=$decimalPrice, dollarPrice='$dollarPrice', price='$price', supportPayChannels=$supportPayChannels)"
}
