/*
 * Describes one recharge grade: product, total price, fees, country display and local-currency
 * amounts.
 */
package com.ld.comm.api.bean.wallet

import java.math.BigDecimal

/**
 * Only isSelect is mutable and defaults to false, and generated equality includes it.
 */
data class SimpleGoogleGrades(
    val gradeChannelTypeId: String,
    val productId: String?,// 充值产品id
    val totalPrice: BigDecimal?, //总金额
    val commission: String?, // 手续费
    val countryLogo: String,
    val countryUnit: String,
    val payChannelCode: String?,
    val payChannelName: String?,
    val localAmount: String?,
    val localCurrencyUnit: String?,
    val localAdditionalFee: String?,// 手续费
    var isSelect: Boolean = false
)
