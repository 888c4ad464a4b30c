package com.ld.common.utils

import android.content.Context
import com.ld.common.R
import me.kang.engine.price.PriceKit

/**
 * Price texts of the plan lists; plan prices come in hundredths of the money unit.
 */
object PriceFormatUtils {

    /** [cents] as the unit amount, e.g. 1999 gives "19.99". */
    @JvmStatic
    fun formatPrice(cents: Float): String = PriceKit.formatPrice(cents.toString())

    /** The original price with the money unit in front, e.g. "US$ 29.99". */
    @JvmStatic
    fun formatOriginalPrice(context: Context, cents: Float): String =
        context.getString(R.string.money_unit) + " " + formatPrice(cents)
}
