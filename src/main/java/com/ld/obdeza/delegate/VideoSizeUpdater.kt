/*
 * Sizes the player view on phones from a given content-area width and height. It first logs the
 * view, parent and screen metrics. Only when the view model's screenSizeSetting is 2 does it fit a
 * 9:16 or 16:9 rectangle with LayoutCalculator.fitAspectRatio and write it into the player's
 * layout params. Any other setting, or a fit with no positive size, leaves the player at
 * MATCH_PARENT in that dimension.
 */
package com.ld.obdeza.delegate

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import ui.binding3.CloudPhonePlayerBinding
import app.log.ServiceLocator

internal class VideoSizeUpdater(
    private val holder: CloudPhonePlayerBinding,
    private val orientation: Int,
    private val calculator: LayoutCalculator,
    private val offset: Int
) : (Int, Int) -> Unit {

    override fun invoke(width: Int, height: Int) {
        val viewModel = calculator.viewModel

        val contentRl = holder.rootLayout
        val rightView = holder.sideLayout
        val bottomView = holder.toolbarLayout
        val videoView = holder.playerView

        val displayMetrics = contentRl.resources.displayMetrics
        val videoParent = videoView.parent as? View
        ServiceLocator.logBusinessWithTag(
            "table-screen",
            "contentRl=${width}x${height}, " +
                "videoView=${videoView.width}x${videoView.height}, " +
                "videoParent=${videoParent?.width ?: -1}x${videoParent?.height ?: -1}, " +
                "bottomView(vis=${bottomView.visibility},h=${bottomView.height}), " +
                "rightView(vis=${rightView.visibility},w=${rightView.width}), " +
                "screenPx=${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}, " +
                "density=${displayMetrics.density}, densityDpi=${displayMetrics.densityDpi}, " +
                "xdpi=${displayMetrics.xdpi}"
        )
        val isPortrait = orientation == 1
        // In portrait, when shouldSkipWifiFloat() holds, offset is the space taken off the long
        // side; otherwise nothing is reserved.
        val contentWid = if (isPortrait && viewModel.shouldSkipWifiFloat()) {
            offset
        } else 0

        // Once the parent is laid out, its width caps the fit; before that it is 0, so the passed
        // content width is used instead.
        val rebase = if (videoParent != null && videoParent.width > 0) {
            videoParent.width
        } else width

        val aspectRect = if (viewModel.screenSizeSetting == 2) {
            LayoutCalculator.fitAspectRatio(contentWid, width, height, rebase, isPortrait)
        } else Rect()

        val targetW = if (aspectRect.width() > 0) aspectRect.width() else ViewGroup.LayoutParams.MATCH_PARENT
        val targetH = if (aspectRect.height() > 0) aspectRect.height() else ViewGroup.LayoutParams.MATCH_PARENT

        // The cast requires the parent to give the player margin layout params; other types throw.
        val lp = videoView.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = targetW
        lp.height = targetH
        videoView.layoutParams = lp
        ServiceLocator.logBusinessWithTag(
            "table-screen",
            "videoView set to safeWid=${targetW}, safeHei=${targetH} (MATCH_PARENT=${ViewGroup.LayoutParams.MATCH_PARENT})"
        )
    }
}
