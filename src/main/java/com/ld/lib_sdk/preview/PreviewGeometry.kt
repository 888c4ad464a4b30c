/*
 * Derives preview heights from a content width. Video height keeps the screen's aspect ratio for
 * the current orientation, and virtual-key height scales its base height by width over
 * baselineWidth. Their sum is the window height, which maxWidth uses to fit a width inside limits.
 */
package com.ld.lib_sdk.preview

import kotlin.math.ceil

class PreviewGeometry(
    screenWidth: Int,
    screenHeight: Int,
    private val landscape: Boolean,
    baselineWidth: Int,
    private val virtualKeyBaseHeight: Int,
) {
    private val shortEdge = minOf(screenWidth, screenHeight).coerceAtLeast(1)
    private val longEdge = maxOf(screenWidth, screenHeight).coerceAtLeast(1)
    private val baselineWidth = baselineWidth.coerceAtLeast(1)

    fun videoHeight(width: Int): Int {
        // Landscape takes the long edge as width: a 1080 by 1920 portrait screen at width 360
        // gives 640.
        val screenWidth = if (landscape) longEdge else shortEdge
        val screenHeight = if (landscape) shortEdge else longEdge
        return (width.coerceAtLeast(1).toFloat() * screenHeight / screenWidth + 0.5f).toInt()
    }

    /**
     * Rounded up: base 100, baseline 360 and width 540 give 150.
     */
    fun virtualKeyHeight(width: Int): Int = when {
        virtualKeyBaseHeight <= 0 -> 0
        else -> ceil(width.coerceAtLeast(1).toDouble() * virtualKeyBaseHeight / baselineWidth).toInt()
    }

    fun windowHeight(width: Int): Int = videoHeight(width) + virtualKeyHeight(width)

    // Binary search for the widest content whose window height still fits.
    fun maxWidth(widthLimit: Int, heightLimit: Int): Int {
        var low = 1
        var high = widthLimit.coerceAtLeast(1)
        val safeHeightLimit = heightLimit.coerceAtLeast(1)
        // Fast path when the full width limit fits; otherwise the search works because
        // windowHeight never decreases as width grows.
        if (windowHeight(high) <= safeHeightLimit) return high

        // Stays 1 if even width 1 exceeds the height limit.
        var result = 1
        while (low <= high) {
            val middle = low + (high - low) / 2
            if (windowHeight(middle) <= safeHeightLimit) {
                result = middle
                low = middle + 1
            } else {
                high = middle - 1
            }
        }
        return result
    }
}
