package com.ld.lib_sdk.preview

/**
 * Width and height in pixels, used for bounds and computed window sizes.
 */
data class PixelSize(
    val width: Int,
    val height: Int,
)
