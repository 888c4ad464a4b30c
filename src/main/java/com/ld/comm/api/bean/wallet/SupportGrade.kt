/*
 * Holds a record of amounts, prices, fees, identifiers and flags that Gson reads from JSON, with
 * each property bound by @SerializedName to the key of the same name. The class has no logic, so
 * callers simply read the fields after deserialization, and as a data class it gets value-based
 * equals, hashCode and copy.
 */
package com.ld.comm.api.bean.wallet

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property is nullable because Gson sets only the keys that are present and leaves the rest
 * null. Some amounts are typed String and others BigDecimal, so callers must handle each field by
 * its declared type rather than assume one numeric form.
 */
data class SupportGrade(
    @SerializedName("additionalFee")
    val additionalFee: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("currencyOfPrice")
    val currencyOfPrice: String?,
    @SerializedName("currencyUnit")
    val currencyUnit: String?,
    @SerializedName("decimalAmount")
    val decimalAmount: BigDecimal?,
    @SerializedName("decimalTotalAmount")
    val decimalTotalAmount: BigDecimal?,
    @SerializedName("dollarPrice")
    val dollarPrice: String?,
    @SerializedName("fixedAdditionalFee")
    val fixedAdditionalFee: BigDecimal?,
    @SerializedName("googleProductId")
    val googleProductId: String?,
    @SerializedName("gradeChannelTypeId")
    val gradeChannelTypeId: Long?,
    @SerializedName("greaterThanMaxAmount")
    val greaterThanMaxAmount: Boolean?,
    @SerializedName("lessThanMinAmount")
    val lessThanMinAmount: Boolean?,
    @SerializedName("maxPrice")
    val maxPrice: String?,
    @SerializedName("originalAmount")
    val originalAmount: Long?,
    @SerializedName("osWeb")
    val osWeb: Int?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("proportionalAdditionalFee")
    val proportionalAdditionalFee: BigDecimal?,
    @SerializedName("quantityOfGive")
    val quantityOfGive: String?,
    @SerializedName("totalAmount")
    val totalAmount: String?,
    @SerializedName("totalQuantity")
    val totalQuantity: String?,
    @SerializedName("localAmount")
    val localAmount: String?,
    @SerializedName("localAdditionalFee")
    val localAdditionalFee: String?,
    @SerializedName("localCurrencyUnit")
    val localCurrencyUnit: String?
)
