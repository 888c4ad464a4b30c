/*
 * Computes a player size that keeps 9:16 in portrait or 16:9 in landscape within the screen and
 * the available container width. The static fitAspectRatio does the arithmetic and returns a Rect
 * at 0,0 whose width and height are the target size. The two instance methods apply it: phones go
 * through VideoSizeUpdater and tablets through RectCalculator, each given the root layout's
 * current size. VideoSizeUpdater reads the viewModel field through this calculator.
 */
package com.ld.obdeza.delegate

import android.graphics.Rect
import android.view.ViewGroup
import ui.binding3.CloudPhonePlayerBinding
import com.blankj.utilcode.util.ScreenUtils
import app.log.ServiceLocator
import app.devicelist.CloudPlayViewModel
import kotlin.math.max
import kotlin.math.min

class LayoutCalculator(
    val viewModel: CloudPlayViewModel
) {
    companion object {
        // 9:16 ratio
        @JvmStatic
        fun fitAspectRatio(
            space: Int,
            wid: Int,
            hei: Int,
            frameAvailable: Int,
            isPortrait: Boolean = true
        ): Rect {
            // A width or height of 0 or less falls back to the real screen size, so 0 means "use
            // the screen".
            val screenWid = if (wid > 0) wid else ScreenUtils.getScreenWidth()
            val screenHei = if (hei > 0) hei else ScreenUtils.getScreenHeight()

            // An empty Rect tells callers to fall back to MATCH_PARENT.
            if (screenWid <= 0 || screenHei <= 0) return Rect(0, 0, 0, 0)

            var targetWidth = 0
            var targetHeight = 0

            ServiceLocator.logBusinessWithTag("9:16", "screen info: sw=$screenWid, sh=$screenHei, frameAvail=$frameAvailable")
            ServiceLocator.logBusinessWithTag("9:16", "space=$space")

            if (isPortrait) {
                // Portrait: height from the long screen side, width capped by the container
                val maxHeight = max(screenWid, screenHei) - space

                // Example: screen 1080x2400 with space 0 gives maxHeight 2400 and width 2400*9/16
                // = 1350. With frameAvailable 1080 that overflows, so the result becomes 1080 wide
                // and 1080*16/9 = 1920 high.
                targetWidth = maxHeight * 9 / 16
                if (targetWidth > frameAvailable) {
                    val containerWidth = frameAvailable
                    // Used only in the log line.
                    val screenWidth = min(screenWid, screenHei)
                    ServiceLocator.logBusinessWithTag(
                        "9:16",
                        "portrait flip: wid=$targetWidth overflow frameAvail=$containerWidth (screenW=$screenWidth), rebase to container"
                    )
                    targetHeight = containerWidth * 16 / 9
                    targetWidth = containerWidth
                } else {
                    targetHeight = maxHeight
                }
            } else {
                // Landscape: height from the short screen side, width capped by the container
                val maxHeight = min(screenWid, screenHei) - space

                // Example: screen 1080x2400 with space 0 gives maxHeight 1080 and width 1080*16/9
                // = 1920. With frameAvailable 2400 it fits, so the result is 1920x1080.
                targetWidth = maxHeight * 16 / 9
                if (targetWidth > frameAvailable) {
                    val containerWidth = frameAvailable
                    val screenHeight = max(screenWid, screenHei)
                    ServiceLocator.logBusinessWithTag(
                        "9:16",
                        "landscape flip: wid=$targetWidth overflow frameAvail=$containerWidth (screenW=$screenHeight), rebase to container"
                    )
                    targetHeight = containerWidth * 9 / 16
                    targetWidth = containerWidth
                } else {
                    targetHeight = maxHeight
                }
            }

            ServiceLocator.logBusinessWithTag(
                "9:16", "isPortrait=$isPortrait, result wid=$targetWidth, hei=$targetHeight"
            )
            // Integer division truncates. If space exceeds the screen side, maxHeight goes
            // negative and so do the Rect sizes, which callers treat as not positive.
            return Rect(0, 0, targetWidth, targetHeight)
        }
    }

    /**
     * Phones: sizes the player from the content area's current size; [orientation] 1 is portrait
     * and [toolbarHeight] is the space kept free below the player in portrait.
     */
    fun applyScreenAdapt(binding: CloudPhonePlayerBinding, orientation: Int, toolbarHeight: Int) {
        // A new updater is built on each call and run once with the root layout's current size.
        // That size is 0 before the first layout pass, which makes the fit use the screen size.
        VideoSizeUpdater(binding, orientation, this, toolbarHeight)
            .invoke(binding.rootLayout.width, binding.rootLayout.height)
    }

    /**
     * Tablets: fits the player to 9:16 (16:9 in landscape) inside the content area, keeping
     * [toolbarHeight] free in landscape; an empty fit lets the player fill its parent.
     */
    fun updateLayoutForTablet(binding: CloudPhonePlayerBinding, orientation: Int, toolbarHeight: Int) {
        // Any orientation other than 1 counts as landscape, and the result must be a Rect or the
        // cast throws.
        val rect = RectCalculator(orientation != 1, this, toolbarHeight, binding)
            .invoke(binding.rootLayout.width, binding.rootLayout.height) as Rect
        val lp = binding.playerView.layoutParams
        // A size that is zero or negative falls back to MATCH_PARENT.
        lp.width = if (rect.width() > 0) rect.width() else ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = if (rect.height() > 0) rect.height() else ViewGroup.LayoutParams.MATCH_PARENT
        // The params are assigned again so the view requests a new layout.
        binding.playerView.layoutParams = lp
    }
}
