/*
 * Sizes the preview's player and virtual-key containers for a given content width. updateScreen
 * stores screen size and rotation, geometry() turns them into a PreviewGeometry, and applyWidth
 * uses it for both container heights. Meanwhile the virtual-key view is scaled from its top-left
 * corner by width over baselineWidth. Until updateScreen runs, the screen is treated as 9 by 16.
 */
package com.ld.lib_sdk.preview

import android.view.Surface
import android.view.View
import android.widget.FrameLayout

class FloatingPreviewContent(
    private val playerContainer: FrameLayout,
    private val virtualKeyContainer: FrameLayout,
    private val virtualKeyView: () -> View?,
    private val virtualKeyBaseHeight: () -> Int,
    val baselineWidth: Int,
) {

    private var screenWidth = DEFAULT_SCREEN_WIDTH
    private var screenHeight = DEFAULT_SCREEN_HEIGHT
    private var rotation = Surface.ROTATION_0

    fun applyWidth(width: Int, geometry: PreviewGeometry = geometry()) {
        playerContainer.updateHeight(geometry.videoHeight(width))
        virtualKeyView()?.let { view ->
            val scale = width.toFloat() / baselineWidth
            view.pivotX = 0f
            view.pivotY = 0f
            if (view.scaleX != scale || view.scaleY != scale) {
                view.scaleX = scale
                view.scaleY = scale
            }
            // When the base height is zero or less, the container keeps whatever height it had.
            if (virtualKeyBaseHeight() > 0) virtualKeyContainer.updateHeight(geometry.virtualKeyHeight(width))
        }
    }

    fun geometry(): PreviewGeometry = PreviewGeometry(
        screenWidth = screenWidth,
        screenHeight = screenHeight,
        landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270,
        baselineWidth = baselineWidth,
        virtualKeyBaseHeight = virtualKeyBaseHeight(),
    )

    fun updateScreen(width: Int, height: Int, rotation: Int) {
        screenWidth = width
        screenHeight = height
        this.rotation = rotation
    }

    private fun View.updateHeight(height: Int) {
        // Skips reassigning layoutParams when the height already matches, which avoids an extra
        // layout request.
        if (layoutParams.height == height) return
        layoutParams = layoutParams.apply { this.height = height }
    }

    private companion object {
        const val DEFAULT_SCREEN_WIDTH = 9
        const val DEFAULT_SCREEN_HEIGHT = 16
    }
}
