package com.ld.common.bean

import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 谷歌本地化价格
 */
@Keep
data class GoogleLocalPrice(
    val productId: String,
    val currencyCode: String,
    /** 商品原价，单位：微元，例如 19.99 USD -> 19990000 */
    val priceAmountMicros: Long,
    /** Google 给出的原始格式化价格，例如 "$19.99" / "¥89.00" */
    val formattedPrice: String,
    /** 优惠价，单位微元 */
    val introPriceAmountMicros: Long? = null,
    /** 优惠价的原始格式化价格，例如 "$4.99" / "¥39.00" */
    val introFormattedPrice: String? = null,
    /** 基准套餐周期，例如 "P1M" / "P1Y" */
    val billingPeriod: String? = null,
    /** 优惠价的周期，例如 "P1M" */
    val introBillingPeriod: String? = null,
    /** 优惠期循环次数，例如 1 */
    val introBillingCycleCount: Int? = null
) {
    /**
     * Prices arrive in micros, so dividing by one million and keeping two decimals gives the
     * display value, e.g. 19990000 -> 19.99.
     */
    companion object {
        private val MICRO_DIVISOR = BigDecimal(1_000_000L)
        private const val DISPLAY_SCALE = 2
    }

    /**
     * 从 [formattedPrice] 中提取货币符号。
     * 例如：
     *  - "$19.99" -> "$"
     *  - "US$19.99" -> "US$"
     *  - "¥89.00" -> "¥"
     *  - "HK$138" -> "HK$"
     *  - "19.99 US$" -> "US$"
     * 结果为空或超过 6 个字符时返回 null
     */
    private fun symbolFromFormatted(): String? {
        // 移除数字 / 千分位 / 小数点 / 空格 / 不间断空格，剩下的就是货币符号
        val symbol = formattedPrice.filterNot { ch ->
            ch.isDigit() || ch == '.' || ch == ',' || ch.isWhitespace() || ch == '\u00A0' || ch == '\u202F'
        }.trim()
        // The length cap stops a price string full of letters, such as a localized word, from
        // being shown as a symbol; too long or empty falls back to displayUnit's Currency lookup.
        return symbol.takeIf { it.isNotEmpty() && it.length <= 6 }
    }

    /** 优惠价数值（两位小数），[introPriceAmountMicros] 为空时返回 null */
    fun displayIntroValue(): BigDecimal? {
        val micros = introPriceAmountMicros ?: return null
        // HALF_UP at scale 2 rounds 4990000 to 4.99 and 1234567 to 1.23, and a value that does not
        // divide evenly still gets a scale rather than throwing.
        return BigDecimal(micros).divide(MICRO_DIVISOR, DISPLAY_SCALE, RoundingMode.HALF_UP)
    }

    /** 显示价格的货币符号/单位，例如 "$" / "US$" / "¥" / "USD" */
    fun displayUnit(): String {
        // 优先从原始格式化字符串提取
        symbolFromFormatted()?.let { return it }

        // 兜底：用 Java Currency 取默认地区符号，失败时返回货币代码
        return try {
            // The symbol follows the device locale, so one currency code may show differently on
            // different devices.
            java.util.Currency.getInstance(currencyCode).getSymbol(java.util.Locale.getDefault())
        } catch (e: Exception) {
            // An unknown or malformed ISO code makes getInstance throw, so the raw code is shown
            // instead.
            currencyCode
        }
    }

    /** 纯数值（两位小数），例如 19.99 */
    fun displayValue(): BigDecimal =
        BigDecimal(priceAmountMicros).divide(MICRO_DIVISOR, DISPLAY_SCALE, RoundingMode.HALF_UP)
}
