/*
 * Zero-pads an integer to at least two digits, so 5 becomes "05".
 */
package app.util

object PriceFormatter {
    @JvmStatic
    fun formatTwoDigits(value: Int): String = "%02d".format(value)
}
