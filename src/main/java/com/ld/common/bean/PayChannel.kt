/*
 * Describes one payment channel as parsed from JSON by Gson, with each field bound to the key
 * named in its SerializedName. It holds the payable amounts in channel and local currency, fixed
 * and proportional fees, min/max flags, and grouping and display markers. One mutable flag records
 * whether the user has selected the channel.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The class has a no-argument constructor, so Gson runs the field initializers. A key missing from
 * the JSON leaves its default, such as 0f for the fees, false for the flags and null for the
 * strings.
 */
@Keep
class PayChannel {
    /**
     * 追加金额，折扣百分比或固定金额
     */
    @SerializedName("additionalFee")
    val additionalFee: String? = null

    /**
     * 点卡应付金额
     */
    @SerializedName("amount")
    val amount: String? = null

    /**
     * 货币类型
     */
    @SerializedName("currencyUnit")
    var currencyUnit: String? = null

    /**
     * 点卡应付金额本位币
     */
    @SerializedName("decimalAmount")
    val decimalAmount: String? = null

    /**
     * 点卡总额本位币
     */
    @SerializedName("decimalTotalAmount")
    val decimalTotalAmount: BigDecimal? = null

    /**
     * 固定手续费
     */
    @SerializedName("fixedAdditionalFee")
    val fixedAdditionalFee: Float = 0f

    /**
     * switch 跳转标识
     */
    @SerializedName("gradeChannelTypeId")
    val gradeChannelTypeId: String? = null

    /**
     * 渠道图标
     */
    @SerializedName("icon")
    val icon: String? = null

    /**
     * app内购流程渠道名称
     */
    @SerializedName("inAppPurchaseType")
    val inAppPurchaseType: String? = null

    /**
     * 是否超过最大金额
     */
    @SerializedName("greaterThanMaxAmount")
    val isGreaterThanMaxAmount: Boolean = false

    /**
     * This field has no SerializedName, so Gson still reads and writes it under its own name
     * "isSelect". It is a var so that the selection can change after parsing.
     */
    var isSelect = false

    /**
     * 是否是渠道组
     */
    @SerializedName("isGroup")
    val isGroup: Int = 0


    /**
     * 是否是渠道组外展示
     */
    @SerializedName("isOutGroupView")
    val isOutGroupView: Int = 0

    /**
     * 是否低于最小金额
     */
    @SerializedName("lessThanMinAmount")
    val isLessThanMinAmount: Boolean = false

    /**
     * 本位币追加金额，折扣百分比或固定金额
     */
    @SerializedName("localAdditionalFee")
    val localAdditionalFee: Float? = null

    /**
     * 本位币应付金额
     */
    @SerializedName("localAmount")
    val localAmount: String? = null

    /**
     * 本位币种类
     */
    @SerializedName("localCurrencyUnit")
    val localCurrencyUnit: String? = null

    /**
     * 限制最高价格
     */
    @SerializedName("maxPrice")
    val maxPrice: String? = null

    /**
     * 支付渠道名称
     */
    @SerializedName("name")
    val name: String? = null

    /**
     * 端类型
     */
    @SerializedName("osWeb")
    val osWeb: Int = 0

    /**
     * 支付渠道标识
     */
    @SerializedName("payChannelCode")
    val payChannelCode: String? = null

    /**
     * 支付方式id
     */
    @SerializedName("payChannelType")
    val payChannelType: String? = null

    /**
     * 浮动手续费
     */
    @SerializedName("proportionalAdditionalFee")
    val proportionalAdditionalFee: Float = 0f

    /**
     * 总额度
     */
    @SerializedName("totalAmount")
    val totalAmount: String? = null

    /**
     * The string lists most fields in declaration order. It omits currencyUnit,
     * gradeChannelTypeId, localAdditionalFee, localAmount, localCurrencyUnit and isSelect.
     */
    override fun toString(): String {
        // The template joins each value's string form. Nulls print as "null" and floats keep their
        // decimal point, so a missing fee shows as 0.0.
        return "PayChannel(additionalFee=$additionalFee, amount=$amount, decimalAmount=$decimalAmount, " +
                "decimalTotalAmount=$decimalTotalAmount, fixedAdditionalFee=$fixedAdditionalFee, " +
                "isGreaterThanMaxAmount=$isGreaterThanMaxAmount, icon=$icon, inAppPurchaseType=$inAppPurchaseType, " +
                "isGroup=$isGroup, isOutGroupView=$isOutGroupView, isLessThanMinAmount=$isLessThanMinAmount, " +
                "maxPrice=$maxPrice, name=$name, osWeb=$osWeb, payChannelCode=$payChannelCode, " +
                "payChannelType=$payChannelType, proportionalAdditionalFee=$proportionalAdditionalFee, " +
                "totalAmount=$totalAmount)"
    }
}
