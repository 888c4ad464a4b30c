/*
 * Makes a follower preview dialog fill the screen and centers a preview frame inside it. The frame
 * is resized when the window is ready, when the preview geometry changes, and when the virtual key
 * view is measured. Its content width is the smallest of 300dp, 60% of the screen width, and the
 * screen width less a 16dp border on each side. That width is narrowed by binary search if the
 * height from the scale calculator would not fit. previewFrame is held only between view creation
 * and destruction, and tapping the outside-touch view dismisses the dialog.
 */
package com.ld.obdeza.sync.preview

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.ld.obdeza.R

class SyncFollowerPreviewDialog : SyncPreviewDialog() {

    @JvmField
    var previewFrame: View? = null

    override fun getPreviewLayoutResId(): Int = R.layout.dialog_sync_follower_preview

    override fun onPreviewWindowReady(window: Window) {
        updateWindowLayout(window)
    }

    override fun onPreviewGeometryChanged(width: Int, height: Int, rotation: Int) {
        dialog?.window?.let(::updateWindowLayout)
    }

    override fun onPreviewViewCreated(view: View) {
        previewFrame = view.findViewById(R.id.sync_preview_frame)
        view.findViewById<View>(R.id.sync_follower_outside_touch)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onPreviewViewDestroying() {
        previewFrame = null
    }

    override fun onPreviewVirtualKeyMeasured() {
        dialog?.window?.let(::updateWindowLayout)
    }

    override fun onStart() {
        super.onStart()
        // A dismissal flagged before the dialog started is carried out as soon as it starts,
        // allowing state loss.
        if (dismissPending) {
            dismissAllowingStateLoss()
        }
    }

    fun updateWindowLayout(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val displayMetrics = resources.displayMetrics
        val frameBorder = dp(16)
        // Clamped to at least 1, so a screen smaller than the two borders still gives a positive
        // bound.
        val availableWidth = (displayMetrics.widthPixels - frameBorder * 2).coerceAtLeast(1)
        val availableHeight = (displayMetrics.heightPixels - frameBorder * 2).coerceAtLeast(1)
        val fitScale = createScaleCalculator()
        // Example: if the three candidates come out as 900, 648 and 984 pixels, the content width
        // is 648.
        val contentWidth = minOf(
            dp(300),
            (displayMetrics.widthPixels * 6) / 10,
            availableWidth,
        )
        val contentHeight = fitScale.extentFor(contentWidth)
        val targetContentWidth = if (contentHeight > availableHeight) {
            // Binary search for the widest content whose height still fits on screen.
            var low = 1
            var high = contentWidth
            var bestWidth = 1
            // This search relies on extentFor growing with width. bestWidth stays 1 if even a
            // width of 1 is too tall.
            while (low <= high) {
                val candidate = (high - low) / 2 + low
                if (fitScale.extentFor(candidate) <= availableHeight) {
                    low = candidate + 1
                    bestWidth = candidate
                } else {
                    high = candidate - 1
                }
            }
            bestWidth.coerceAtMost(availableWidth)
        } else {
            contentWidth
        }
        val innerPadding = dp(10)
        previewFrame?.let { frame ->
            val params = frame.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                )
            // Each frame dimension is the content size plus 10dp of padding on each side.
            params.width = targetContentWidth + innerPadding * 2
            params.height = fitScale.extentFor(targetContentWidth) + innerPadding * 2
            params.gravity = Gravity.CENTER
            frame.layoutParams = params
            val geometry = createScaleCalculator()
            // If the key view or its container is missing, the frame is still resized but no
            // scaling happens.
            val content = virtualKeyView ?: return
            val container = virtualKeysLayout ?: return
            // Scale the content, laid out for a 360dp width, down to the target width.
            val scale = targetContentWidth.toFloat() / dp(360).coerceAtLeast(1)
            content.pivotX = 0f
            content.pivotY = 0f
            content.scaleX = scale
            content.scaleY = scale
            val containerParams = container.layoutParams
            // Scaling a view does not change its layout size, so the container's height is set
            // explicitly from the geometry for the target width.
            containerParams.height = geometry.heightFor(targetContentWidth)
            container.layoutParams = containerParams
        }
    }
}
