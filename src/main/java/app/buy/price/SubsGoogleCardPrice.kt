/*
 * Price values and optional texts for a subscription card.
 */
package app.buy.price

import java.math.BigDecimal

data class SubsGoogleCardPrice(
    val currencyCode: String,
    val mainValue: BigDecimal,
    val strikeValue: BigDecimal?,
    val strikeText: String?,
    val dailyText: String?,
)
