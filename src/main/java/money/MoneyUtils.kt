/*
 * Converts and formats money amounts with BigDecimal. Most helpers cut values to two decimal
 * places with RoundingMode.DOWN; the two lazy "#.##" formats round HALF_UP instead. The
 * plain-string helpers drop trailing zeros, and a zero result becomes "0".
 */
package money

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 金钱计算精准方法
 */
object MoneyUtils {

    val HUNDRED = BigDecimal(100)

    val usSymbols = DecimalFormatSymbols(Locale.US)

    // 默认两位小数
    val decimalFormat by lazy { DecimalFormat("#,##0.00", usSymbols).apply { roundingMode = RoundingMode.DOWN } }

    // 向下舍入后格式化，null 按 0 处理
    fun formatDecimal(decimal: BigDecimal?): String {
        val safe = decimal ?: BigDecimal.ZERO
        // decimalFormat is a shared instance, so the rounding mode is set again before each use.
        // Example: 1234.567 gives "1,234.56".
        decimalFormat.roundingMode = RoundingMode.DOWN
        return decimalFormat.format(safe)
    }

    /**
     * Going through the float's string keeps 0.1f as 0.1 rather than its binary expansion. NaN
     * does not parse and becomes 0.00.
     */
    fun fromFloat(f: Float): BigDecimal =
        (f.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.DOWN)

    fun centsToYuan(centBigDecimal: BigDecimal): BigDecimal =
        centBigDecimal.divide(BigDecimal(100), 2, RoundingMode.DOWN)

    /**
     * Example: 12345 cents gives "123.45", 1200 gives "12" and 0 gives "0".
     */
    fun centsToPlainString(bigDecimal: BigDecimal): String =
        bigDecimal.divide(HUNDRED, 2, RoundingMode.DOWN)
            .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
            .toPlainString()

    fun divideToPlainString(bigDecimal: BigDecimal, unit: BigDecimal): String =
        bigDecimal.divide(unit, 2, RoundingMode.DOWN)
            .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
            .toPlainString()

    fun yuanToCents(decimal: BigDecimal?): BigDecimal? {
        decimal ?: return null
        return decimal.multiply(HUNDRED)
    }

    /**
     * Null or unparsable text gives 0.00, and the sign is dropped: "-3.456" gives 3.45.
     */
    fun parseAmount(s: String?): BigDecimal =
        (s?.toBigDecimalOrNull() ?: BigDecimal.ZERO).abs().setScale(2, RoundingMode.DOWN)

    fun formatPlain(bigDecimal: BigDecimal): String =
        bigDecimal.setScale(2, RoundingMode.DOWN)
            .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
            .toPlainString()

    fun formatAbsolute(decimal: BigDecimal?): String =
        (decimal ?: BigDecimal.ZERO).abs().setScale(2, RoundingMode.DOWN).toPlainString()

    fun divideToString(original: BigDecimal, div: BigDecimal): String {
        // original / div, 保留2位，向下舍入
        val decimal = original.divide(div, 2, RoundingMode.DOWN)
        // A zero div makes divide throw ArithmeticException.
        return decimal.toString()
    }

    /** 惰性单例（线程安全） */
    val lazyDefaultFormat: Lazy<DecimalFormat> = lazy {
        DecimalFormat("#.##").apply { roundingMode = RoundingMode.HALF_UP }
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this format should only be created from one
     * thread.
     */
    val lazyUnitFormat: Lazy<DecimalFormat> = lazy(LazyThreadSafetyMode.NONE) {
        DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }
    }
}
