package money

import java.math.BigDecimal

/**
 * A float amount (cents as the server sends them) as a BigDecimal cut down to two decimals; see
 * [MoneyUtils.fromFloat].
 */
fun Float.normalizeAmount(): BigDecimal = MoneyUtils.fromFloat(this)

/**
 * Absolute value at two decimals, rounded down, as plain text; see [MoneyUtils.formatAbsolute].
 */
fun BigDecimal.formatAbsolute(): String = MoneyUtils.formatAbsolute(this)

/**
 * Cents as yuan (dollars) at two decimals, rounded down; see [MoneyUtils.centsToYuan].
 */
fun BigDecimal.centsToYuan(): BigDecimal = MoneyUtils.centsToYuan(this)
