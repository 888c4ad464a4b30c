/*
 * Sizes the video view inside the content layout so that it keeps a 16:9 shape when the view model
 * reports scale mode 2, and otherwise lets it fill its parent. Both public entry points post work
 * to the content layout and read its size once that work runs. They then pass the width and height
 * through a lambda to calculateScreenSize169 and write the result into the video view's margin
 * layout params. onlyLogicTableScreenSize uses the content layout's raw size. changeScreenSize
 * subtracts the content layout's padding first.
 */
package com.ld.obdeza.delegate

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.o00oOoo_2
import com.ld.obdeza.databinding.ActObdeZaBinding
import com.ld.obdeza.viewmodel.ObdeZaControlViewModel
import logging.PayLogger
import kotlin.math.max
import kotlin.math.min

/**
 * Holds no state of its own; every decision reads the custom-nav visibility and scale mode from
 * the view model at the time the posted work runs.
 */
class ScreenSizeDelegate(private val viewModel: ObdeZaControlViewModel) {

    fun onlyLogicTableScreenSize(
        binding: ActObdeZaBinding,
        orientation: Int,
        viewSpace: Int
    ) {
        PayLogger.log(msg = "table-screen adapter! ori:$orientation")

        /**
         * use this logic to set the video view size from the available window size.
         */
        val logic: (Int, Int) -> Unit = { windowW, windowH ->
            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            var rect = Rect()
            val navSpace = if (viewModel.isCustomNavVisible()) viewSpace else 0
            if (viewModel.screenScaleMode() == 2) {
                // 16:9
                rect = calculateScreenSize169(isPortrait, rect, navSpace, windowW, windowH)
            }
            val wid = if (rect.width() > 0) rect.width() else -1
            val hei = if (rect.height() > 0) rect.height() else -1
            binding.videoView.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = wid
                    height = hei
                }
            }
        }

        // Posted so that contentRl's width and height are read when the queued task runs, not
        // during this call.
        binding.contentRl.post {
            runLogicWithViewSize(
                logic,
                binding
            )
        }
    }

    /**
     * Portrait example with a 1080x2400 window and no nav space: floatingH is 2400 and floatingW
     * is 1350, which exceeds 1080, so the result is 1080 wide and 1080*16/9 = 1920 high. Landscape
     * 2400x1080 mirrors this and gives 1920x1080.
     */
    private fun calculateScreenSize169(
        isPortrait: Boolean,
        rect: Rect,
        navSpace: Int,
        w: Int,
        h: Int
    ): Rect {
        // for scale with 16:9; fall back to the screen size when no view size is given
        val tempWindowW = if (w > 0) w else o00oOoo_2.OooO()
        var tempWindowH = if (h > 0) h else o00oOoo_2.OooO0oO()

        // If neither the given size nor the fallback is positive, an empty Rect is returned, and
        // callers turn its zero width and height into -1, which means MATCH_PARENT.
        if (tempWindowW <= 0 || tempWindowH <= 0) {
            return Rect()
        }

        PayLogger.log(msg = "9:16 get screen info: $tempWindowW, $tempWindowH")
        PayLogger.log(
            msg = "9:16 get custom nav space: $navSpace, inset-right: ${rect.right}, inset-bottom:${rect.bottom}"
        )

        var destinationHeight = 0
        var destinationWidth = 0

        if (isPortrait) {
            // 计算方式：
            // const height = tableMaxLen - space - bottomBlank(close inset)
            // const width = height / 16 * 9

            // get biggest side
            val biggestSide = max(tempWindowW, tempWindowH)
            // The nav space is subtracted from the long side only, and rect.bottom is zero
            // whenever the caller passes a fresh Rect. Example: 1600x2560 with navSpace 100 gives
            // floatingH 2460 and floatingW 2460*9/16 = 1383 after integer truncation, which fits
            // within 1600.
            val floatingH = biggestSide - navSpace - rect.bottom
            val floatingW = floatingH * 9 / 16

            // This guard keeps the 9:16 box inside the short side of the window. When it triggers,
            // the height is derived from the width instead.
            if (floatingW > min(tempWindowW, tempWindowH)) {
                // too wide: fit the width to the shortest side instead
                destinationWidth = min(tempWindowW, tempWindowH) - rect.right
                destinationHeight = destinationWidth * 16 / 9
            } else {
                destinationWidth = floatingW
                destinationHeight = floatingH
            }

        } else {
            // In landscape the bottom inset reduces the window height before the long and short
            // sides are chosen.
            if (rect.bottom > 0) {
                tempWindowH -= rect.bottom
            }
            // 计算方式：
            // const width = tableMaxLen - space - rightBlank(close inset)
            // const height = width / 16 * 9
            val biggestSide = max(tempWindowW, tempWindowH)
            val floatingW = biggestSide - navSpace - rect.right
            val floatingH = floatingW * 9 / 16

            // This mirrors the portrait guard: the derived height may not exceed the short side,
            // or the box is rebuilt from the height.
            if (floatingH > min(tempWindowW, tempWindowH)) {
                // too high: fit the height to the shortest side instead
                destinationHeight = min(tempWindowW, tempWindowH) - rect.bottom
                destinationWidth = destinationHeight * 16 / 9
            } else {
                destinationWidth = floatingW
                destinationHeight = floatingH
            }
        }

        PayLogger.log(
            msg = "9:16 isPortrait:$isPortrait, computer wid: $destinationWidth, hei:$destinationHeight"
        )
        return Rect(0, 0, destinationWidth, destinationHeight)
    }

    /**
     * Defers the size calculation to contentRl's queue. It then writes whatever Rect the block
     * returns into surfaceView's layout params, and any zero dimension becomes -1 (MATCH_PARENT).
     */
    private fun onApplyInsetsListener(
        view: View,
        surfaceView: View,
        block: (Rect, Int, Int) -> Rect
    ) {
        view.post {

            /**
             * use this logic to set the surface view size from the available window size.
             */
            val onInsetsLogic: (Int, Int) -> Unit = { w, h ->
                surfaceView.apply {
                    val oldLp = layoutParams
                    // The block always receives a newly created Rect, so the inset values it sees
                    // are zero.
                    val newR = block.invoke(Rect(), w, h)
                    layoutParams = (oldLp as ViewGroup.MarginLayoutParams).apply {
                        val wid = if (newR.width() == 0) -1 else newR.width()
                        val hei = if (newR.height() == 0) -1 else newR.height()
                        width = wid
                        height = hei
                    }
                }
            }

            dispatchInsetsLogic(
                onInsetsLogic,
                view
            )

        }
    }

    /**
     * Unlike onlyLogicTableScreenSize, this path measures contentRl minus its padding, via
     * dispatchInsetsLogic.
     */
    fun changeScreenSize(
        binding: ActObdeZaBinding,
        orientation: Int,
        viewSpace: Int
    ) {
        val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT

        onApplyInsetsListener(
            binding.contentRl,
            binding.videoView
        ) { insets: Rect, w: Int, h: Int ->
            var rect = Rect()
            val navSpace = if (viewModel.isCustomNavVisible()) viewSpace else 0
            // Any scale mode other than 2 leaves the Rect empty, so the video view is set to fill
            // its parent in both directions.
            if (viewModel.screenScaleMode() == 2) {
                // 16:9
                rect = calculateScreenSize169(isPortrait, insets, navSpace, w, h)
            }
            return@onApplyInsetsListener rect
        }
    }

    companion object {

        private fun runLogicWithViewSize(
            onInsetsLogic: (Int, Int) -> Unit,
            binding: ActObdeZaBinding
        ) {
            // use the content layout size, not the video view size
            val windowW = binding.contentRl.width
            val windowH = binding.contentRl.height
            onInsetsLogic.invoke(windowW, windowH)
        }

        private fun dispatchInsetsLogic(
            onInsetsLogic: (Int, Int) -> Unit,
            insetsView: View
        ) {
            PayLogger.log(msg = "view attach call it<<<")
            val w = insetsView.width
            val h = insetsView.height
            // Padding is removed on each axis. A view of 1080x2400 with 20 px start and end
            // padding reports a width of 1040.
            val windowW = w - insetsView.paddingStart - insetsView.paddingEnd
            val windowH = h - insetsView.paddingTop - insetsView.paddingBottom
            onInsetsLogic.invoke(windowW, windowH)
        }
    }
}
