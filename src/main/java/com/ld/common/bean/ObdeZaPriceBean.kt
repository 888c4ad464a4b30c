/*
 * Describes one rental price package as parsed from JSON, with amounts stored in cents and exposed
 * as dollar values through computed properties. Each computed property recalculates from the
 * current field values on every read, so changing price, originalPrice or firstPrice changes all
 * derived dollar and discount values. The two fields marked @Transient are skipped by
 * serialization and filled in at runtime. Display helpers choose between the first-purchase fields
 * and the regular fields.
 */
package com.ld.common.bean

import app.util.CurrencyConfig
import com.google.gson.annotations.SerializedName
import money.MoneyUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 设备租借价格
 *
 * 价格单位为美分（cent），展示时通过 MoneyUtils.centsToYuan() 转为美元金额。
 */
data class ObdeZaPriceBean(
    /** 套餐ID */
    var id: Int = 0,
    /** 套餐名称(展示) */
    var name: String = "",
    /** 套餐名称 */
    var description: String = "",
    /** 设备描述（如：8G运行内存/64G存储空间） */
    var deviceInfo: String = "",
    /** 卡片类型： 0普通-展示价格和时长，1自定义-展示下拉和价格 2月卡 3季卡 4年卡 5天卡 */
    var cardType: Int = 0,
    /** 卡片类型对应的文本 */
    var cardTypeDesc: String? = "",
    /** 0普通-图片角标，1自定义-购买按钮旁显示 */
    var category: Int = 0,
    /** 图片角标名称，当category==0展示使用 */
    var cornerMarker: String = "",
    /** 价格（美分） */
    var price: Float = 0f,
    /** 价格ID */
    var priceId: Int?,
    /** 原价（美分） */
    var originalPrice: Float = 0f,
    /** 是否选中 */
    var isCheck: Boolean = false,
    /** 时长 （分钟） */
    var duration: Int = 0,
    /** 0 正常 1交易资金，2遮罩下收益 */
    var payType: Int = 0,
    /** 特价信息 */
    var specialInfo: String = "",

    /** 价格类型：1统一，2阶梯 */
    var priceType: Int = 0,
    /** 最低租用数量 */
    var minNum: Int = 0,
    /** 用户限制：null=无限制，1=新用户，2=老用户 */
    var userLimit: Int? = null,
    /** 每日可购次数上限：null=无限制 */
    var daylimit: Int? = null,
    var area: String?,

    /** 首次购买价格（美分） */
    var firstPrice: BigDecimal?,
    /** -1查询 0未开启 1开启自动续期 */
    var autopay: Int?,
    /** 自动续费金额 */
    var autopayAmount: BigDecimal?,
    var userCategory: String?,
    /** 套餐背景图 */
    var bgImg: String?,
    /** 套餐图标 */
    var icon: String?,
    /** 首次套餐时长（分钟） */
    var firstDuration: Int?,
    /** 首次套餐名称 */
    var firstName: String?,
    /** 日均租金（美分） */
    var dailyPrice: Int?,

    /** 阶梯价格列表（仅 priceType=2 时有效） */
    var tierPrices: List<TierPriceBean>? = null,

    /** 价格展示样式：null＝默认横向按钮；1＝纵向三套餐布局 */
    var displayStyle: Int? = null,

    /**
     * Google Play 商品ID
     */
    @SerializedName("productId")
    var productId: String? = null,

    /**
     * Google Play 本地化价格快照（内存态，不序列化）
     */
    @Transient
    var googleLocalPrice: GoogleLocalPrice? = null,

    /**
     * Google Play 商品查询失败标记（内存态，不序列化）：
     * - true：查询失败
     * - false：正常展示
     */
    @Transient
    var googlePriceQueryFailed: Boolean = false
) {
    /** 价格（美分） */
    val priceCent: BigDecimal
        get() = MoneyUtils.fromFloat(price)

    /**
     * Built from priceCent rather than price directly, so the float is turned into a BigDecimal
     * before the cents-to-dollars step.
     */
    val priceDollar: BigDecimal
        get() = MoneyUtils.centsToYuan(priceCent)   // 美分 → 美元

    /** 首次购买价格（美元） */
    val firstPriceDollar: BigDecimal
        get() = MoneyUtils.centsToYuan(firstPrice ?: BigDecimal.ZERO)

    /** 原始价格（美元） */
    val originPriceDollar: BigDecimal
        get() = MoneyUtils.centsToYuan(MoneyUtils.fromFloat(originalPrice))

    /** 套餐 第一档使用时长 */
    val priceDuration: Int
        get() {
            // Uses firstDuration only when firstName is non-empty and firstDuration is positive,
            // otherwise duration: firstName "Trial", firstDuration 60, duration 1440 gives 60;
            // with firstDuration 0 or null it gives 1440.
            return firstName
                .takeIf { it.isNullOrEmpty().not() }
                ?.let { firstDuration?.takeIf { it > 0 } }
                ?: duration
        }

    /** 选中套餐名称 */
    val priceName: String
        get() {
            // When name is empty, builds a label from cardTypeDesc followed by the formatted
            // dollar price instead.
            return name.takeIf { it.isNullOrEmpty().not() }
                ?: "${cardTypeDesc} ${MoneyUtils.formatPlain(priceDollar)}"
        }

    /**
     * Stricter than priceDuration's check: a firstName made only of whitespace also falls back to
     * priceName.
     */
    val showPriceName: String
        get() = firstName.takeIf { it.isNullOrEmpty().not() && firstName?.trim()?.isNotEmpty() == true } ?: priceName

    /** 优惠力度（美元，元 = 原价 - 现价） */
    val limitDiscountDollar: BigDecimal
        get() = originPriceDollar.subtract(priceDollar).setScale(2, RoundingMode.DOWN)

    /** 首单力度（美元，元 = 现价 - 首次购买价） */
    val firstDiscountDollar: BigDecimal
        get() {
            // Null firstPrice becomes zero through firstPriceDollar, which the next check treats
            // as no first-order offer.
            val firstPayDollar = firstPriceDollar
            // Zero or negative first prices report no discount instead of the whole current price.
            if (firstPayDollar <= BigDecimal.ZERO) return BigDecimal.ZERO
            // Truncates to two decimals: price 999 and firstPrice 499 cents give 9.99 − 4.99 =
            // 5.00.
            return priceDollar.subtract(firstPayDollar).setScale(2, RoundingMode.DOWN)
        }

    /**
     * 日均租金，货币符号跟随汇率配置。
     * `dailyPrice` 为美分，先转为美元，再用 `CurrencyConfig.localCurrency()` 换算成本地货币；
     * 换算失败时按美元展示。
     */
    val dailyPriceDisplay: String?
        get() {
            // Null, zero or negative daily prices produce null, so nothing is shown.
            val v = dailyPrice?.takeIf { it > 0 } ?: return null
            val usd = MoneyUtils.centsToYuan(BigDecimal(v))
            // The symbol falls back to "US$" when no symbol is configured.
            val sym = CurrencyConfig.currencySymbol() ?: "US$"
            // When conversion returns null, the unconverted dollar amount is shown.
            val converted = CurrencyConfig.convert(CurrencyConfig.localCurrency(), usd) ?: usd
            // Symbol and amount are joined with no space between them.
            return "$sym${MoneyUtils.formatPlain(converted)}"
        }

    /** 是否开启自动续期（autopay=1 时为开启） */
    val isAutoRenew: Boolean
        get() = autopay?.let { it == 1 } ?: false

    /** 是否为新用户套餐（userCategory=9999） */
    val isNewUserCategory: Boolean
        get() = userCategory == "9999"

}
