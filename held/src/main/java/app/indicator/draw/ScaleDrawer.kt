/*
 * Draws a row of dot indicators, one circle per position in options.shadowColor. The selected dot
 * is then drawn over them in options.strokeColor, in the way options.elevation selects.
 * options.fillColor is the current index and options.opacity is the progress toward the next dot.
 * Styles 0 and 2 slide one dot, style 3 stretches a rounded bar, and styles 4 and 5 cross-fade
 * colors and sizes.
 */
package app.indicator.draw

import android.graphics.Canvas
import android.graphics.RectF
import ui.style.CornerStyle

class ScaleDrawer(options: CornerStyle) : BaseIndicatorDrawer(options) {
    @JvmField
    val barRect = RectF()

    /**
     * Leaves 3px of margin on both sides of viewSize.
     */
    override val drawSize: Int
        get() = viewSize.toInt() + 6

    // Circles are shifted by the 3px margin kept on each side of the indicator.
    fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        val offset = 3f
        canvas.drawCircle(cx + offset, cy + offset, radius, paint)
    }

    override fun onDraw(canvas: Canvas) {
        val count = options.layer
        // Returns when there are no dots, or when there is a single dot and clipEnabled is false,
        // so a lone dot is drawn only when clipEnabled is true.
        if (count <= 1 && (!options.clipEnabled || count != 1)) {
            return
        }
        val startX = options.topLeftRadius
        val strokeColor = options.shadowColor
        paint.color = strokeColor
        for (i in 0 until count) {
            // Dots are spaced by topLeftRadius + bottomRadius. For example, viewSize 10,
            // topLeftRadius 8 and bottomRadius 4 put dot 2 at 5 + 12 * 2 = 29.
            val x = viewSize / 2 + (options.topLeftRadius + options.bottomRadius) * i
            drawCircle(canvas, x, viewSize / 2, startX / 2)
        }
        val fillColor = options.strokeColor
        paint.color = fillColor

        val style = options.elevation
        if (style == 0 || style == 2) {
            val index = options.fillColor
            val x1 = viewSize / 2 + (options.topLeftRadius + options.bottomRadius) * index
            // The modulo wraps the last dot to dot 0, so with layer 3 and index 2 the dot slides
            // back toward the first one.
            val x2 = viewSize / 2 + (options.topLeftRadius + options.bottomRadius) *
                    ((options.fillColor + 1) % options.layer)

            drawCircle(
                canvas,
                x1 + (x2 - x1) * options.opacity,
                viewSize / 2,
                options.topRightRadius / 2
            )
        } else if (style == 3) {
            val endX = startX + options.bottomRadius
            val index = options.fillColor
            val startX2 = viewSize / 2 + (options.topLeftRadius + options.bottomRadius) * index
            val corner = options.opacity
            // The left edge moves only once opacity passes 0.5, and the right edge stops at endX.
            // With topLeftRadius 8 and bottomRadius 4 (endX 12), opacity 0.25 gives l = startX2 -
            // 4 and r = startX2 + 10.
            val l = (startX2 + (endX * 2 * (corner - 0.5f)).coerceAtLeast(0f)) - options.topLeftRadius / 2
            val r = (startX2 + (endX * 2 * corner).coerceAtMost(endX)
                    + options.topLeftRadius / 2)
            val offset = 3f
            // The bar is topLeftRadius tall and uses topLeftRadius for both corner radii.
            barRect[l + offset, offset, r + offset] = startX + offset
            canvas.drawRoundRect(barRect, startX, startX, paint)
        } else {
            val evaluator = colorEvaluator
            if (style == 4) {
                val index = options.fillColor
                val corner = options.opacity
                val startX2 = viewSize / 2 + (options.topLeftRadius + options.bottomRadius) * index
                val cy = viewSize / 2
                // The base init creates colorEvaluator for elevations 4 and 5, so it is present in
                // these branches. The current dot shrinks from topRightRadius/2 to topLeftRadius/2
                // as its color fades from the selected color to the base color. It is skipped once
                // opacity reaches 1.
                if (corner < 1) {
                    paint.color = evaluator?.evaluate(corner, fillColor, strokeColor) as Int
                    val evaluateRadius = options.topRightRadius / 2
                    drawCircle(
                        canvas, startX2, cy, evaluateRadius - ((evaluateRadius -
                                options.topLeftRadius / 2) * corner)
                    )
                }
                // On the last dot the growing circle appears at dot 0, and its radius goes from
                // endRadius/2 to viewSize/2 as opacity rises.
                if (index == options.layer - 1) {
                    paint.color = evaluator?.evaluate(corner, strokeColor, fillColor) as Int
                    drawCircle(
                        canvas, viewSize / 2,
                        cy, (viewSize / 2 - endRadius / 2) * corner + endRadius / 2
                    )
                } else {
                    if (corner > 0) {
                        paint.color = evaluator?.evaluate(corner, strokeColor, fillColor) as Int
                        val newRadius = startX2 + options.bottomRadius + options.topLeftRadius
                        val radius = options.topLeftRadius / 2
                        drawCircle(
                            canvas, newRadius, cy, radius + (options.topRightRadius / 2
                                    - radius) * corner
                        )
                    }
                }
            } else if (style == 5) {
                val index = options.fillColor
                val corner = options.opacity
                val cx =
                    viewSize / 2 + (options.topLeftRadius + options.bottomRadius) * index
                val cy = viewSize / 2
                // The current dot keeps the small radius and fades by opacity. The next dot, which
                // wraps to dot 0 after the last one, keeps the large radius and fades in.
                paint.color = evaluator?.evaluate(corner, fillColor, strokeColor) as Int
                drawCircle(canvas, cx, cy, options.topLeftRadius / 2)
                paint.color =
                    evaluator?.evaluate(1 - corner, fillColor, strokeColor) as Int
                val nextCx = if (index == options.layer - 1) {
                    viewSize / 2 + (options.topLeftRadius + options.bottomRadius) * 0
                } else {
                    cx + options.bottomRadius + options.topLeftRadius
                }
                drawCircle(canvas, nextCx, cy, options.topRightRadius / 2)
            }
        }
    }
}
