/*
 * Describes one country's payment option for Gson: its buying and selling exchange rates, currency
 * display data and grade data.
 */
package com.ld.comm.api.bean.wallet

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PaymentTypeBean(
    @SerializedName(value = "buyingExchangeRate")
    val buyingExchangeRate: BigDecimal?,
    @SerializedName(value = "countryCode")
    val countryCode: String?,
    @SerializedName(value = "countryName")
    val countryName: String?,
    @SerializedName(value = "currencyLogo")
    val currencyLogo: String?,
    @SerializedName(value = "currencyUnit")
    val currencyUnit: String?,
    @SerializedName(value = "googleGrades")
    val googleGrades: GoogleGrade?,
    @SerializedName(value = "grades")
    val grades: List<Grade>?,
    @SerializedName(value = "sellingExchangeRate")
    val sellingExchangeRate: BigDecimal?
)
