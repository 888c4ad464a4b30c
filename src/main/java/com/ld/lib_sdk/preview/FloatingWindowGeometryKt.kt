/*
 * Top-level helpers for docking and rescaling. One gives the x that leaves visibleWidth of a ball
 * on screen at a side, one finds which side a frame overflows by at least a threshold, and one
 * remaps a content width proportionally when the default width changes.
 */
@file:JvmName("FloatingWindowGeometryKt")

package com.ld.lib_sdk.preview

import kotlin.math.max

fun edgeAttachedX(
    edge: HorizontalEdge,
    bounds: PixelSize,
    ballWidth: Int,
    visibleWidth: Int,
): Int {
    val safeBallWidth = ballWidth.coerceAtLeast(1)
    val safeVisibleWidth = visibleWidth.coerceIn(1, safeBallWidth)
    return when (edge) {
        // Ball 100 with visible 50 gives x -50 on the left, and 950 on the right of width 1000.
        HorizontalEdge.LEFT -> -(safeBallWidth - safeVisibleWidth)
        HorizontalEdge.RIGHT -> bounds.width - safeVisibleWidth
    }
}

fun horizontalCollapseEdge(
    frame: WindowFrame,
    bounds: PixelSize,
    minimumHiddenWidth: Int,
): HorizontalEdge? {
    val leftHidden = max(0, -frame.x)
    val rightHidden = max(0, frame.right - bounds.width)
    if (max(leftHidden, rightHidden) < minimumHiddenWidth.coerceAtLeast(1)) return null
    // A tie goes LEFT; null means neither side hides at least the minimum width.
    return if (leftHidden >= rightHidden) HorizontalEdge.LEFT else HorizontalEdge.RIGHT
}

fun mapContentWidthBetweenDefaults(
    contentWidth: Int,
    previousDefaultWidth: Int,
    newDefaultWidth: Int,
): Int {
    val sourceWidth = contentWidth.coerceAtLeast(1)
    val sourceDefaultWidth = previousDefaultWidth.coerceAtLeast(1)
    // Content 300, old default 400, new 600 gives (180000 + 200) / 400 = 450.
    val targetDefaultWidth = newDefaultWidth.coerceAtLeast(1)
    // Rounded proportional scaling, computed in Long to avoid overflow.
    return ((sourceWidth.toLong() * targetDefaultWidth + sourceDefaultWidth / 2) / sourceDefaultWidth)
        .coerceAtMost(Int.MAX_VALUE.toLong())
        .toInt()
}
