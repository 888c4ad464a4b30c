package com.ld.comm.api.bean.wallet

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * 支付方式的一些数据
 */
data class PayChannel(
    @SerializedName("additionalFee")
    val additionalFee: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("currencyUnit")
    val currencyUnit: String?,
    @SerializedName("decimalAmount")
    val decimalAmount: BigDecimal?,
    @SerializedName("decimalTotalAmount")
    val decimalTotalAmount: BigDecimal?,
    @SerializedName("fixedAdditionalFee")
    val fixedAdditionalFee: BigDecimal?,
    @SerializedName("greaterThanMaxAmount")
    val greaterThanMaxAmount: Boolean?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("inAppPurchaseType")
    val inAppPurchaseType: String?,
    @SerializedName("isGroup")
    val isGroup: Int?,
    @SerializedName("isOutGroupView")
    val isOutGroupView: Int?,
    @SerializedName("lessThanMinAmount")
    val lessThanMinAmount: Boolean?,
    @SerializedName("localAmount")
    val localAmount: String?,
    @SerializedName("localAdditionalFee")
    val localAdditionalFee: String?,
    @SerializedName("localCurrencyUnit")
    val localCurrencyUnit: String?,
    @SerializedName("maxPrice")
    val maxPrice: String? = null,
    @SerializedName("minPrice")
    val minPrice: String? = null,
    @SerializedName("name")
    val name: String?,
    @SerializedName("osWeb")
    val osWeb: Int?,
    @SerializedName("payChannelCode")
    val payChannelCode: String?,
    @SerializedName("payChannelType")
    val payChannelType: String?,
    @SerializedName("proportionalAdditionalFee")
    val proportionalAdditionalFee: BigDecimal?,
    @SerializedName("totalAmount")
    val totalAmount: String?
)
