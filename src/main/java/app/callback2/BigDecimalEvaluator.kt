/*
 * Turns an animation fraction into a whole-number BigDecimal for an Android TypeEvaluator.
 */
package app.callback2

import android.animation.TypeEvaluator
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * BigDecimal 估值器：结果为 endValue × fraction + startValue，向下取整并去掉末尾的零；
 * endValue 为空时结果为 0。
 */
class BigDecimalEvaluator : TypeEvaluator<Any?> {
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): BigDecimal {

            val start = startValue as BigDecimal?

            val end = endValue as BigDecimal?

            val result = end?.multiply(BigDecimal(fraction.toString()))?.add(start) ?: BigDecimal.ZERO

            // Example: start 10, end 100 and fraction 0.25 give 35.00, which becomes 35; a result
            // of 35.9 would also become 35.
            return result.setScale(0, RoundingMode.DOWN).stripTrailingZeros()

        }
    }
