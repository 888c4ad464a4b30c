/*
 * Immutable pair of float x and y ratios, both defaulting to zero.
 */
package com.ld.common.bean

data class DragFloatBean(
    val xRatio: Float = 0f,
    val yRatio: Float = 0f
)
