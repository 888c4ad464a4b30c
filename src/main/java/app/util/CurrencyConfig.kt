package app.util

import app.log.ServiceLocator
import java.math.BigDecimal
import java.math.RoundingMode
import money.MoneyUtils

/**
 * 本地币种配置：价格以美元下发，展示时按全局配置（GlobalData.currency / GlobalData.rate）换算成本地货币。
 *
 * Both the symbol and a positive rate must be present for a local currency to exist; otherwise
 * every getter returns null and callers show the dollar amount with their own "US$" fallback.
 */
object CurrencyConfig {

    /** 本地币种：展示符号与 1 美元对应的本地金额 */
    data class LocalCurrency(val symbol: String, val rate: BigDecimal)

    /**
     * Read on every call, so a later global-data refresh is picked up at once. Before the config
     * service is registered or the global data has arrived, there is no local currency.
     */
    @JvmStatic
    fun localCurrency(): LocalCurrency? {
        val globalData = runCatching { ServiceLocator.getConfigServer().obtainGlobalData() }.getOrNull()
            ?: return null
        val symbol = globalData.currency?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val rate = globalData.rate?.takeIf { it.signum() > 0 } ?: return null
        return LocalCurrency(symbol, rate)
    }

    /** 本地币种符号；未配置时为 null */
    @JvmStatic
    fun currencySymbol(): String? = localCurrency()?.symbol

    /**
     * 美元金额按汇率换算成本地金额，保留两位小数（向下舍入，与 MoneyUtils 一致）；
     * 没有本地币种时返回 null。
     */
    @JvmStatic
    fun convert(localCurrency: LocalCurrency?, usd: BigDecimal): BigDecimal? {
        val lc = localCurrency ?: return null
        return usd.multiply(lc.rate).setScale(2, RoundingMode.DOWN)
    }

    /**
     * 美元金额换算成本地金额后的展示文本（不带符号），没有本地币种时按美元金额展示：
     * 10 with a rate of 7.25 gives "72.50".
     */
    @JvmStatic
    fun formatAmount(usd: BigDecimal): String =
        MoneyUtils.formatAbsolute(convert(localCurrency(), usd) ?: usd)
}
