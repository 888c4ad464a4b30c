/*
 * Holds one chosen payment channel with its amounts. fakeClone builds a copy carrying newly
 * computed amounts, and isGooglePay and isUsdtPay classify the channel from the product id,
 * channel code and channel name.
 */
package com.ld.comm.api.bean.wallet

import java.math.BigDecimal

data class SelectPaymentBean(
    val gradeChannelTypeId: String?,
    val payChannelCode: String?,
    val payChannelName: String?,
    val customPrice: BigDecimal?,
    val amount: BigDecimal?,
    val currency: String?,
    val ldcOrderId: String,
    val productId: String?,
    val localAmount: String?,
    val localCurrencyUnit: String?,
    val currencyUnit: String? ,
    var decimalAmount: BigDecimal?
) {
    /**从计算结果中伪造一个 SelectPaymentBean */
    fun fakeClone(customPrice: BigDecimal?, amount: BigDecimal?): SelectPaymentBean {
        // google pay 保留原金额
        val amount2 = when {
            // When productId is non-empty, the passed amount is ignored, but customPrice is still
            // replaced.
            isGooglePay() -> this.amount
            else -> amount
        }
        // Every other field, including the mutable decimalAmount, keeps this bean's value.
        return copy(
            customPrice = customPrice,
            amount = amount2
        )
    }

    fun isGooglePay() = !productId.isNullOrEmpty()

    // 是否usdt渠道
    fun isUsdtPay():Boolean{
        var isUsdt = false
        if (!payChannelCode.isNullOrEmpty() && payChannelCode.startsWith(
                USDT_CHANNEL_PREFIX
            )){
            isUsdt = true
        }

        // This check is independent of the code check, so either one alone marks USDT. The match
        // is case-sensitive: "usdt" in the name does not count.
        if (!payChannelName.isNullOrEmpty() && payChannelName.contains(
                "USDT"
            )){
            isUsdt = true
        }
        return isUsdt
    }

    companion object {
        // 7000001 前缀一般是USDT渠道
        const val USDT_CHANNEL_PREFIX = "7000001"
    }
}
