/*
 * Turns subscription price data into display strings. It pulls the local price out of a price bean
 * and formats it as currency code plus amount, or falls back to a US$ amount. It also derives
 * per-day prices and builds the intro-or-base period description. All members are stateless
 * functions on one object, so callers can combine them in any order, and most of them return null
 * when an input is missing.
 */
package app.buy.price

import android.content.Context
import app.coroutine.hideView
import app.coroutine.showView
import app.util.PeriodFormatter
import com.ld.common.R
import com.ld.common.bean.GoogleLocalPrice
import com.ld.common.bean.ObdeZaPriceBean
import com.ruffian.library.widget.RTextView
import money.MoneyUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 订阅价格文本格式化
 *
 * 绑定 / 提取 / 格式化 / 一站式构建
 */
object PriceFormatter {

    /**
     * 绑定日付价格行
     *
     * @param view 目标 TextView
     * @param priceText 日付价格文本（为 null 或天数不足时隐藏）
     * @param billingDays 计费天数
     * @param context 用于读取字符串资源
     */
    fun bindDailyPrice(
        view: RTextView,
        priceText: String?,
        billingDays: Int,
        context: Context
    ) {
        // The row shows only for non-null text and at least 24 billing days; with 23 days it stays
        // hidden even when a price is present.
        if (priceText != null && billingDays >= 24) {
            view.text = context.getString(R.string.buy_daily_price, priceText)
            view.showView()
        } else {
            view.hideView()
        }
    }

    /**
     * 获取价格文本，无本地价格时使用回退文本
     *
     * @param googleLocalPriceString 服务端返回的本地化价格字符串
     * @param fallbackPriceUsd 回退美元价格（单位：美元）
     */
    fun getPriceTextOrDefault(googleLocalPriceString: String?,fallbackPriceUsd: Float): String {
        // A blank local string, such as only spaces, counts as missing, so the US$ fallback is
        // used.
        val localPriceString = googleLocalPriceString?.takeIf { it.isNotBlank() }
        // The float dollar amount goes through MoneyUtils.fromFloat and then centsToPlainString
        // before the US$ prefix is added.
        return localPriceString ?: ("US$" + MoneyUtils.centsToPlainString(MoneyUtils.fromFloat(fallbackPriceUsd)))
    }

    /**
     * 格式化本地价格：币种代码 + 金额
     */
    fun formatLocalPrice(localPrice: GoogleLocalPrice?): String? {
        return try {
            localPrice?.let { "${it.currencyCode}${MoneyUtils.formatPlain(it.displayValue())}" }
        } catch (_: NullPointerException) {
            null
        }
    }

    /**
     * 提取 GoogleLocalPrice（安全调用）
     */
    fun extractGoogleLocalPrice(payload: ObdeZaPriceBean?): GoogleLocalPrice? {
        return try {
            payload?.googleLocalPrice
        } catch (_: NullPointerException) {
            null
        }
    }

    /**
     * 格式化每日价格：US$7.99 格式
     */
    fun formatDailyPrice(payload: ObdeZaPriceBean): String? {
        // A null, zero or negative dailyPrice yields null. A positive value is passed through
        // centsToYuan, then formatted with a US$ prefix.
        return payload.dailyPrice?.takeIf { it > 0 }?.let { price ->
            "US${'$'}${MoneyUtils.formatPlain(MoneyUtils.centsToYuan(BigDecimal(price)))}"
        }
    }

    /**
     * 构建价格信息。
     *
     * 将服务器返回的 [GoogleLocalPrice] 解析为 UI 层的 [SubsGoogleCardPrice]。
     *
     * @param googleLocalPrice 本地价格对象
     * @param hours 计费小时数（用于计算每日价格，≥24h 时计算）
     * @return SubsGoogleCardPrice，若本地价格为空则返回 null
     */
    fun buildPriceInfo(googleLocalPrice: GoogleLocalPrice?, hours: Int): SubsGoogleCardPrice? {
        val price = googleLocalPrice ?: return null
        val base = price.displayValue()
        // 仅当优惠价低于原价时才展示优惠价与原价
        val intro = price.displayIntroValue()?.takeIf { base > it }
        val currency = price.currencyCode
        // When the intro price applies, it becomes the main amount and the base becomes the
        // original amount. Otherwise orig stays null and no original-price text is built.
        val mainAmt = intro ?: base
        val orig = intro?.let { base }
        // This is integer division, so 72 hours gives 3 days, and a main amount of 10.00 becomes
        // 3.33 per day (two decimals, rounded down). Under 24 hours, days is 0 and perDay is null,
        // which also avoids dividing by zero.
        val days = hours / 24
        val perDay = if (days >= 1) "$currency${MoneyUtils.formatPlain(mainAmt.divide(BigDecimal(days), 2, RoundingMode.DOWN))}" else null
        return SubsGoogleCardPrice(currency, mainAmt, orig, orig?.let { "$currency${MoneyUtils.formatPlain(it)}" }, perDay)
    }

    /**
     * 构建价格描述文本：有首次优惠周期时使用优惠行，否则使用基础周期行。
     *
     * @param context 用于格式化周期
     * @param googleLocalPrice 本地价格对象
     * @param priceDisplayText 已格式化的价格文本
     * @return 价格描述文本；无有效周期数据时返回 null
     */
    fun buildPriceDescription(
        context: Context,
        googleLocalPrice: GoogleLocalPrice?,
        priceDisplayText: String
    ): String? {
        // Without a describable base period, no description is produced at all.
        val base = PeriodFormatter.describePeriod(context, googleLocalPrice?.billingPeriod) ?: return null
        val fullPrice = priceDisplayText + "/" + base
        val introPeriod = googleLocalPrice?.introBillingPeriod
        // An intro period uses its cycle count, defaulting to 1 when null. The formatted period
        // and the full "price/period" text fill the two placeholders of the intro line. Either
        // branch still returns null when formatPeriod gives null.
        return if (introPeriod != null) {
            PeriodFormatter.formatPeriod(context, introPeriod, googleLocalPrice?.introBillingCycleCount ?: 1)?.let {
                context.getString(R.string.buy_subs_intro_line).format(it, fullPrice)
            }
        } else {
            PeriodFormatter.formatPeriod(context, googleLocalPrice?.billingPeriod, 1)?.let {
                context.getString(R.string.buy_subs_base_line).format(it, fullPrice)
            }
        }
    }
}
