/*
 * Turns period strings such as "P1M" into localized text through plural and string resources. Both
 * public methods go through parsePeriod and return null when the string does not parse.
 * describePeriod prefers a single-word label for one week, month or year, and otherwise falls back
 * to formatPeriod.
 */
package app.util

import android.content.Context
import com.ld.common.R
import java.util.Calendar
import java.util.Locale
import kotlin.text.Regex

object PeriodFormatter {
    fun formatPeriod(context: Context, period: String?, periodCount: Int): String? {
        val parsed = parsePeriod(period) ?: return null
        val periodUnit = parsed.first
        val baseValue = parsed.second
        // A periodCount below 1 counts as 1; for example, "P3M" with periodCount 4 gives 12, which
        // selects the month plural for quantity 12 and inserts 12.
        val totalValue = baseValue * periodCount.coerceAtLeast(1)
        val pluralRes = when (periodUnit) {
            Calendar.WEEK_OF_MONTH -> R.plurals.google_period_week
            Calendar.MONTH -> R.plurals.google_period_month
            Calendar.DAY_OF_MONTH -> R.plurals.google_period_day
            else -> R.plurals.google_period_year
        }
        return context.resources.getQuantityString(pluralRes, totalValue, totalValue)
    }

    fun describePeriod(context: Context, period: String?): String? {
        val parsed = parsePeriod(period) ?: return null
        val (periodUnit, periodValue) = parsed
        val resId = when {
            // A count other than one, or a one-day period, gets no label, so "P2W" and "P1D" go
            // through formatPeriod.
            periodValue != 1 -> null
            periodUnit == Calendar.WEEK_OF_MONTH -> R.string.week
            periodUnit == Calendar.MONTH -> R.string.common_month
            periodUnit == Calendar.YEAR -> R.string.common_year
            else -> null
        }
        return resId?.let(context::getString) ?: formatPeriod(context, period, 1)
    }

    // Parses periods like "P1M" into a Calendar field and a positive count.
    private fun parsePeriod(period: String?): Pair<Int, Int>? {
        if (period.isNullOrEmpty()) return null
        // Trimming and upper-casing let " p2w " parse as two weeks; the anchors reject compound
        // forms such as "P1Y2M".
        val match = PERIOD_PATTERN.find(period.trim().uppercase(Locale.ENGLISH)) ?: return null
        val (valueText, unitText) = match.destructured
        val value = valueText.toIntOrNull()?.takeIf { it > 0 } ?: return null
        val unit = when (unitText) {
            "D" -> Calendar.DAY_OF_MONTH
            "W" -> Calendar.WEEK_OF_MONTH
            "M" -> Calendar.MONTH
            "Y" -> Calendar.YEAR
            else -> return null
        }
        return unit to value
    }

    private val PERIOD_PATTERN = Regex("^P(\\d+)([WD MY])$")
}
