package app.util

import java.util.regex.Pattern

/**
 * Card types travel as strings; only a short run of digits is a valid card type, so a match
 * guarantees that toInt() succeeds.
 */
object CardTypePattern {
    /** One to nine digits: numeric and small enough for an Int. */
    @JvmField
    val pattern: Pattern = Pattern.compile("^[0-9]{1,9}$")
}
