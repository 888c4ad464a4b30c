/*
 * Turns float, BigDecimal or numeric-string prices into display text, truncating or rounding to a
 * decimal scale and optionally dividing by 100 first. Scale-two output uses the cached "0.00"
 * pattern, grouped output the ",###.00" one, and other scales go through divideWithScale.
 */
package me.kang.engine.price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object PriceKit {
    private val defDF by lazy { DecimalFormat("0.00") }
    private val thousandPointsDF by lazy { DecimalFormat(",###.00") }

    //保留两位小数
    fun formatFloat(f: Float): String {
        // Building from the float's text keeps 1.1f as 1.1, and DOWN truncates, so 2.599f gives
        // 2.59.
        val bigDecimal: BigDecimal = f.let {
            //保留两位小数
            BigDecimal(f.toString()).setScale(2, RoundingMode.DOWN)
        }
        // Trailing zeros go, so 5.0f gives "5"; toPlainString avoids forms like 1E+2.
        return bigDecimal.stripTrailingZeros().toPlainString()
    }

    /**
     * 格式化价格
     * @params scale 精度
     */
    fun formatBigDecimal(
        decimal: BigDecimal?,
        scale: Int = 2
    ): String {
        val priceDecimal = decimal ?: BigDecimal.ZERO
        // Scale two keeps both decimals, so 0.5 gives "0.50"; other scales round half up through
        // division by one.
        return if (scale == 2) defDF.format(priceDecimal) else divideWithScale(
            priceDecimal,
            BigDecimal.ONE,
            scale
        )
    }

    /**
     * 除法
     */
    fun divideToPlainString(bigDecimal: BigDecimal, unit: BigDecimal): String {
        // Truncates, then strips zeros: 1999 / 100 gives "19.99", 1000 / 100 gives "10".
        val decimalDiv = bigDecimal.divide(unit, 2, RoundingMode.DOWN)

        return decimalDiv.stripTrailingZeros().toPlainString()
    }

    fun divideToScaledString(bigDecimal: BigDecimal, unit: BigDecimal, scale: Int): String {
        val decimalDiv = bigDecimal.divide(unit, scale, RoundingMode.DOWN)

        // The quotient already has the requested scale, so setScale drops no digits.
        return decimalDiv.setScale(scale).toPlainString()
    }

    /**
     * 格式化价格
     * @param numberString 例如10000
     * @param needDiv 是否除以100
     */
    fun formatPrice(
        numberString: String,
        needDiv: Boolean = true
    ): String {
        // Unparsable text falls back to zero.
        var priceDecimal = numberString.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // For example "12345" becomes 123.45; the string result is parsed back.
        if (needDiv) priceDecimal =
            (divideWithScale(priceDecimal, BigDecimal(100))).toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Only amounts above one get grouping, so 123456.7 gives "123,456.70"; smaller values
        // avoid the pattern's ".50" form.
        return if (priceDecimal > BigDecimal.ONE) {
            thousandPointsDF.format(priceDecimal).toString()
        } else formatBigDecimal(priceDecimal)
    }

    /**
     * Unparsable text becomes null, which formatBigDecimal prints as zero.
     */
    fun formatPriceString(
        numberString: String,
        scale: Int = 2
    ) = formatBigDecimal(
        numberString.toBigDecimalOrNull(),
        scale = scale
    )

    /**
     * 除法
     */
    fun divideWithScale(
        original: BigDecimal,
        div: BigDecimal,
        scale: Int = 2
    ): String = original.divide(div, scale, RoundingMode.HALF_UP).toString()
}
