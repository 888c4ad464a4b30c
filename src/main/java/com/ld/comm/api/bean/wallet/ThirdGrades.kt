/*
 * Holds one payment channel option: its price, commission and country data, plus five nullable
 * local or decimal fields.
 */
package com.ld.comm.api.bean.wallet

import java.math.BigDecimal

/**
 * Only isSelect is mutable, and it starts false, so an option can be marked selected in place.
 */
data class ThirdGrades(
    val icon: String,
    val name: String,
    val payChannelCode: String,
    val payChannelName: String,
    val amountPrice: BigDecimal,
    val commission: String,
    val countryLogo: String,
    val countryUnit: String,
    val localAmount: String?,
    val localCurrencyUnit: String?,
    val localAdditionalFee: String?,
    val currencyUnit: String ?,
    val decimalAmount: BigDecimal?,
    var isSelect: Boolean = false
)
