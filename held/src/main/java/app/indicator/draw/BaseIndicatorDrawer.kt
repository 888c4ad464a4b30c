/*
 * Holds the state every indicator drawer shares: an anti-aliased paint, a size holder, view and
 * end radii, and a color evaluator. The evaluator is created only when options.elevation is 4 or
 * 5.
 */
package app.indicator.draw

import android.animation.ArgbEvaluator
import android.graphics.Paint
import com.zhpan.indicator.drawer.IDrawer
import ui.style.CornerStyle

abstract class BaseIndicatorDrawer(@JvmField val options: CornerStyle) : IDrawer {
    @JvmField
    val paint = Paint()
    @JvmField
    val size = Size()
    @JvmField
    var colorEvaluator: ArgbEvaluator? = null

    @JvmField
    var viewSize: Float = 0f

    @JvmField
    var endRadius: Float = 0f

    init {
        paint.isAntiAlias = true
        if (options.elevation == 4 || options.elevation == 5) {
            colorEvaluator = ArgbEvaluator()
        }
    }

    /**
     * By default this is the radius truncated to Int plus a 3px margin, and subclasses may
     * override it.
     */
    open val drawSize: Int
        get() = options.radius.toInt() + 3

    inner class Size {
        @JvmField
        var width: Int = 0

        @JvmField
        var height: Int = 0
    }

}
