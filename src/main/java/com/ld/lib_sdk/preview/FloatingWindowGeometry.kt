/*
 * Converts between content width and outer window size by adding fixed horizontal and vertical
 * chrome around a PreviewGeometry. It also picks content widths that fit within given limits.
 * Widths are floored at 1 throughout, so the divisions in PreviewGeometry always have a positive
 * divisor.
 */
package com.ld.lib_sdk.preview

import kotlin.math.max
import kotlin.math.min

class FloatingWindowGeometry(
    val content: PreviewGeometry,
    private val horizontalChrome: Int,
    private val verticalChrome: Int,
) {

    fun defaultContentWidth(
        preferred: Int,
        minimum: Int,
        outerWidthLimit: Int,
        windowHeightLimit: Int,
    ): Int = constrainedWidth(
        requested = preferred,
        minimum = minimum,
        maximum = maxContentWidth(outerWidthLimit, windowHeightLimit),
    )

    fun maxContentWidth(outerWidthLimit: Int, windowHeightLimit: Int): Int {
        // Chrome comes off first: a limit of 800 with chrome 40 leaves 760 for content.
        val byWidth = max(1, outerWidthLimit - horizontalChrome)
        val byHeight = max(1, windowHeightLimit - verticalChrome)
        return content.maxWidth(byWidth, byHeight)
    }

    /**
     * Keeps the frame wholly inside the bounds when it fits; a frame larger than the bounds is
     * pinned at 0 on that axis.
     */
    fun clamp(frame: WindowFrame, bounds: PixelSize): WindowFrame = frame.copy(
        x = frame.x.clamp(0, max(0, bounds.width - frame.width)),
        y = frame.y.clamp(0, max(0, bounds.height - frame.height)),
    )

    fun windowSize(contentWidth: Int): PixelSize {
        val width = contentWidth.coerceAtLeast(1)
        return PixelSize(
            width = horizontalChrome + width,
            height = content.windowHeight(width) + verticalChrome,
        )
    }

    fun contentWidth(windowWidth: Int): Int = max(1, windowWidth - horizontalChrome)

    fun widthDeltaForHeightDelta(contentWidth: Int, heightDelta: Float): Float {
        val width = contentWidth.coerceAtLeast(1)
        // Scales by width over window height at the current width: width 300 and window height 600
        // turn a height delta of 50 into a width delta of 25.
        return heightDelta * width / content.windowHeight(width).coerceAtLeast(1)
    }

    fun constrainedWidth(requested: Int, minimum: Int, maximum: Int): Int {
        val safeMaximum = maximum.coerceAtLeast(1)
        // When the limit is below the minimum, the limit wins.
        if (safeMaximum < minimum) return safeMaximum
        return requested.coerceIn(minimum, safeMaximum)
    }

    private fun Int.clamp(minimum: Int, maximum: Int): Int = min(maximum, max(minimum, this))
}
